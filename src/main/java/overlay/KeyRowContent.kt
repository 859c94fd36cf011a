/*
 * Draws one row of items inside a FlowRow, picking the cell style from the variant number given at
 * construction. Variants 0, 1 and 2 draw each string as a square key with a 1dp black border of
 * radius 3 and centred text, and KeyBoardContent uses them for its three letter rows. Any other
 * variant gives each item an equal weighted share of the row width through CarOverviewCard. In
 * that case size means items per row, and it is used to pad the final row with empty spacers.
 */
package overlay

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.misc.borderWithRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import app.model.Car
import app.ui.layout.CarOverviewCard

@OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
class KeyRowContent(
    private val variant : Int,
    private val items : List<String>,
) {



    /**
     * The meaning of size depends on variant. For 0, 1 and 2 it is the key's width and height in
     * dp. For any other value it is the number of cards per row.
     */
    @Composable
    fun FlowRowScope.invoke(size: Int) {

        when (variant) {
            0 -> {
                items.forEach { string ->
                    Box(
                        modifier = borderWithRadius(
                            radius = 3f,
                            modifier = Modifier
                                .width(size.dp)
                                .height(size.dp),
                            width = 1.dp,
                            color = Color.Black,

                        ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The Box keeps TopStart alignment, but the text overrides it with its own
                        // align(Center), so each label sits in the middle of its key.
                        Text(
                            string,
                            modifier = Modifier.align(Alignment.Center)
                        )
                    }
                }
            }
            1 ->  {
                items.forEach { string ->
                    Box(
                        modifier = borderWithRadius(
                            radius = 3f,
                            modifier = Modifier
                                .width(size.dp)
                                .height(size.dp),
                            width = 1.dp,
                            color = Color.Black
                        ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            string,
                            modifier = Modifier.align(Alignment.Center)
                        )

                    }
                }
            }
            2 ->{
                items.forEach { string ->
                    Box(
                        modifier = borderWithRadius(
                            radius = 3f,
                            modifier = Modifier
                                .width(size.dp)
                                .height(size.dp),
                            width = 1.dp,
                            color = Color.Black
                        ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            string,
                            modifier = Modifier.align(Alignment.Center)
                        )

                    }
                }
            }
            else -> {
                val cars = items as ArrayList<Car>  // Ensure we have the correct type
                cars.forEach { car ->
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        CarOverviewCard(car)
                    }
                }

                // Floor modulo of the car count, so the last row is filled up with spacers
                val remainder = cars.size % size
                // The infix calls evaluate left to right, so the sign bit of ((remainder xor size)
                // and (-remainder or remainder)) decides whether size is added back. For a
                // non-negative count and a positive size that bit is 0, so i = size - remainder.
                // For example, 7 cars with size 3 gives remainder 1 and i = 2 spacers.
                val i = size - (remainder + (((remainder xor size) and (-remainder or remainder)) shr 31 and size))
                // When the count divides evenly, remainder is 0 and i equals size, so this check
                // stops a whole row of spacers being added. A size of 0 makes the modulo above
                // throw ArithmeticException.
                if (i < size) {
                    repeat(i) {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }

    }


}
