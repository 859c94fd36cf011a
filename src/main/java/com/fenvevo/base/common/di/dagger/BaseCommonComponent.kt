/*
 * Declares the provision methods a host's component exposes, so the base's code can get
 * configuration, login state, token checking, expiry handling and the affiliate helper without
 * knowing the host's graph.
 */
package com.fenvevo.base.common.di.dagger

import com.fenvevo.base.common.affiliate.AffiliateHelper
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.config.LoginStateProvider
import com.fenvevo.base.common.token.AccessTokenChecker
import com.fenvevo.base.common.token.ExpiredTokenHandler

/**
 * What the base's screens take from the host's component (see BaseCommonInjectionManager).
 */
interface BaseCommonComponent {
    fun configProvider(): ConfigProvider
    fun loginStateProvider(): LoginStateProvider
    fun accessTokenChecker(): AccessTokenChecker
    fun expiredTokenHandler(): ExpiredTokenHandler
    fun affiliateHelper(): AffiliateHelper
}
