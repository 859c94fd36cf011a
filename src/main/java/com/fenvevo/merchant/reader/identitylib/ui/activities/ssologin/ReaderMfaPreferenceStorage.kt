/*
 * Reads the MFA software key ID from the preference storage named auth under key mfaKeyId,
 * fetching it again on each access; this class never writes that value.
 */
package com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin

import com.fenvevo.base.common.storage.PreferenceStorage
import com.fenvevo.base.common.storage.PreferenceStorageBuilder
import javax.inject.Inject

class ReaderMfaPreferenceStorage @Inject constructor(
    preferenceStorageBuilder: PreferenceStorageBuilder,
) {

    private val preferenceStorage: PreferenceStorage = preferenceStorageBuilder.build("auth")

    val softwareKeyId: String?
        get() = preferenceStorage.getString(SOFTWARE_KEY_ID)

    companion object {
        private const val SOFTWARE_KEY_ID = "mfaKeyId"
    }
}
