/*
 * Checks that DecimalUtils.parseDecimal reads " 1,234.5 " as 1234.5, gives null for blank input
 * and throws IllegalArgumentException for text.
 */
package money

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.math.BigDecimal

class DecimalUtilsTest {
    @Test fun parsesGroupedAmountsAndRejectsText() {
        assertEquals(BigDecimal("1234.5"), DecimalUtils.parseDecimal(" 1,234.5 "))
        assertNull(DecimalUtils.parseDecimal("  "))
        try {
            DecimalUtils.parseDecimal("kr")
            // Reached only if no exception was thrown; an AssertionError is not caught below, so
            // the test fails.
            throw AssertionError("no error for text")
        } catch (e: IllegalArgumentException) {
        }
    }
}
