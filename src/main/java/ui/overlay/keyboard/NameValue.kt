/*
 * Shows a floating screen where the user edits a single-line name and then submits or cancels it.
 * NameValue holds the edited text in remembered state and seeds it from the given value. It caps
 * the text's length and hands it to both the text field and the confirm content.
 * NameValueTextField only draws the field and reports edits and the keyboard's Done action back.
 * Focus is requested from inside the floating screen's content, so the request comes once the
 * field carrying the requester exists.
 */
package ui.overlay.keyboard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import app.ui.misc.drawWithContent
import app.ui.misc.clipRounded
import app.booking.notes.MixedLambda
import ui.overlay.layout.TopFloatingScreen

/**
 * Typed text is cut to textLimit characters with take: at a limit of 10, pasting 14 characters
 * keeps the first 10, and a negative limit makes take throw. The keyboard's Done submits the
 * current text. This is the same state object that the confirm content receives as name.
 */
@Composable
fun NameValue(
    value: String?,
    label: String?,
    maxLength: Int = 3,
    textLimit: Int,
    onSubmit: (String) -> Unit,
    onCancel: () -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    val name = remember { mutableStateOf("") }

    // Runs once, after the first composition. The field is empty for its first frame, and a later
    // change of value is never copied into name.
    LaunchedEffect(Unit) {
        name.value = value ?: ""
    }

    // Remembered per onCancel, so the dismiss handler keeps its identity across recompositions;
    // the confirm content is given onCancel itself.
    val updatedOnCancel = remember(onCancel) { { onCancel() } }

    // `textLimit` caps the typed text. `maxLength` reaches only the confirm content, not the
    // text field.
    TopFloatingScreen(
        visible = true,
        onDismiss = updatedOnCancel,
        zIndex = 9f,
        leadingContent = { Text(text = label.orEmpty()) },
        expanded = true,
        trailingContent = { ConfirmValueContent(onCancel, maxLength, onSubmit, name, 0)(currentComposer, 0) },
        content = {
            NameValueTextField(
                value = name.value,
                modifier = Modifier,
                focusRequester = focusRequester,
                onChange = { name.value = it.take(textLimit) },
                onDone = { onSubmit(name.value) }
            )
            // The floating screen composes the field while it measures it (a subcomposition), after this
            // function's own effects: focus is asked for once the field carrying the requester is there.
            LaunchedEffect(Unit) { focusRequester.requestFocus() }
        }
    )
}

@Composable
fun NameValueTextField(
    value: String,
    modifier: Modifier,
    focusRequester: FocusRequester,
    onChange: (String) -> Unit,
    onDone: KeyboardActionScope.() -> Unit
) {
    val textFieldStyle = AppTheme.texts.leftMenuTextPadding
    // Remembered so that one instance receives every focus change of the field across
    // recompositions.
    val fieldLambda = remember { MixedLambda(10) }

    Box(
        modifier = modifier
            .wrapContentHeight()
            .clipRounded(4f)
            .background(AppTheme.colors.fieldBackground)
            .border(2.dp, Color.Black, RoundedCornerShape(4.dp))
            .drawWithContent()
    ) {
        // Single line with the Done IME action, so the keyboard's action key runs onDone instead
        // of inserting a newline. Container and indicator colors are the same whether focused or
        // not, so the field looks alike with and without focus.
        TextField(
            value = value,
            onValueChange = onChange,
            modifier = Modifier
                .fillMaxWidth()
                .focusable()
                .focusRequester(focusRequester = focusRequester)
                .onFocusChanged { fieldLambda(it) },
            textStyle = textFieldStyle,
            keyboardOptions = KeyboardOptions.Default.copy(
                capitalization = KeyboardCapitalization.Words,
                autoCorrectEnabled = true,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = onDone),
            singleLine = true,
            maxLines = 1,
            colors = TextFieldDefaults.colors().copy(
                focusedContainerColor = AppTheme.colors.fieldBackground,
                unfocusedContainerColor = AppTheme.colors.fieldBackground,
                cursorColor = Color.White,
                errorCursorColor = Color.White,
                focusedIndicatorColor = Color.White,
                unfocusedIndicatorColor = Color.White
            )
        )
    }
}
