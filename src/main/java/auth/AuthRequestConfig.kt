package auth

import android.net.Uri

/**
 * Settings for one auth request; scopes and params may be null.
 */
data class AuthRequestConfig(
    val clientId: String,
    val redirectUri: Uri,
    val scopes: List<String>?,
    val params: Map<String, String>?,
    val showAsTrustedWebActivity: Boolean,
)
