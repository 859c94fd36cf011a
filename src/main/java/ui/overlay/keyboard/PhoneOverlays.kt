/*
 * Lets the user edit a phone number and choose its country prefix inside a floating screen.
 * PhoneValue loads the prefix list from a raw JSON resource and keeps the typed number and the
 * chosen prefix in remembered state. Tapping the prefix box records that box's window position and
 * shows PhonePrefixOverlay, a popup anchored to that position. The popup lists entries through
 * ListPhonePrefixes, and a tap writes the chosen prefix back into PhoneValue's state and closes
 * the popup. The check button passes the number text and the prefix to onSubmit.
 */
package ui.overlay.keyboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.round
import androidx.compose.ui.window.Popup
import app.permissions.AppState
import app.model.PhonePrefix
import persistence.JsonUtils
import eu.calvelio.taxi_tablet.R
import org.json.JSONArray
import ui.overlay.layout.FloatingScreen
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.MutableState

/**
 * Shows the prefix list in a popup whose position depends on its own measured width, so it can
 * shift once after its first layout pass.
 */
@Composable
@JvmName("PhonePrefixOverlay") // unmangled: its restart lambda (ListRecomposeAction) calls it from Java
fun PhonePrefixOverlay(list: List<PhonePrefix>?, searchPrefix: String, offset: IntOffset, onSelect: (PhonePrefix) -> Unit, onDismissRequest: () -> Unit) {
    // Written by the Box's onGloballyPositioned below and read on the next composition to compute
    // posX; it starts at zero.
    val mOverlaySize = remember { mutableStateOf(IntSize.Zero) }
    val mViewSize = remember { mutableStateOf(IntSize.Zero) }
    val mListPrefixContainerSize = remember { mutableStateOf(IntSize.Zero) }

    // The popup is placed so that its right edge lines up with the anchor offset
    val overlayWidth = mOverlaySize.value.width
    // Before the first measurement the width is 0, so the popup starts at offset.x and then moves
    // left. For example, anchor x 300 and width 120 give posX 180.
    val posX = offset.x - overlayWidth
    val posY = offset.y
    val moverlayposition = IntOffset(posX, posY)

    // Taps outside the popup or a back press call onDismissRequest; the caller decides whether to
    // hide it.
    Popup(
        alignment = Alignment.TopStart,
        offset = moverlayposition,
        onDismissRequest = onDismissRequest,
    ) {
        Box(
            modifier = Modifier
                .onGloballyPositioned { layoutCoordinates ->
                    mOverlaySize.value = layoutCoordinates.size
                },
        ) {
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.Top,
            ) {
                ListPhonePrefixes(
                    list, searchPrefix,
                    offset, mOverlaySize,
                    onSelect
                )
            }
        }
    }
}

/**
 * The number field starts from mphonePrefix. A null mdefaultPhonePrefix falls back to the first
 * parsed prefix.
 */
@Composable
fun PhoneValue(
    mphonePrefix: String?,
    m: Boolean = false,
    mdefaultPhonePrefix: PhonePrefix?,
    title: String?,
    onSubmit: (String, PhonePrefix) -> Unit,
    onCancel: () -> Unit,
    onUnset: () -> Unit
) {
    val context = AppState.appContext
    // The resource is read and parsed again each time PhoneValue recomposes, because the list is
    // not remembered.
    val stream = context.resources.openRawResource(R.raw.phoneprefix)
    val jsonStr = stream.bufferedReader(charset = Charsets.UTF_8).use {
        it.readText()
    }
    val foo = JSONArray(jsonStr)
    val newlovaluelist = mutableListOf<PhonePrefix>()
    // Only objects for which JsonUtils.parsePhonePrefix returns non-null are kept, and they stay
    // in resource order.
    for (stype2 in 0 until foo.length()) {
        // Entries that cannot be parsed are skipped
        if (JsonUtils.parsePhonePrefix(foo.getJSONObject(stype2)) != null) {
            newlovaluelist.add(
                JsonUtils.parsePhonePrefix(foo.getJSONObject(stype2))!!
            )
        }
    }
    val listconstant = newlovaluelist.toList()

    val mMaxHeight = remember { mutableStateOf(IntSize.Zero) }
    val mPos = remember { mutableStateOf(IntOffset.Zero) }
    val mphonePrefixLabel = remember { mutableStateOf("") }
    // If there is no default and no entry parsed, listconstant[0] throws. The initial value is
    // only taken on the first composition.
    val mselectedPrefix = remember { mutableStateOf(mdefaultPhonePrefix ?: listconstant[0]) }

    val mshowInputOverlay = remember { mutableStateOf(false) }

    val mphonePrefixLabelVisualTransformation = remember { mutableStateOf(false) }
    val mshowPhonePrefix = remember { mutableStateOf("") }
    val mSpareFlag = remember { mutableStateOf(false) }
    val mphonePrefixOverlayShow = remember { mutableStateOf(false) }

    // Keyed on Unit, so this runs once per entry into composition. Later changes to mphonePrefix
    // do not overwrite what the user has typed.
    LaunchedEffect(Unit) {
        mphonePrefixLabel.value = mphonePrefix ?: ""
    }

    FloatingScreen(
        visible = true,
        onDismiss = { onCancel() },
        zIndex = 9f,
        header = {
            Text(text = title ?: "")
        },
        footer = {
            Row {
                // The delete button appears only when a starting number was given.
                if (mphonePrefix != null) {
                    IconButton(onClick = { onUnset() }) {
                        Icon(Icons.Default.Delete, contentDescription = null)
                    }
                }
                IconButton(onClick = { onCancel() }) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
                // Submits whatever is currently in the field together with the selected prefix,
                // even if the field is empty.
                IconButton(onClick = {
                    mshowInputOverlay.value = false
                    onSubmit(mphonePrefixLabel.value, mselectedPrefix.value)
                }) {
                    Icon(Icons.Default.Check, contentDescription = null)
                }
            }
        },
        content = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier
                        .onGloballyPositioned { layoutCoordinates ->
                            mMaxHeight.value = layoutCoordinates.size
                            // This window position of the prefix box becomes the popup's anchor
                            // offset.
                            mPos.value = layoutCoordinates.positionInWindow().round()
                        }
                        .clickable(enabled = !m) {
                            mphonePrefixLabelVisualTransformation.value = true
                            // The search text is reset to empty, and an empty search lets every
                            // prefix through the filter.
                            mshowPhonePrefix.value = ""
                            mphonePrefixOverlayShow.value = true
                        },
                ) {
                    Text(text = mselectedPrefix.value.code)
                }
                TextField(
                    value = mphonePrefixLabel.value,
                    onValueChange = { mphonePrefixLabel.value = it },
                    modifier = Modifier.onFocusChanged { mshowInputOverlay.value = it.isFocused },
                )
            }
        },
    )

    // Rendered outside FloatingScreen and driven only by mphonePrefixOverlayShow.
    if (mphonePrefixOverlayShow.value) {
        val searchPrefix = mshowPhonePrefix.value
        // Selecting a prefix also clears the transformation flag, while dismissing only hides the
        // popup.
        PhonePrefixOverlay(listconstant, searchPrefix, mPos.value, onSelect = {
            mselectedPrefix.value = it
            mphonePrefixOverlayShow.value = false
            mphonePrefixLabelVisualTransformation.value = false
        }, onDismissRequest = {
            mphonePrefixOverlayShow.value = false
        })
    }
}

/**
 * The phone prefixes to choose from, one line each ("+45 Danmark"); [searchPrefix] keeps those whose
 * code starts with it. A tap hands the prefix to [onSelect].
 */
@Composable
fun ListPhonePrefixes(
    list: List<PhonePrefix>?,
    searchPrefix: String,
    offset: IntOffset,
    overlaySize: MutableState<IntSize>,
    onSelect: (PhonePrefix) -> Unit,
) {
    Column {
        // A leading "+" is stripped from both sides before comparing. For example, search "+4"
        // becomes "4" and matches "+45". A null list shows no rows.
        list.orEmpty().filter { it.code.removePrefix("+").startsWith(searchPrefix.removePrefix("+")) }.forEach { prefix ->
            Text("${prefix.code} ${prefix.country}", Modifier.clickable { onSelect(prefix) })
        }
    }
}
