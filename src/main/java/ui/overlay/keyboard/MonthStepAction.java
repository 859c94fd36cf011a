/*
 * Click action that moves a month and year pair, held in two MutableIntState objects, one month
 * back in mode 0 or forward in any other mode, carrying across year boundaries.
 */
package ui.overlay.keyboard;

import androidx.compose.runtime.MutableIntState;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import java.time.LocalDateTime;

public final class MonthStepAction implements Function0 {
    public final MutableIntState  month;
    public final MutableIntState  year;
    public final int  mode;

    public MonthStepAction( MutableIntState selectedMonth,  MutableIntState selectedYear,  int mode) {
        super();
        this.mode = mode;
        this.month = selectedMonth;
        this.year = selectedYear;
    }

    @Override
    public final Object invoke() {
        // LocalDateTime.now() is read again in each test, so the lower limit follows the system
        // clock at click time.
        switch (mode){
            case 0:
                // Stepping back stops at the current month; January wraps to December of the previous year.
                if(month.getIntValue() > LocalDateTime.now().getMonthValue() || year.getIntValue() > LocalDateTime.now().getYear()) {
                    // Example: month 1 of the year after the current one becomes month 12 of the
                    // current year; month 5 of a later year becomes month 4.
                    if(month.getIntValue() <= 1 && year.getIntValue() > LocalDateTime.now().getYear()) {
                        year.setIntValue(year.getIntValue() - 1);
                        month.setIntValue(12);
                    }
                    else{
                        month.setIntValue(month.getIntValue() - 1);
                    }
                }
                return Unit.INSTANCE;
            default:
                // Example: month 12 of a year becomes month 1 of the next year, and month 7
                // becomes 8 with the year unchanged.
                if(month.getIntValue() >= 12){
                    year.setIntValue(year.getIntValue() + 1);
                    month.setIntValue(1);
                }
                else{
                    month.setIntValue(month.getIntValue() + 1);
                }
                return Unit.INSTANCE;
        }
    }
}
