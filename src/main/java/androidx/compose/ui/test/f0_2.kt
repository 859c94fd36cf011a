package androidx.compose.ui.test

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.printer.TelegramHandler

/**
 * The main screen's draw lambda over whether a driver is signed on (R8's lambda [kind] 1, in
 * MainUI): signed on, the content is drawn as it is; signed off, it lies under the framing scrim
 * that TelegramHandler kind 28 draws (80% black, with a soft-edged hole inset 4 dp), so the
 * sign-on screen shows that the tablet is off duty.
 */
class f0_2(private val signedOn: Boolean, private val kind: Int) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        if (signedOn) scope.drawContent() else TelegramHandler(28)(scope)
    }
}
