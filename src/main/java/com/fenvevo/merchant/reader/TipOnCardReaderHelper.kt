/*
 * Converts the shared order's gross amount to and from integer minor units, using the server
 * currency's decimal places, for tipping on a card reader. Every getter and setTipAmount reads or
 * writes OrderModel.Instance(), so the results follow whichever order is current.
 */
package com.fenvevo.merchant.reader

import com.fenvevo.base.common.util.LocalMoneyFormatUtils
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.models.OrderModel
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.util.StringUtils

import java.math.BigDecimal

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TipOnCardReaderHelper @Inject constructor(
    private val readerPreferencesManager: ReaderPreferencesManager,
    private val identityModel: IdentityModel,
) {

    /**
     * Whether the tip should be shown on the device.
     */
    var showTipOnDevice = false

    private fun getDecimalPlaces(): Int {
        return LocalMoneyFormatUtils.getDecimalPlaces(identityModel.getServerCurrencyCode())
    }

    /**
     * Truncates toward zero: a gross of 12.35 at 0.15 gives 1.8525, which moves two places to
     * 185.25 and becomes 185.
     */
    private fun getRateForPercentage(percentage: String): Int {
        return OrderModel.Instance().grossAmount.multiply(BigDecimal(percentage)).movePointRight(getDecimalPlaces()).intValue()
    }

    /**
     * Recomputed on each read, in the order ten, fifteen and twenty percent; a gross of 25.00
     * gives 250, 375 and 500.
     */
    val calculatedRates: IntArray
        get() = intArrayOf(
            getRateForPercentage(TEN_PERCENT_STRING),
            getRateForPercentage(FIFTEEN_PERCENT_STRING),
            getRateForPercentage(TWENTY_PERCENT_STRING)
        )


    /**
     * A gross of 25.00 with two decimal places becomes 2500 minor units.
     */
    val totalAmount: Int
        get() = OrderModel.Instance().grossAmount.movePointRight(getDecimalPlaces()).intValue()

    /**
     * True only for a SOLO reader whose saved main software version passes the check against
     * SUPPORTED_FROM_SOLO_VERSION and whose currency uses two decimal places.
     */
    val isTipOnDeviceAvailable: Boolean
        get() {
            if (readerPreferencesManager.savedReaderType != Reader.Type.SOLO) {
                return false
            }
            if (StringUtils.isLessThanSoftwareVersion(SUPPORTED_FROM_SOLO_VERSION, readerPreferencesManager.savedReaderMainSoftwareVersion)) {
                return false
            }
            return getDecimalPlaces() == 2
        }

    fun setTipAmount(tipAmount: Int) {
        // Reverses the minor-unit conversion: 250 becomes 2.50 with two decimal places.
        OrderModel.Instance().tipAmount = BigDecimal(tipAmount).movePointLeft(getDecimalPlaces())
    }

    fun shouldDoSmartTipping(): Boolean {
        // BigDecimal comparison ignores scale, so a gross of exactly 10.00 is not below the
        // threshold of 10 major units.
        return OrderModel.Instance().grossAmount < BigDecimal(SMART_TIPPING_THRESHOLD)
    }

    companion object {
        private const val SMART_TIPPING_THRESHOLD = 10
        private const val TEN_PERCENT_STRING = "0.10"
        private const val FIFTEEN_PERCENT_STRING = "0.15"
        private const val TWENTY_PERCENT_STRING = "0.20"
        const val SUPPORTED_FROM_SOLO_VERSION = "3.3.12.1"
    }
}
