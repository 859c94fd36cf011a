/*
 * Shows a full-screen address entry overlay: a title bar with cancel, an editable keyword field,
 * and a footer form of address fields. The keyword lives in local state. It starts empty, a
 * one-time effect fills it from initialKeyword, and both typing and clearing write back to it. A
 * nullable list of Address sits beside it, and every change of the keyword resets that list to
 * empty. The footer form is drawn only while the list is non-null.
 */
package ui.overlay.keyboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.ui.misc.MeasureAgainstConstraints
import ui.overlay.layout.fullScreen

@Composable
fun AddressSelector(
    initialKeyword: String,
    title: String,
    onSubmit: (String, Address) -> Unit,
    onCancel: () -> Unit,
) {
    // Starts as the empty string rather than initialKeyword, so the first frame shows an empty
    // field until the effect below copies the value in.
    var keyword by remember { mutableStateOf("") }
    // A null value hides the whole footer form, while an empty list, the starting value, still
    // shows it.
    val address = remember { mutableStateOf<List<Address>?>(emptyList<Address>()) }
    // Keyed on Unit, this runs once when the selector enters composition, so a later change of
    // initialKeyword is not copied into keyword.
    LaunchedEffect(Unit) {
        keyword = initialKeyword
    }
    //  Suggestions are reset whenever the keyword changes
    LaunchedEffect(keyword) {
        // This also fires on first composition and again when the effect above sets the keyword,
        // so the list is cleared on the way from "" to initialKeyword as well.
        address.value = emptyList()
    }
    fullScreen(
        hasTitle = true,
        title = { topBar(onCancel, false, title) },
        true,
        content = {
            var offset by remember { mutableStateOf(IntOffset(0, 0)) }
            TextInput(
                text = {
                    createBorder {
                        createBackground(Color.Gray) {
                            createPadding(100.r, 100.r, 100.r, 100.r) {
                                // The modifier passes the field's measured top-left position to
                                // offset, which is remembered inside the content slot.
                                LabelWithInput("address", keyword, Modifier.measureAgainstConstraints { offset = it.topLeft })
                            }
                        }
                    }
                },
                clear = { createBackground(Middle.red) { hCenter { h4(trashIcon()) } } },
                onTextChange = {
                    keyword = it
                },
                onClear = { keyword = "" },
            )
        },
        footer = {
            if (address.value != null) {
                createForm {
                    // Street name and number share this row, and the remaining fields below each
                    // take their own line.
                    createRow(42.r, 0.dp) {
                        createBox(1.weight) {
                            // Every field in this form starts with empty text, keyboard set to
                            // null and single-line text params, and its trailing lambda draws the
                            // gray placeholder label.
                            createInput(
                                Content.I, "", "Input",
                                params = TextParams(
                                    wrapLines = true, getScrollState(),
                                    maxLines = 1, onSizeChange = {}),
                                keyboard = null,
                                multiline = false,
                                onGloballyPositioned = {}
                            ) { createText("Street name".uppercase(), color = Color.Gray, Middle.Start) }
                        }
                        createBox(1.spaceBetween) {}
                        createInput(Content.I, "", "", TextParams(true, getScrollState(), 1, onSizeChange = {}), multiline = false,
                            keyboard = null,
                            onGloballyPositioned = {}) {
                            createText("Number".uppercase(), useRegularFont = true, color = Color.Gray, align = Middle.Start)
                        }
                    }
                    // Unlike the two fields in the row above, this label and the ones after it are
                    // not uppercased.
                    createInput(Content.I, "", "", TextParams(true, getScrollState(), 1, onSizeChange = {}), multiline = false,
                        keyboard = null,
                        onGloballyPositioned = {}) {
                        createText("Extra", useRegularFont = true, color = Color.Gray, align = Middle.Start)
                    }
                    createInput(Content.I, "", "", TextParams(true, getScrollState(), 1, onSizeChange = {}), multiline = false,
                        keyboard = null,
                        onGloballyPositioned = {}) {
                        createText("Postcode", useRegularFont = true, color = Color.Gray, align = Middle.Start)
                    }
                    createInput(Content.I, "", "", TextParams(true, getScrollState(), 1, onSizeChange = {}), multiline = false,
                        keyboard = null,
                        onGloballyPositioned = {}) {
                        createText("City", useRegularFont = true, color = Color.Gray, align = Middle.Start)
                    }
                    createInput(Content.I, "", "", TextParams(true, getScrollState(), 1, onSizeChange = {}), multiline = false,
                        keyboard = null,
                        onGloballyPositioned = {}) {
                        createText("State", useRegularFont = true, color = Color.Gray, align = Middle.Start)
                    }
                }
                // Makes Unit the value of this branch, whatever createForm returns.
                Unit
            }
        },
    )
}
