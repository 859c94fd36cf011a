package app.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The app's own preferences (set-up state, per-driver settings). */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

/** The store of the SettingBase keys (taximeter, counters, trip state). */
val Context.settingBaseDataStore: DataStore<Preferences> by preferencesDataStore(name = "setting_base")

/** The store of the ConfigSetting keys (features and devices set up by the server). */
val Context.configSettingDataStore: DataStore<Preferences> by preferencesDataStore(name = "config_setting")
