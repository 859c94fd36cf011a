/*
 * Click handler for one key of a time keypad that builds an HH:MM value one digit at a time in
 * four Key states, with step naming the next digit to enter and active telling whether a typed
 * time is in progress. Digit keys fill the digits and advance step, rejecting or adjusting digits
 * that would give an hour above 23 or a minute tens digit above 5. The quarter-hour keys fill both
 * minute digits at once, and backspace clears everything and ends the entry. When no entry is
 * active, a digit starts a new one and the quarter-hour keys instead set the minute of dateTime
 * directly.
 */
package ui.overlay.keyboard;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import java.time.LocalDateTime;

import ui.overlay.keyboard.Key;

public final class KeypadDigitHandler implements kotlin.jvm.functions.Function0 {
    public final Key digit;
    public final MutableState active;
    public final MutableIntState step;
    public final MutableState dateTime;
    public final MutableState firstDigit;
    public final MutableState fourthDigit;
    public final MutableState secondDigit;
    public final MutableState thirdDigit;

    public KeypadDigitHandler(final Key digit, final MutableState active, final MutableIntState step, final MutableState firstDigit, final MutableState secondDigit, final MutableState thirdDigit, final MutableState fourthDigit, final MutableState dateTime) {
        this.digit = digit;
        this.active = active;
        this.step = step;
        this.firstDigit = firstDigit;
        this.secondDigit = secondDigit;
        this.thirdDigit = thirdDigit;
        this.fourthDigit = fourthDigit;
        this.dateTime = dateTime;
    }

    @Override
    public final Object invoke() {
        boolean isDigit = this.digit.isDigit;
        boolean isMinute45 = this.digit.isMinute45;
        boolean isMinute30 = this.digit.isMinute30;
        boolean isMinute15 = this.digit.isMinute15;
        boolean isMinute0 = this.digit.isMinute0;
        int value = this.digit.value;
        MutableState active = this.active;
        MutableIntState step = this.step;
        MutableState firstDigit = this.firstDigit;
        MutableState secondDigit = this.secondDigit;
        MutableState thirdDigit = this.thirdDigit;
        MutableState fourthDigit = this.fourthDigit;
        // step 1-4 is the next HH:MM digit to enter, step 5 means the time is complete
        if (isDigit && (Boolean) active.getValue()) {
            // Hour units after a first digit of 2: only 0-3 is accepted, giving 20-23; any other
            // digit is ignored and step stays 2.
            if (step.getIntValue() == 2 && (Key) firstDigit.getValue() == Key.TWO) {
                if (value >= 0 && value < 4) {
                    secondDigit.setValue(this.digit);
                    step.setIntValue(3);
                }
            } else if (step.getIntValue() == 2) {
                // First digit 0 or 1: any units digit 0-9 is accepted, giving 00-19.
                if (value >= 0 && value < 10) {
                    secondDigit.setValue(this.digit);
                    step.setIntValue(3);
                }
            } else if (step.getIntValue() == 3) {
                // Minute tens: 0-5 waits for the units digit; 6-9 cannot start a valid minute, so
                // it becomes the units digit after a 0, e.g. 7 gives minute 07 and the time is
                // complete.
                if (value >= 0 && value < 6) {
                    thirdDigit.setValue(this.digit);
                    step.setIntValue(4);
                } else {
                    thirdDigit.setValue(Key.ZERO);
                    fourthDigit.setValue(this.digit);
                    step.setIntValue(5);
                    active.setValue(true);
                }
            } else if (step.getIntValue() == 4) {
                if (value >= 0 && value < 10) {
                    fourthDigit.setValue(this.digit);
                    step.setIntValue(5);
                }
            } else if (step.getIntValue() == 5 || step.getIntValue() == 1) {
                step.setIntValue(1);
                // 0-2 becomes the hour tens digit; if it is 2 and the old units digit is 4-9, that
                // digit is reset to 0, so the shown hour never reads 24-29 before the next key.
                if (value >= 0 && value < 3) {
                    firstDigit.setValue(this.digit);
                    int value2 = ((Key) secondDigit.getValue()).value;
                    if (value == 2 && 4 <= value2 && value2 < 10) {
                        secondDigit.setValue(Key.ZERO);
                    }
                    step.setIntValue(2);
                    active.setValue(true);
                } else {
                    // 3-9 cannot be an hour tens digit, so it becomes the units digit after a 0
                    // and entry jumps to minute tens, e.g. 8 gives hour 08 with step 3.
                    firstDigit.setValue(Key.ZERO);
                    secondDigit.setValue(this.digit);
                    step.setIntValue(3);
                    active.setValue(true);
                }
            }
        } else if (isDigit) {
            // No entry in progress: a digit starts one with the same rules as step 1, but the case
            // of a 2 with old units digit 4-9 returns early after resetting that digit to 0.
            step.setIntValue(1);
            if (value == 2) {
                int value2 = ((Key) secondDigit.getValue()).value;
                if (4 <= value2 && value2 < 10) {
                    firstDigit.setValue(this.digit);
                    secondDigit.setValue(Key.ZERO);
                    step.setIntValue(2);
                    active.setValue(true);
                    return kotlin.Unit.INSTANCE;
                }
            }
            if (value >= 0 && value < 3) {
                firstDigit.setValue(this.digit);
                step.setIntValue(2);
                active.setValue(true);
            } else {
                firstDigit.setValue(Key.ZERO);
                secondDigit.setValue(this.digit);
                step.setIntValue(3);
                active.setValue(true);
            }
        } else if ((Boolean) active.getValue()) {
            // Quarter-hour keys during an entry fill both minute digits and mark the time
            // complete, leaving the hour digits as they are.
            if (isMinute0) {
                final Key zero2 = Key.ZERO;
                thirdDigit.setValue(zero2);
                fourthDigit.setValue(zero2);
                step.setIntValue(5);
            } else if (isMinute15) {
                thirdDigit.setValue(Key.ONE);
                fourthDigit.setValue(Key.FIVE);
                step.setIntValue(5);
            } else if (isMinute30) {
                thirdDigit.setValue(Key.THREE);
                fourthDigit.setValue(Key.ZERO);
                step.setIntValue(5);
            } else if (isMinute45) {
                thirdDigit.setValue(Key.FOUR);
                fourthDigit.setValue(Key.FIVE);
                step.setIntValue(5);
            } else if (this.digit.isBackspace) {
                final Key zero3 = Key.ZERO;
                firstDigit.setValue(zero3);
                secondDigit.setValue(zero3);
                thirdDigit.setValue(zero3);
                fourthDigit.setValue(zero3);
                step.setIntValue(1);
                active.setValue(false);
            }
        } else {
            // Outside an entry, a quarter-hour key moves the minute of dateTime straight away,
            // e.g. 14:07 becomes 14:30 for the 30 key; other non-digit keys, backspace included,
            // change nothing here.
            MutableState dateTime = this.dateTime;
            if (isMinute0) {
                dateTime.setValue(((LocalDateTime) dateTime.getValue()).withMinute(0));
            } else if (isMinute15) {
                dateTime.setValue(((LocalDateTime) dateTime.getValue()).withMinute(15));
            } else if (isMinute30) {
                dateTime.setValue(((LocalDateTime) dateTime.getValue()).withMinute(30));
            } else if (isMinute45) {
                dateTime.setValue(((LocalDateTime) dateTime.getValue()).withMinute(45));
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
