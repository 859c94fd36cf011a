/*
 * Picks the string resource that names the device kind.
 */
package com.fenvevo.merchant.reader.usecase

import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.merchant.reader.R
import javax.inject.Inject

class GetMobileDeviceTypeUseCase @Inject constructor(
    private val configProvider: ConfigProvider,
) {
    /**
     * Branch order matters: the register-app flag wins, so a tablet running that app still gets
     * the register-app string.
     */
    operator fun invoke(isTablet: Boolean): Int = when {
        configProvider.isRegisterApp -> R.string.sumup_pos_lite
        isTablet -> R.string.sumup_tablet
        else -> R.string.sumup_phone
    }
}
