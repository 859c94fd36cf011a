// Gives access to Compose's internal ComposeUiNode
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package commands

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.jvm.internal.ReflectionFactory
import java.io.Writer

object ReceiptHelpers {
    /**
     * Maps 1, 2 and 3 to the two-digit codes 00, 01 and 02; any other input throws
     * NullPointerException.
     */
    @JvmStatic fun toTypeCode(i1: Int): String {
        return when (i1) {
            1 -> "00"
            2 -> "01"
            3 -> "02"
            else -> throw NullPointerException()
        }
    }

    /**
     * Adds i1 to the padding's hash and multiplies by i2 in Int arithmetic, so large values wrap;
     * for example, a hash of 10 with i1 3 and i2 31 gives 403.
     */
    fun combineHash(p: PaddingValues, i1: Int, i2: Int): Int {
        return (p.hashCode() + i1) * i2
    }

    /**
     * Both the stroke width and the corner radius are read as dp, and the border is chained after
     * whatever m already carries.
     */
    fun borderWithRadius(r: Float, m: Modifier, w: Float, c: Color): Modifier {
        return m.border(w.dp, c, RoundedCornerShape(r.dp))
    }

    fun clipRounded(m: Modifier, r: Float): Modifier {
        return m.clip(RoundedCornerShape(r.dp))
    }

    fun startPath(x: Float, y: Float): PathBuilder {
        return PathBuilder().apply { moveTo(x, y) }
    }

    fun startPathWithLine(x1: Float, y1: Float, dx: Float, dy: Float): PathBuilder {
        return PathBuilder().apply { moveTo(x1, y1); lineToRelative(dx, dy) }
    }

    /**
     * Writes m into the current node through the composer's updater using SetModifier, then
     * returns the state's current value.
     */
    fun applyModifier(t: ComposeUiNode.Companion, n: Composer, m: Modifier, v: State<*>): Any? {
        Updater<ComposeUiNode>(n).set(m, t.SetModifier)
        return v.value
    }

    /**
     * Returns the builder's whole content after the append, not only the appended part, and the
     * builder keeps the added text.
     */
    fun appendIntChar(sb: StringBuilder, i: Int, s: Char): String {
        sb.append(i); sb.append(s); return sb.toString()
    }

    @JvmStatic fun appendAndBuild(sb: StringBuilder, a: String, b: String): String {
        sb.append(a); sb.append(b); return sb.toString()
    }

    fun appendClassName(reflection: ReflectionFactory, k: Class<*>, sb: StringBuilder): String {
        sb.append(reflection.getOrCreateKotlinClass(k)); return sb.toString()
    }

    /**
     * Produces tag, then len, then mid; for example, tag T, len 3 and mid colon give T3:.
     */
    fun newTaggedBuilder(len: Int, tag: String, mid: String): StringBuilder {
        return StringBuilder(tag).append(len).append(mid)
    }

    /**
     * Joins mid, len, tag, len2 and mid2 in that order, so the text starts with mid rather than
     * tag.
     */
    fun buildTagged(mid: String, len: Int, tag: String, len2: Int, mid2: String): StringBuilder {
        return StringBuilder(mid).append(len).append(tag).append(len2).append(mid2)
    }

    /**
     * Adds two relative segments and closes the subpath; the returned list is the builder's full
     * node list, including nodes added before this call.
     */
    fun addRelativeClosedPath(b: PathBuilder, dx1: Float, dy1: Float, dx2: Float, dy2: Float): List<PathNode> {
        b.lineToRelative(dx1, dy1); b.lineToRelative(dx2, dy2); b.close(); return b.nodes
    }

    fun addVerticalClosed(b: PathBuilder, x: Float, y: Float, dy: Float) {
        b.lineTo(x, y); b.verticalLineToRelative(dy); b.close()
    }

    fun addHorizontalVertical(b: PathBuilder, x: Float, y: Float, dx: Float, dy: Float) {
        b.moveTo(x, y); b.horizontalLineToRelative(dx); b.verticalLineToRelative(dy)
    }

    fun appendStyled(sb: StringBuilder, a: TextStyle, b: String, c: TextStyle, d: String) {
        sb.append(a); sb.append(b); sb.append(c); sb.append(d)
    }

    fun writeAll(out: Writer, a: String, b: String, c: String, d: String) {
        out.write(a); out.write(b); out.write(c); out.write(d)
    }

    /**
     * Sets the flow's value to value; k is not used.
     */
    @JvmStatic fun putBoolean(value: Boolean, map: MutableStateFlow<in Boolean>, k: Any?) {
        map.value = value
    }

    fun startLinePath(x1: Float, y1: Float, x2: Float, y2: Float): PathBuilder {
        return PathBuilder().apply { moveTo(x1, y1); lineTo(x2, y2) }
    }

    fun addClosedLinePath(b: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float): List<PathNode> {
        b.lineTo(x1, y1); b.lineTo(x2, y2); b.close(); return b.nodes
    }

    /**
     * The reflective curve mirrors the previous curve's second control point, then close returns
     * to the start of the subpath.
     */
    fun addCurveClosedPath(b: PathBuilder, dx1: Float, dy1: Float, dx2: Float, dy2: Float): List<PathNode> {
        b.reflectiveCurveToRelative(dx1, dy1, dx2, dy2); b.close(); return b.nodes
    }
}
