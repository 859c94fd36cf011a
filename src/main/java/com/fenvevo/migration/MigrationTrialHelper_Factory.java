/*
 * Provider of MigrationTrialHelper. Each get call asks the repository provider for a
 * MigrationTrialRepository and builds a new helper from it, while newInstance builds a helper from
 * a repository the caller already holds.
 */
package com.fenvevo.migration;

import javax.inject.Provider;

public final class MigrationTrialHelper_Factory implements Provider {
    private final Provider repositoryProvider;

    public MigrationTrialHelper_Factory(Provider provider) {
        this.repositoryProvider = provider;
    }

    public static MigrationTrialHelper_Factory create(Provider provider) {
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
