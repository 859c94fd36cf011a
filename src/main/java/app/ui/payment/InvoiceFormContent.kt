/*
 * Lays out the invoice form as a scrolling column of tappable rows, one per customer field, each
 * showing its current value or a Danish placeholder while that value is null. The eight State
 * values are read during composition, so changing any of them recomposes the column; taps reach
 * the shared OverlayState through DialogActions or RecomposeUpdater.
 */
package app.ui.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.featureflags.OverlayState
import app.model.PhonePrefix
import app.theme2.AppTheme
import eu.calvelio.taxi_tablet.R

class InvoiceFormContent(
    private val model: OverlayState,
    private val nameState: State<String?>,
    private val attState: State<String?>,
    private val regState: State<String?>,
    private val addressState: State<String?>,
    private val cityState: State<String?>,
    private val phoneState: State<PhonePrefix?>,
    private val phoneSuffixState: State<String?>,
    private val emailState: State<String?>
) {
    /**
     * Width is 70% of the screen width value, so 1000 gives 700.dp; height is capped at 80% and
     * the rest scrolls. Row spacing reuses the padding's left-to-right start value, so it stays
     * the same in right-to-left layouts.
     */
    @Composable
    operator fun invoke() = Column(
        modifier = Modifier
            .width(AppTheme.screenWidth.value * .7f.dp)
            .heightIn(max = AppTheme.screenHeight.value * .8f.dp)
            .height(IntrinsicSize.Max)
            .padding(AppTheme.dimens.normalBoxInnerPadding)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(
            AppTheme.dimens.normalBoxInnerPadding.calculateStartPadding(LayoutDirection.Ltr)
        ),
        horizontalAlignment = Alignment.Start
    ) {
        // Only the name and email rows pass true as the last argument, and only while their value
        // is null.
        iconBox(
            R.drawable.customer,
            nameState.value ?: "Firma/Kunde navn",
            DialogActions(model, 27),
            nameState.value == null
        )

        iconBox(R.drawable.tour_info, attState.value ?: "Att.", DialogActions(model, 28), false)
        iconBox(R.drawable.tour_account, regState.value ?: "CVR/Reg nummer", DialogActions(model, 29), false)
        // Address alone taps through RecomposeUpdater kind 0, setting model.locked, instead of a
        // DialogActions code.
        iconBox(R.drawable.note_instruction, addressState.value ?: "Adresse", RecomposeUpdater(model, 0), false)
        iconBox(R.drawable.note_instruction, cityState.value ?: "By", DialogActions(model, 15), false)

        // Both prefix and suffix must be set; otherwise the placeholder shows, so a prefix alone
        // is hidden.
        iconBox(
            R.drawable.tour_phone,
            if (phoneState.value != null && phoneSuffixState.value != null) {
                "${phoneState.value?.code} ${phoneSuffixState.value}"
            } else {
                "Telefon nummer"
            },
            DialogActions(model, 16),
            false
        )

        iconBox(
            R.drawable.email,
            emailState.value ?: "Mail adresse",
            DialogActions(model, 17),
            emailState.value == null
        )
    }
}
