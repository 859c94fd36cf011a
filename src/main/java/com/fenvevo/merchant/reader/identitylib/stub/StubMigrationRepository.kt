/*
 * Migration trial repository that keeps nothing: persisted info is dropped, so
 * getLastMigrationTrialInfo returns null even right after a persist.
 */
package com.fenvevo.merchant.reader.identitylib.stub

import com.fenvevo.migration.MigrationTrialInfo
import com.fenvevo.migration.MigrationTrialRepository
import javax.inject.Inject

class StubMigrationRepository @Inject constructor() : MigrationTrialRepository {
    override fun persistLastMigrationTrialInfo(migrationTrialInfo: MigrationTrialInfo) {}
    override fun getLastMigrationTrialInfo(): MigrationTrialInfo? = null
    override fun clearMigrationTrialInfo() {}
}
