package app.gesture

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Entries of the new-tour menu (ComposableSingletonsE/F/G). Only kind 4 is shown: the cell that
 * NewMenuOverlay always adds before "Rundsend besked". A singleton captures no view model, so it can
 * run no menu action: each entry is an empty cell of the grid's width, which keeps the entries after it
 * in their places.
 */
class MenuLambdas(val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)
    val content: @Composable () -> Unit = { Spacer(Modifier.fillMaxWidth()) }
}
