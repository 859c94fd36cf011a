package app

import app.model.AppDefaults
import app.util3.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The top bar's car card, decoded from the car's status word. */
@RunWith(RobolectricTestRunner::class)
class CarCardTest : AppTest() {
    private fun card(word: Int) = AppUtils.decodeDriverState(word)

    @Test fun statusWordIsTakenByTheStrictestPatternItFits() {
        assertEquals(AppDefaults.AVAILABLE, card(3).state)
        // Bit 10 is ignored.
        assertEquals(AppDefaults.AVAILABLE, card(3 or 0x400).state)
        assertEquals(AppDefaults.ASSIGNMENT_ACCEPTED, card(0b0001000001).state)
        assertEquals(AppDefaults.ARRIVED, card(0b0011100001).state)
        assertEquals(AppDefaults.STARTED, card(0x1A1).state)
        assertEquals(AppDefaults.SOON_PAUSE, card(0b0000100101).state)
        assertEquals(AppDefaults.INVALID, card(0b0000000010).state)
    }

    @Test fun paymentAndAlarmOverrideTheCard() {
        // The meter in payment wins over the state, and the assigned-soon-available colour stays.
        val paying = card(0x261)
        assertEquals(AppDefaults.PAYMENT, paying.state)
        assertEquals(AppDefaults.ASSIGNED_SOON_AVAILABLE.color, paying.backgroundColor)
        // The alarm bit keeps the state but takes the alarm's icon colour.
        val alarm = card(3 or 0x800)
        assertEquals(AppDefaults.AVAILABLE, alarm.state)
        assertEquals(AppDefaults.ALARM.iconColor, alarm.iconColor)
    }
}
