package com.fenvevo.merchant.reader.identitylib.util

import android.content.Context
import java.util.UUID

object Utils {
    /** This installation's device id: made once and kept in the SDK's preferences. */
    class DeviceUuidFactory(context: Context) {
        private val preferences = context.getSharedPreferences("device_id", Context.MODE_PRIVATE)

        val deviceUuid: String
            get() = preferences.getString("device_id", null)
                ?: UUID.randomUUID().toString().also { preferences.edit().putString("device_id", it).apply() }
    }
}
