package app.gesture

import androidx.compose.runtime.Composer

/**
 * Entries of the new-tour menu (ComposableSingletonsE/F/G). Only kind 4 is shown: the cell that
 * NewMenuOverlay always adds before "Rundsend besked". What the entries drew is not in the tree, so
 * each keeps its cell in the grid and draws nothing.
 */
class MenuLambdas(val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {}
}
