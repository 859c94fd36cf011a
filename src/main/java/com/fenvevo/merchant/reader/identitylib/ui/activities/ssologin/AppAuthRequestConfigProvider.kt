/*
 * Builds the AuthRequestConfig that starts the SSO login, taking the client ID, redirect URI,
 * request parameters and browser mode from injected config, device, locale and MFA storage.
 * getAuthRequestConfig is the only entry point, and each property it reads is computed on every
 * call, so a changed register-app flag, locale or stored key ID applies to the next request.
 */
package com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin

import android.content.Context
import android.net.Uri
import auth.AuthRequestConfig
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.base.common.network.UriWrapper
import com.fenvevo.base.common.util.LocaleUtils
import javax.inject.Inject

class AppAuthRequestConfigProvider @Inject constructor(
    private val context: Context,
    private val deviceInformation: DeviceInformation,
    private val configProvider: ConfigProvider,
    private val localeUtils: LocaleUtils,
    private val mfaPreferenceStorage: ReaderMfaPreferenceStorage,
    private val uriWrapper: UriWrapper,
) {

    @Suppress("DEPRECATION")
    fun getAuthRequestConfig(
        loginHint: String? = null,
        isMigration: Boolean = false,
    ): AuthRequestConfig {
        return AuthRequestConfig(
            clientId = clientId,
            redirectUri = redirectUri,
            scopes = listOf("profile:write"),
            authParam = getParams(loginHint),
            shouldOpenInTrustedWebActivity = shouldShowTrustedWebActivity(isMigration),
        )
    }

    private val clientId: String
        get() {
            // The register-app flag picks the client ID; the same flag adds kiosk_mode and decides
            // the browser mode during migration.
            return if (configProvider.isRegisterApp()) {
                REGISTER_APP_CLIENT_ID
            } else {
                MERCHANT_APP_CLIENT_ID
            }
        }

    private val deviceUUID: String
        get() = deviceInformation.deviceId

    @Suppress("DEPRECATION")
    private fun getParams(loginHint: String?): Map<String, String> {
        val locale = localeUtils.currentLocale().toString()
        val paramsBuilder = mutableMapOf(
            "ui_locales" to locale,
            "device_id" to deviceUUID
        )
        // login_hint is added only when a hint is passed, so the default null leaves it out.
        loginHint?.let {
            paramsBuilder["login_hint"] = it
        }
        if (configProvider.isRegisterApp()) {
            paramsBuilder["kiosk_mode"] = "true"
        }
        // The stored MFA software key ID is sent as key_id when present; with no stored key the
        // parameter is absent.
        mfaPreferenceStorage.softwareKeyId?.let {
            paramsBuilder[HEADER_KEY_ID] = it
        }

        return paramsBuilder
    }

    private val redirectUri: Uri
        get() {
            return uriWrapper.parse(context.packageName + "://auth-callback")
        }

    /**
     * Outside migration the trusted web activity is always used; during migration only the
     * register app uses it.
     */
    private fun shouldShowTrustedWebActivity(isMigration: Boolean) =
        if (isMigration)
            configProvider.isRegisterApp()
        else
            true

    private companion object {
        const val MERCHANT_APP_CLIENT_ID = "YOUR_MERCHANT_APP_CLIENT_ID"
        const val REGISTER_APP_CLIENT_ID = "YOUR_REGISTER_APP_CLIENT_ID"

        const val HEADER_KEY_ID = "key_id"
    }
}
