/*
 * Bundles many two-argument lambda bodies into one class. The fixed selector picks the branch that
 * invoke runs, and every branch from 0 to 28 returns, so only other selectors reach the warning
 * title at the end. Branches 0 to 7 pass a SaverScope and a value to helpers. Several branches
 * take a running value in p1 and a CoroutineContext element in p2, which is the shape of a fold
 * step over a context, and several others call UI functions and return Unit.
 */
package androidx.compose.ui.text

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextMotion
import assistant.OverlayAssistantActive
import assistant.OverlayAssistantBar
import b9.b_2
import app.ui.menu.MenuContainer
import eu.calvelio.taxi_tablet.R
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement
import app.ui.layout.EmptyMessage
import lc.d0
import app.menu.MainMenu
import menu.headerLambda
import app.model.Icon
import overlay.TitleWithIcon
import app.theme2.AppTheme
import widgets.titleContent

// Several two-argument lambda bodies in one class; the selector picks which one runs.
class MultiFunction2(@JvmField val selector: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (selector) {
            // Branches 0 to 6 each pair the SaverScope with one text style type, and the casts
            // reject a mismatched pair before the helper runs.
            0 -> {
                p1 as SaverScope
                p2 as UrlAnnotation
                return e(p1, p2)
            }
            1 -> {
                p1 as SaverScope
                p2 as ParagraphStyle
                return n(p1, p2)
            }
            2 -> {
                p1 as SaverScope
                p2 as SpanStyle
                return G(p1, p2)
            }
            3 -> {
                p1 as SaverScope
                p2 as TextLinkStyles
                return L(p1, p2)
            }
            4 -> {
                p1 as SaverScope
                p2 as PlatformParagraphStyle
                return d(p1, p2)
            }
            5 -> {
                p1 as SaverScope
                p2 as LineBreak
                return b(p1, p2)
            }
            6 -> {
                p1 as SaverScope
                p2 as TextMotion
                return f(p1, p2)
            }
            7 -> {
                p1 as SaverScope
                p2 as TextFieldValue
                return TextFieldValue.a(p1, p2)
            }
            8 -> {
                // Joins element strings with a comma and space, with no separator before the
                // first. For example, "" and A give "A", then "A" and B give "A, B".
                p1 as String
                p2 as CoroutineContext.Element
                return if (p1.isEmpty()) p2.toString() else ("$p1, $p2")
            }
            9 -> {
                p1 as CoroutineContext
                p2 as CoroutineContext.Element

                // p2 always ends up in the result. minusKey drops any element in p1 with the same
                // key, so p2 replaces it; if nothing else remains, p2 alone is returned.
                var combined: CoroutineContext = p2

                // Keep the continuation interceptor as the last element of the combined context.
                val rest = p1.minusKey(p2.key)
                if (rest !== EmptyCoroutineContext) {
                    val next = rest[ContinuationInterceptor]
                    if (next === null) {
                        combined = b_2(p2, rest)
                    } else {
                        // Example: p1 holds A and interceptor I, and p2 is B. Then rest is A plus
                        // I, next is I, leftover is A, and the result is b_2(I, b_2(B, A)). Had p1
                        // held only I, leftover would be empty and the result b_2(I, B).
                        val leftover = rest.minusKey(ContinuationInterceptor)
                        combined = when {
                            leftover === EmptyCoroutineContext -> b_2(next, combined)
                            else -> b_2(next, b_2(p2, leftover))
                        }
                    }
                }

                return combined
            }
            10 -> {
                // Both arguments are ignored, and the two overlays are called in this order.
                OverlayAssistantBar()
                OverlayAssistantActive()
                return Unit
            }
            11 -> {
                MenuContainer(headerLambda)
                return Unit
            }
            12 -> {
                MainMenu()
                return Unit
            }
            13 -> {
                Text(
                    "MSG", style = AppTheme.typography.notificationLabel
                )
                return Unit
            }
            14 -> {
                p1 as Boolean
                return p1
            }
            15 -> {
                p1 as CoroutineContext
                p2 as CoroutineContext.Element
                // Branches 15 and 16 both use the standard plus operator, which also replaces any
                // element already held under the same key.
                return p1 + p2
            }
            16 -> {
                p1 as CoroutineContext
                p2 as CoroutineContext.Element
                return p1 + p2
            }
            17 -> {
                return p1
            }
            18 -> {
                return ic.c_2(p1, p2)
            }
            19 -> {
                // This uses equals, so two nulls compare equal.
                return p1 == p2
            }
            20 -> {
                p1 as Int
                // Int overflow wraps, so Int.MAX_VALUE plus one gives Int.MIN_VALUE.
                return p1 + 1
            }
            21 -> {
                p2 as CoroutineContext.Element
                if (p2 is ThreadContextElement<*>) {
                    // A p1 that is not an Int, such as null or an element returned earlier, counts
                    // as 1. Traces: p1 of 0 returns p2 itself, p1 of 2 returns 3, and a non-Int p1
                    // returns 2. Elements that are not ThreadContextElement leave p1 unchanged.
                    val old = p1 as? Int ?: 1
                    return if (old == 0) p2 else old + 1
                }
                return p1
            }
            22 -> {
                p1 as ThreadContextElement<*>?
                p2 as CoroutineContext.Element
                // Keeps the first ThreadContextElement seen: once p1 is non-null, it is returned
                // whatever p2 is.
                if (p1 == null) {
                    return if (p2 is ThreadContextElement<*>) p2 else null
                }
                return p1
            }
            23 -> {
                p1 as d0
                p2 as CoroutineContext.Element

                if (p2 is ThreadContextElement<*>) {
                    // updateThreadContext applies the element to the current thread and returns
                    // the thread's previous state, which is stored below.
                    val oldState = p2.updateThreadContext(p1.a)
                    val oldValue = p1.b
                    val tail = p1.d
                    // The previous state goes into p1.b and the element into p1.c at the same slot
                    // p1.d, so the two stay paired by index; both need room at that slot.
                    oldValue[tail] = oldState
                    val index = p1.c
                    // p1.d advances only after a ThreadContextElement is recorded, so other
                    // elements take no slot.
                    p1.d = tail + 1
                    index[tail] = p2
                }

                return p1
            }
            24 -> {
                // Branches 24 to 28 ignore both arguments and draw a fixed headline text.
                Text(
                    "Opret tidsbestilling", Modifier.padding(AppTheme.dimens.headerPadding), style = AppTheme.typography.headline
                )
                return Unit
            }
            25 -> {
                Text(
                    "Opret egen afhentning", Modifier.padding(AppTheme.dimens.headerPadding), style = AppTheme.typography.headline
                )
                return Unit
            }
            26 -> {
                Text(
                    "Opret NU tur", Modifier.padding(AppTheme.dimens.headerPadding), style = AppTheme.typography.headline
                )
                return Unit
            }
            27 -> {
                Text(
                    "Opret NU tur", Modifier.padding(AppTheme.dimens.headerPadding), style = AppTheme.typography.headline
                )
                return Unit
            }
            28 -> {
                EmptyMessage("Afslut vagt", AppTheme.typography.headline)
                return Unit
            }

        }
        // Both arguments are ignored; only the selector decides that this title is shown.
        TitleWithIcon(
            Icon(R.drawable.overlay_warning), null, titleContent
        )
        return Unit
    }
}
