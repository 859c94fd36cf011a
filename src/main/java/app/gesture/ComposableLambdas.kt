package app.gesture

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.model.Icon
import app.theme2.AppTheme
import app.ui.button.NormalFillWidthButton
import app.ui.layout.EmptyMessage
import app.permissions.LocationPermission
import app.permissions.CameraPermission
import app.permissions.ContactsPermission
import app.permissions.StoragePermission
import app.ui.MainUI
import app.ui.SetupScreen
import ui.UpdateScreen
import ui.overlay.layout.SimpleTitleWithIcon
import eu.calvelio.taxi_tablet.R

/** Composable content blocks of several screens, chosen by [lambdaId]. */
class ComposableLambdas(val lambdaId: Int) : (Composer, Int) -> Unit {
    /**
     * Forwards the composer and change flags unchanged to content, so an instance can be passed
     * wherever a function of those two values is expected, and each call draws the same branch.
     */
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)
    /**
     * The branch is picked by lambdaId on every run, but lambdaId is a val, so one instance always
     * draws the same screen part; for example ComposableLambdas(5) always draws the "Rabat:"
     * label.
     */
    val content: @Composable () -> Unit = {
        when (lambdaId) {
            0 -> {
                // Stacks two messages from the top and start edge, first in headline style and
                // then in body style, so the question reads above its reminder.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    EmptyMessage(
                        text = "Vil du afslutte vagten?",
                        style = AppTheme.typography.headline
                    )
                    EmptyMessage(
                        text = "Har du husket korrektioner og udlæg?",
                        style = AppTheme.typography.body
                    )
                }
            }
            1 -> {
                // A single label-styled message with no layout wrapper, so its placement is left
                // to whatever hosts this content.
                EmptyMessage(
                    text = "Angiv årsag",
                    style = AppTheme.typography.label,
                )
            }
            2 -> {
                // Shows the note_important drawable beside InVainContent.reasonLabel; the icon
                // comes from the app's resources, not the theme.
                SimpleTitleWithIcon(
                    icon = Icon(R.drawable.note_important),
                    Modifier,
                    content = InVainContent.reasonLabel
                )
            }
            3 -> {
                // The one-child Column keeps the same top and start alignment that branch 0 uses.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    EmptyMessage(
                        text = "Hvorfor er turen forgæves?",
                        style = AppTheme.typography.body
                    )
                }
            }
            4 -> {
                // remember keeps one handler (never run: the button is disabled), so the button is not
                // handed a new handler object each time this branch recomposes.
                NormalFillWidthButton(
                    label = "Opret note",
                    onClick = remember { {} },
                    enabled = false
                )
            }
            5 -> {
                // Branches 5 and 6 share the theme padding and label style and differ only in
                // their text.
                Text(
                    text = "Rabat:",
                    modifier = Modifier.padding(AppTheme.dimens.padding),
                    style = AppTheme.typography.label
                )
            }
            6 -> {
                Text(
                    text = "Rundsend Besked:",
                    modifier = Modifier.padding(AppTheme.dimens.padding),
                    style = AppTheme.typography.label
                )
            }
            7 -> {

            }
            8 -> {

            }
            9 -> {

            }
            10 -> {

            }
            11 -> {

            }
            12 -> {

            }
            13 -> {

            }
            14 -> {
                // Ids 14 through 21 draw whole screens rather than small pieces of text.
                MainUI()
            }
            15 -> {
                // Ids 15, 17, 19 and 21 each pass a permission object's content to
                // AppTheme.Content, while ids 16 and 18 both draw SetupScreen.
                AppTheme.Content(LocationPermission.content)
            }
            16 -> {
                SetupScreen()
            }
            17 -> {
                AppTheme.Content(CameraPermission.content)
            }
            18 -> {
                SetupScreen()
            }
            19 -> {
                AppTheme.Content(ContactsPermission.content)
            }
            20 -> {
                UpdateScreen()
            }
            // Any id above 21 or below 0 falls to the else branch, which shows a body-style
            // message cut with an ellipsis when it runs too long.
            21 -> {
                AppTheme.Content(StoragePermission.content)
            }
            else -> EmptyMessage(text = "Vognmand 10", style = AppTheme.typography.body, overflow = TextOverflow.Ellipsis)
        }
    }

}
