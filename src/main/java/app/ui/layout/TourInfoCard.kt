/*
 * Shows tour info inside a TourCard: it builds a TourComposeLambda from the text, times,
 * attributes and modifier and invokes it as the card's content.
 */
package app.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun TourInfoCard(
    modifier: Modifier = Modifier,
    infoText: String,
    orderedAt: Long? = null,
    startedAt: Long? = null,
    attributes: List<Any>
) {
    TourCard(
        content = { TourComposeLambda(
            modifier,
            attributes,
            orderedAt,
            startedAt,
            infoText,
            1
        )() }
    )
}
