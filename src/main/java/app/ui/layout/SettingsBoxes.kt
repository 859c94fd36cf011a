package app.ui.layout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.model.SettingsBoxLine
import app.theme2.AppTheme
import eu.calvelio.taxi_tablet.R

@Composable
fun SettingsBoxSingle(line: SettingsBoxLine) =
    SettingsBoxList( listOf( line ) )

// a box with settings lines, the first line is separated from the others by a divider line
// lines can have checkboxes and can be clicked

@Composable
fun SettingsBoxList(list: List<SettingsBoxLine>) =
    ContentBox(content = {

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The divider appears only under the first line and only when more lines follow. An
            // empty list gives an empty box.
            if (list.size > 1) {

                // display first item:
                SettingsBoxLine( list[0] )
                // divider:
                HorizontalDivider( color = Color.Black,
                    thickness = AppTheme.dimensions.border.width
                )

                // display remaining items:
                for (i in 1 until list.size) {
                    SettingsBoxLine( list[i] )
                }
            }
            else {

                if (list.isNotEmpty()) {

                    // display first item:
                    SettingsBoxLine( list[0] )
                }
            }
        }
    } )

// display a single line, can show a checkbox and a lock

@Composable
fun SettingsBoxLine(line: SettingsBoxLine) {
    val globals = AppTheme.dimensions

    // A locked line ignores its action, and a line without an action gets no clickable modifier at
    // all, so it shows no ripple.
    val clickModifier =
    if (line.locked || line.onClickAction == null)
        Modifier
    else Modifier.clickable {
        line.onClickAction.onClick()
    }

    // The click modifier comes after the padding, so the padded margin is outside the click area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding( globals.linePadding )
            .then(clickModifier),

        horizontalArrangement = Arrangement.spacedBy(globals.lineSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // line with checkbox?

        if (line.checkbox) {
            // With onCheckedChange null the checkbox takes no input itself. Its state changes only
            // when the caller updates line.checked.
            Checkbox(
                checked = line.checked,
                modifier = Modifier
                    .size(globals.iconSize),

                // The checkbox handles no clicks itself,
                // clicks are handled by the whole line.

                onCheckedChange = null
            )
        } else {
            // line without checkbox - create empty space:
            Spacer( Modifier.size(globals.iconSize) )
        }

        // Weight gives the text all remaining width, so the lock sits at the end. The same-size
        // spacer keeps text aligned with or without a checkbox.
        Box( modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            InfoText( line.text, line.style )
        }

        // optional lock icon:

        if( line.locked ) {
            Icon(
                painter = painterResource(id = R.drawable.locked),
                contentDescription = "locked",
                modifier = Modifier.size(globals.iconSize),
                tint = Color.Black
            )
        }
    }
}
