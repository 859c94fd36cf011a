/*
 * Renders one of two selector bodies, chosen by `variant`. Variant 0 shows a scrollable list of
 * suggested addresses from `items`, and tapping a row calls `content` with that address and the
 * selected state's value. Any other variant shows a "Gem" button that passes the phone prefix and
 * the entered number to `content`. That button is enabled only when the number's length fits the
 * prefix's limits. The states are cast per variant, so a mismatch throws during composition.
 */
package ui.overlay.keyboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.model.LookupAddress
import app.model.PhonePrefix
import app.theme2.AppTheme
import app.ui.button.NormalButton

class SelectorContent(
    private val variant: Int,
    private val items: MutableState<*>,
    private val content: (Any?, Any?) -> Unit,
    private val selectedState: MutableState<*>,
) {

    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // One clickable row per suggested address
                for (address in items.value as List<LookupAddress>) {
                    // Padding sits inside the clickable area because `clickable` is applied after
                    // it, so the whole padded row reacts to taps.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(AppTheme.spacing.medium)
                            .clickable { content(address, selectedState.value) },
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Text(
                            text = address.address,
                            style = AppTheme.typography.body,
                        )
                    }
                }
            }

            else -> {
                val phonePrefix = items.value as PhonePrefix
                val selectedNumber = selectedState.value as String
                // The range includes both ends. With `minLength` 8 and `maxLength` 10, numbers of
                // 8, 9 or 10 characters enable the button. If `minLength` exceeds `maxLength`, it
                // stays disabled.
                val isValid =
                    selectedNumber.length in phonePrefix.minLength..phonePrefix.maxLength
                // The click reads both states at click time, while `enabled` reflects the values
                // from the last composition.
                NormalButton(
                    text = "Gem",
                    onClick = { content(items.value, selectedState.value) },
                    enabled = isValid,
                )
            }
        }
    }
}
