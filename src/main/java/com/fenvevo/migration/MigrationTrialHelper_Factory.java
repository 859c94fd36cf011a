package com.fenvevo.migration;

import u8.a_2;

/**
 * Builds one MigrationTrialHelper per get(). The repository is taken from the provider at that
 * call, not at construction.
 */
public final class MigrationTrialHelper_Factory implements a_2 {
    private final a_2 repositoryProvider;

    public MigrationTrialHelper_Factory(a_2 provider) {
        this.repositoryProvider = provider;
    }

    public static MigrationTrialHelper_Factory create(a_2 provider) {
        return new MigrationTrialHelper_Factory(provider);
    }

    public static MigrationTrialHelper newInstance(MigrationTrialRepository migrationTrialRepository) {
        return new MigrationTrialHelper(migrationTrialRepository);
    }

    @Override
    public MigrationTrialHelper get() {
        return newInstance((MigrationTrialRepository) this.repositoryProvider.get());
    }
}
