/*
 * Small Compose wrappers (boxes, rows, borders, padding, text, inputs and a top bar) that the
 * address selector's layout is built from. Boxes in a row are sized by BoxSize: a weight shares
 * the row's width, and a Space adds a fixed gap. LabelWithInput gets its edits through a
 * composition local that TextInput provides to its text slot, so it only reports typing inside a
 * TextInput. Outside one, edits go to a default that does nothing. createInput keeps its own text
 * state instead, seeded from its value once.
 */
package ui.overlay.keyboard

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.round
import app.model.LookupAddress
import app.theme2.AppTheme

// The small layout vocabulary that AddressSelector is written in, over Compose.

/** The address a selector hands on. */
typealias Address = LookupAddress

/** A length in tenths of a dp. */
val Int.r: Dp get() = (this / 10f).dp

/** A box's share of its row: a weight, or a fixed gap. */
sealed class BoxSize {
    /**
     * Weighted boxes share the row's free width in proportion to their values. For example,
     * weights 1 and 2 take one third and two thirds.
     */
    class Weight(val value: Float) : BoxSize()
    /**
     * createBox renders this as a gap of value times 8 dp, so a value of 2 gives 16 dp.
     */
    class Space(val value: Int) : BoxSize()
}

/**
 * This is shorthand, so 3.weight is Weight(3f).
 */
val Int.weight: BoxSize get() = BoxSize.Weight(toFloat())
/**
 * This is shorthand, so 1.spaceBetween is Space(1), an 8 dp gap once createBox renders it.
 */
val Int.spaceBetween: BoxSize get() = BoxSize.Space(this)

/** Colours and alignments of the vocabulary. */
object Middle {
    val red: Color = Color(0xFFD32F2F)
    val Start: TextAlign = TextAlign.Start
}

/** The kind of value an input takes. */
enum class Content { I }

/** How an input lays out its text. */
class TextParams(val wrapLines: Boolean, val scrollState: ScrollState, val maxLines: Int, val onSizeChange: (IntSize) -> Unit)

/**
 * The default callback ignores the text. Because the local is static, providing a new callback
 * recomposes the whole slot beneath it, not only the composables that read it.
 */
private val LocalTextChange = staticCompositionLocalOf<(String) -> Unit> { {} }

/**
 * The state is remembered, so the scroll position survives recomposition. Each call site gets its
 * own state.
 */
@Composable
fun getScrollState(): ScrollState = rememberScrollState()

@Composable
fun createBorder(content: @Composable () -> Unit) =
    Box(Modifier.border(2.dp, Color.Black)) { content() }

@Composable
fun createBackground(color: Color, content: @Composable () -> Unit) =
    Box(Modifier.background(color)) { content() }

@Composable
fun createPadding(start: Dp, top: Dp, end: Dp, bottom: Dp, content: @Composable () -> Unit) =
    Box(Modifier.padding(start, top, end, bottom)) { content() }

@Composable
fun hCenter(content: @Composable () -> Unit) =
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { content() }

fun trashIcon(): ImageVector = Icons.Default.Delete

/** An icon at the size of a level-4 heading. */
@Composable
fun h4(icon: ImageVector) = Icon(icon, contentDescription = null, modifier = Modifier.size(24.dp), tint = Color.White)

/** The window rectangle of the element, reported on each layout. */
fun Modifier.measureAgainstConstraints(onRect: (IntRect) -> Unit): Modifier =
    onGloballyPositioned { onRect(IntRect(it.positionInWindow().round(), it.size)) }

/** A label with the input's current value; typing changes it through the enclosing [TextInput]. */
@Composable
fun LabelWithInput(label: String, value: String, modifier: Modifier) {
    // The callback comes from the nearest enclosing TextInput. The field always shows value as
    // passed in, so typing only appears if that callback feeds the new text back in through value.
    val onChange = LocalTextChange.current
    Column(modifier) {
        Text(label, color = Color.White)
        BasicTextField(value, onChange, Modifier.fillMaxWidth(), textStyle = AppTheme.typography.body)
    }
}

/** The input [text] with its clear button [clear] beside it. */
@Composable
fun TextInput(text: @Composable () -> Unit, clear: @Composable () -> Unit, onTextChange: (String) -> Unit, onClear: () -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The callback is provided only to the text slot. The clear slot still sees any outer or
        // default callback.
        Box(Modifier.weight(1f)) { CompositionLocalProvider(LocalTextChange provides onTextChange) { text() } }
        // The whole clear slot is the tap target. It only calls onClear and does not touch the
        // text itself.
        Box(Modifier.clickable { onClear() }) { clear() }
    }
}

/** The selector's top bar: its title and a close button. */
@Composable
fun topBar(onCancel: () -> Unit, busy: Boolean, title: String) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Text(title, style = AppTheme.typography.headline)
        // While busy is true the icon ignores taps, so onCancel cannot run.
        Icon(Icons.Default.Close, contentDescription = "luk", modifier = Modifier.clickable(enabled = !busy) { onCancel() })
    }
}

@Composable
fun createForm(content: @Composable () -> Unit) = Column(verticalArrangement = Arrangement.spacedBy(4.dp)) { content() }

/**
 * heightIn(min) lets a row grow taller than height when its content needs more room, but never
 * shorter.
 */
@Composable
fun createRow(height: Dp, spacing: Dp, content: @Composable RowScope.() -> Unit) =
    Row(Modifier.fillMaxWidth().heightIn(min = height), horizontalArrangement = Arrangement.spacedBy(spacing)) { content() }

/**
 * The RowScope receiver is needed for Modifier.weight. A Space always renders an empty spacer and
 * never composes content.
 */
@Composable
fun RowScope.createBox(size: BoxSize, content: @Composable () -> Unit) = when (size) {
    is BoxSize.Weight -> Box(Modifier.weight(size.value)) { content() }
    is BoxSize.Space -> Spacer(Modifier.width(8.dp * size.value))
}

/**
 * The text is bold unless useRegularFont is set.
 */
@Composable
fun createText(text: String, color: Color, align: TextAlign, useRegularFont: Boolean = false) =
    Text(text, color = color, textAlign = align, fontWeight = if (useRegularFont) FontWeight.Normal else FontWeight.Bold)

/** A text input starting from [value], with its [label] above it. */
@Composable
fun createInput(
    content: Content,
    value: String,
    placeholder: String,
    params: TextParams,
    keyboard: Any?,
    multiline: Boolean,
    onGloballyPositioned: () -> Unit,
    label: @Composable () -> Unit,
) {
    // This is remembered without a key, so a later change to value does not reset the field. The
    // typed text is held only in this state.
    val text = remember { mutableStateOf(value) }
    // On each layout this calls onGloballyPositioned first. It then reports the size of the whole
    // column, label and field together, to params.onSizeChange.
    Column(Modifier.onGloballyPositioned { onGloballyPositioned(); params.onSizeChange(it.size) }) {
        label()
        // singleLine is the inverse of multiline. The placeholder is composed only while the text
        // is empty.
        BasicTextField(text.value, { text.value = it }, Modifier.fillMaxWidth(), singleLine = !multiline, maxLines = params.maxLines,
            decorationBox = { inner -> if (text.value.isEmpty()) Text(placeholder, color = Color.Gray); inner() })
    }
}
