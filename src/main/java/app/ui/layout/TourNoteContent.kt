/*
 * Renders one tour note as a row: the type icon, then a column with the author and the text. The
 * class is a function object that takes a composer and a changed flag and forwards them to its
 * composable content. The reveal state is kept per note object.
 */
package app.ui.layout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.featureflags.TourViewModel
import app.theme2.AppTheme
import app.tour2.TourNotes

/**
 * The body of a tour note's card (TourNoteCard): the note type's icon, the author, and the text; a
 * sensitive note's text shows only once the card is tapped.
 */
class TourNoteContent(val notes: TourNotes, val viewModel: TourViewModel) : (Composer, Int) -> Unit {
    /**
     * Calls the composable content as a plain two-argument function with the caller's composer and
     * flags.
     */
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)
    /**
     * Only sensitive notes start hidden. Being keyed on the note object, the state resets when
     * another note is shown. A tap only reveals the text and never hides it again.
     */
    val content: @Composable () -> Unit = {
        val shown = remember(notes) { mutableStateOf(!notes.sensitive) }
        Row(
            Modifier.clickable { shown.value = true },
            horizontalArrangement = Arrangement.spacedBy(AppTheme.misc.tourCardSpacing),
            verticalAlignment = Alignment.Top
        ) {
            // Falls back to black when the note type has no tint.
            Icon(painterResource(notes.type.icon), notes.type.name, Modifier.size(AppTheme.misc.tourCardIconSize), notes.type.tint ?: Color.Black)
            // The weight gives the column the row's remaining width after the icon and spacing, so
            // long text wraps there.
            Column(Modifier.weight(1f)) {
                InfoText(notes.author, AppTheme.textStyles.valueStyle)
                InfoText(if (shown.value) notes.text else "Tryk for at se", AppTheme.textStyles.defaultStyle)
            }
        }
    }
}
