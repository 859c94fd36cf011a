/*
 * Keeps a single MigrationTrialInfo as Gson JSON under one key of the private "auth"
 * SharedPreferences file, serving as the MigrationTrialRepository. The public methods only
 * delegate to a private getter and setter: persisting writes the JSON, clearing passes null so the
 * key is removed, and reading parses the stored string back.
 */
package com.fenvevo.merchant.reader.identitylib.managers

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.fenvevo.migration.MigrationTrialInfo
import com.fenvevo.migration.MigrationTrialRepository
import javax.inject.Inject

class MigrationTrialPreferencesManager @Inject constructor(
    context: Context,
    private val gson: Gson
) : MigrationTrialRepository {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("auth", Context.MODE_PRIVATE)

    override fun clearMigrationTrialInfo() {
        setLastLoginMigrationTrialInfo(null)
    }

    override fun getLastMigrationTrialInfo(): MigrationTrialInfo? {
        return getLastLoginMigrationTrialInfo()
    }

    override fun persistLastMigrationTrialInfo(migrationTrialInfo: MigrationTrialInfo) {
        setLastLoginMigrationTrialInfo(migrationTrialInfo)
    }

    private fun getLastLoginMigrationTrialInfo(): MigrationTrialInfo? {
        val migrationTrialInfoJson = sharedPreferences.getString(
            PREFERENCE_LOGIN_MIGRATION_TRIAL_INFO_JSON, null
        )

        // A missing key gives a null string, which Gson turns into null; malformed JSON is caught
        // and also yields null, while any other exception propagates.
        return try {
            gson.fromJson(
                migrationTrialInfoJson,
                MigrationTrialInfo::class.java
            )
        } catch (exception: JsonSyntaxException) {
            null
        }
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk asynchronously, so a
     * following read sees the new value.
     */
    private fun setLastLoginMigrationTrialInfo(migrationTrialInfo: MigrationTrialInfo?) {
        if (migrationTrialInfo != null) {
            val json = gson.toJson(migrationTrialInfo)

            sharedPreferences.edit()
                .putString(PREFERENCE_LOGIN_MIGRATION_TRIAL_INFO_JSON, json).apply()
        } else {
            sharedPreferences.edit().remove(PREFERENCE_LOGIN_MIGRATION_TRIAL_INFO_JSON).apply()
        }
    }

    companion object {
        private const val PREFERENCE_LOGIN_MIGRATION_TRIAL_INFO_JSON =
            "loginMigrationTrialInfoJson"
    }
}
