package com.fenvevo.merchant.reader.managers

import android.content.Context
import android.content.SharedPreferences
import app.cardreader.ReaderConnectionType

/** The card reader the merchant set up (how it is reached) and the merchant's activation code, kept in preferences. */
class ReaderPreferencesManager(private val preferences: SharedPreferences, private val context: Context) {
    var activationCode: String?
        get() = preferences.getString(KEY_ACTIVATION_CODE, null)
        set(value) = preferences.edit().putString(KEY_ACTIVATION_CODE, value).apply()

    /** The cable or BLE; null before a reader is set up. */
    var connectionType: ReaderConnectionType?
        get() = preferences.getString(KEY_CONNECTION_TYPE, null)?.let { ReaderConnectionType.valueOf(it) }
        set(value) = preferences.edit().putString(KEY_CONNECTION_TYPE, value?.name).apply()

    /** The BLE reader's address. */
    var readerAddress: String?
        get() = preferences.getString(KEY_READER_ADDRESS, null)
        set(value) = preferences.edit().putString(KEY_READER_ADDRESS, value).apply()

    private companion object {
        const val KEY_ACTIVATION_CODE = "reader_activation_code"
        const val KEY_CONNECTION_TYPE = "reader_connection_type"
        const val KEY_READER_ADDRESS = "reader_address"
    }
}
