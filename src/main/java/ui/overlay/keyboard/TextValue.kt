/*
 * Shows a message-entry overlay: a floating screen at the top with a header, a single-line text
 * field and a confirm area beside it. TextValue owns the typed text as remembered state and passes
 * its value down to TextValueTextField, which hands each accepted edit back through onChange. The
 * keyboard's Done key submits the current text through onSubmit, and dismissing the floating
 * screen calls onCancel. The field receives focus only after it has been composed, through a
 * shared FocusRequester.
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
import androidx.compose.ui.Alignment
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
import ui.overlay.layout.TopFloatingScreen

@Composable
fun TextValue(
    imeAction: Int,
    maxLength: Int,
    onSubmit: (String) -> Unit,
    onCancel: () -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    // The text lives here rather than inside the field, so the text field and the confirm content
    // read and change the same state.
    val textEntry = remember { mutableStateOf<String>("") }

    // Runs once when the overlay enters composition.
    LaunchedEffect(Unit) {
        textEntry.value = ""
    }

    // Keyed on onCancel, so the dismiss lambda keeps the same identity across recompositions and
    // is rebuilt only when a new onCancel arrives.
    val onCloseCallback = remember(onCancel) { { onCancel() } }

    TopFloatingScreen(
        visible = true,
        onDismiss = onCloseCallback,
        9f,
        { Text("Rundsend Besked:") },
        true,
        trailingContent = { ConfirmValueContent(onCancel, imeAction, onSubmit, textEntry, 1)(currentComposer, 0) },
        content = {
            TextValueTextField(
                textEntry.value,
                Modifier,
                maxLength,
                focusRequester,
                { v -> textEntry.value = v },
                { onSubmit(textEntry.value) }
            )
            // Focus is asked for once the field carrying the requester is composed: the floating screen
            // composes it while it measures it (a subcomposition), after this function's own effects.
            LaunchedEffect(Unit) { focusRequester.requestFocus() }
        },
    )
}

@Composable
fun TextValueTextField(
    value: String,
    modifier: Modifier,
    maxLength: Int,
    focusRequester: FocusRequester,
    onChange: (String) -> Unit,
    onDone: KeyboardActionScope.() -> Unit
) {
    // The caller's modifier comes first, then the layers in order; the background is drawn before
    // the 2 dp border, so the border stays on top of the filled area.
    val styles = Modifier.then(modifier)
        .wrapContentHeight()
        .clipRounded(4f)
        .background(color = AppTheme.colors.fieldBackground)
        .border(2.dp, Color.Black, RoundedCornerShape(4.dp))
        .drawWithContent()

    val specs = AppTheme.typography.textField

    // Whatever imeAction the caller passes, the field always shows Done, and Done runs onDone,
    // which in TextValue submits textEntry.value.
    val options = KeyboardOptions.Default.copy(
        capitalization = KeyboardCapitalization.Sentences,
        autoCorrectEnabled = true,
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Done,
    )

    val actions = KeyboardActions(
        onDone = onDone
    )

    // Both container colors are the same, so the field's background does not change when it gains
    // or loses focus.
    val colors = TextFieldDefaults.colors().copy(
        focusedContainerColor = AppTheme.colors.fieldBackground,
        unfocusedContainerColor = AppTheme.colors.fieldBackground,
        cursorColor = Color.White,
        errorCursorColor = Color.White,
        focusedIndicatorColor = Color.White,
        unfocusedIndicatorColor = Color.White,
    )

    // The requester is attached here so that TextValue's effect can move focus into this field.
    val textFieldModifier = Modifier
        .fillMaxWidth()
        .focusable()
        .focusRequester(focusRequester)
        .onFocusChanged { }

    Box(modifier = styles, contentAlignment = Alignment.TopStart) {
        // With maxLength 5, a field holding "hello" that receives "hello!" (length 6) never calls
        // onChange, so it keeps showing "hello". A paste that would go over the limit is dropped
        // as a whole rather than cut short.
        TextField(
            value = value,
            // Input longer than maxLength is rejected
            onValueChange = { v -> if (v.length <= maxLength) onChange(v) },
            modifier = textFieldModifier,
            textStyle = specs,
            keyboardOptions = options,
            keyboardActions = actions,
            singleLine = true,
            maxLines = 1,
            colors = colors,
        )
    }
}
