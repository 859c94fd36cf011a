/*
 * Hilt module in the singleton component that binds MigrationTrialRepository to
 * MigrationTrialPreferencesManager, so injecting the interface yields the SharedPreferences-backed
 * manager.
 */
package com.fenvevo.merchant.reader.identitylib.managers

import com.fenvevo.migration.MigrationTrialRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface HiltMigrationTrialModule {
    @Binds
    fun bindsMigrationTrialRepository(
        migrationTrialPreferencesManager: MigrationTrialPreferencesManager
    ): MigrationTrialRepository
}
