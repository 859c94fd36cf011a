package com.fenvevo.migration;

/**
 * Keeps the last failed migration trial (see MigrationTrialHelper).
 */
public interface MigrationTrialRepository {
    MigrationTrialInfo getLastMigrationTrialInfo();

    void persistLastMigrationTrialInfo(MigrationTrialInfo migrationTrialInfo);

    void clearMigrationTrialInfo();
}
