package app.ui.layout

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/** The card of one current tour activity in the activity list (content: TourComposeLambda variant 0). */
@Composable
fun ActivityEntryCard(entry: Any?) {
    val typography = MaterialTheme.typography
    TourCard {
        TourComposeLambda(
            entry,
            typography.labelLarge,
            typography.bodyMedium,
            typography.bodySmall,
            typography.labelSmall,
            0
        )()
    }
}
