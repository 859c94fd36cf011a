/*
 * Packs many unrelated one-argument lambda bodies into one class. The selector is fixed per
 * instance, and invoke branches on it to pick one body. Branches that need a type cast p1 before
 * using it, so an argument of the wrong type throws instead of returning a value. Bodies range
 * from forwarding to helper functions, to reading a property, to testing a single character. Every
 * branch from 0 to 28 returns, so only other selectors, including negative ones, reach the
 * TourPersons body at the end.
 */
package androidx.compose.ui.text

import account.AccountApp
import android.content.res.Configuration
import android.content.res.Resources
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontListFontFamilyTypefaceAdapter
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntSize
import data.Record
import kotlin.coroutines.CoroutineContext
import app.model.CarOption
import tablet.BooleanResult
import app.tour2.TourPersons

// Several one-argument lambda bodies in one class; the selector picks which one runs.
class MultiFunction1(@JvmField val selector: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (selector) {
            0 -> {
                return z(p1)
            }
            1 -> {
                return H(p1)
            }
            2 -> {
                return f(p1)
            }
            3 -> {
                return q(p1)
            }
            4 -> {
                return e(p1)
            }
            5 -> {
                return c(p1)
            }
            6 -> {
                return a(p1)
            }
            7 -> {
                p1 as TypefaceResult.Immutable
                return FontFamilyResolverImpl.c(p1)
            }
            8 -> {
                p1 as TypefaceResult.Immutable
                return FontFamilyResolverImpl.b(p1)
            }
            9 -> {
                p1 as TypefaceRequest
                return FontListFontFamilyTypefaceAdapter.a(p1)
            }
            10 -> {
                return TextFieldValue.b(p1)
            }
            11 -> {
                // Masking with 0x30 keeps only the night-mode bits of uiMode. For example, 0x21
                // masks to 0x20, which equals UI_MODE_NIGHT_YES and gives true, while 0x11 masks
                // to 0x10 and gives false.
                val res = p1 as Resources
                return (res.configuration.uiMode and 0x30) == Configuration.UI_MODE_NIGHT_YES
            }
            12 -> {
                // The cast only rejects arguments that are not AccountApp. Any AccountApp yields
                // BooleanResult(true), and branches 13 to 15 do the same.
                p1 as AccountApp
                return BooleanResult(true)
            }
            13 -> {
                p1 as AccountApp
                return BooleanResult(true)
            }
            14 -> {
                p1 as AccountApp
                return BooleanResult(true)
            }
            15 -> {
                p1 as AccountApp
                return BooleanResult(true)
            }
            16 -> {
                // This is a type check only: an IntSize yields Unit, and anything else throws.
                p1 as IntSize
                return Unit
            }
            17 -> {
                 p1 as Record
                return p1.value
            }
            18 -> {
                 p1 as CarOption
                return p1.value
            }
            19 -> {
                 p1 as Sequence<*>
                return p1.iterator()
            }
            20 -> {
                return p1
            }
            21 -> {
                return p1 == null
            }
            22 -> {
                return (p1 as Char) == '-'
            }
            23 -> {
                 return (p1 as Char) == '-'
            }
            24 -> {
                val c = p1 as Char
                return c == 'T' || c == 't'
            }
            25 -> {
                return (p1 as Char) == ':'
            }
            26 -> {
                return (p1 as Char) == ':'
            }
            27 -> {
                val c = p1 as Char
                // Only ASCII digits match; other Unicode digits fall outside this char range and
                // return false.
                return c in '0'..'9'
            }
            28 -> {
                val action = p1 as CoroutineContext.Element
                // The first cast throws for anything that is not an element, but the safe cast
                // returns null for an element of any other type.
                return action as? fc.t_2
            }

        }

        // A null p1 also throws here, because the cast is to a non-null type.
        val p1 = p1 as TourPersons

        return p1.name
    }
}
