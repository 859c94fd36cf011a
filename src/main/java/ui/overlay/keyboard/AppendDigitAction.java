/*
 * Click handler for one on-screen keyboard key that edits the string held in text according to
 * kind. Kind 0 handles backspace, space and the key's symbol; kind 1 always appends symbol; kind 2
 * handles backspace, ignores space and appends altSymbol; every other kind always appends
 * altSymbol. Each branch writes a new string back to the state, so Compose readers of text see the
 * change.
 */
package ui.overlay.keyboard;

import androidx.compose.runtime.MutableState;

import ui.overlay.keyboard.Key;

public final class AppendDigitAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int kind;
    public final Key digit;
    public final MutableState text;

    public AppendDigitAction(final Key digit, final MutableState text, final int kind) {
        this.kind = kind;
        this.digit = digit;
        this.text = text;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (kind) {
            case 0: {
                // Backspace shortens the text by one character when it is non-empty; dropLast(1)
                // turns "123" into "12".
                if (this.digit.isBackspace && ((String) this.text.getValue()).length() > 0) {
                    final MutableState text = this.text;

                    text.setValue(kotlin.text.StringsKt.dropLast((String) text.getValue(), 1));
                } else if (this.digit.isSpace) {
                    final MutableState text2 = this.text;

                    text2.setValue((String) text2.getValue() + " ");
                } else {
                    final MutableState text3 = this.text;

                    text3.setValue((String) text3.getValue() + this.digit.symbol);
                }
                break;
            }

            case 1: {
                final MutableState text4 = this.text;

                // No key flags are checked here, so every key appends its symbol, e.g. "12" plus
                // symbol "3" gives "123".
                text4.setValue((String) text4.getValue() + this.digit.symbol);
                break;
            }

            case 2: {
                // No length check here; Kotlin's dropLast returns an empty string for empty input,
                // so a backspace on "" leaves "" and nothing is thrown.
                if (this.digit.isBackspace) {
                    final MutableState text6 = this.text;

                    text6.setValue(kotlin.text.StringsKt.dropLast((String) text6.getValue(), 1));
                } else if (!this.digit.isSpace) {
                    final MutableState text7 = this.text;

                    text7.setValue((String) text7.getValue() + this.digit.altSymbol);
                }
                break;
            }

            default: {
                final MutableState text5 = this.text;

                text5.setValue((String) text5.getValue() + this.digit.altSymbol);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
