/*
 * Builds StubMigrationRepository objects for Provider consumers, and get() constructs a new
 * repository per call, so two get() calls never return the same object.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

import javax.inject.Provider;

public final class StubMigrationRepository_Factory implements Provider<StubMigrationRepository> {
  @Override
  public StubMigrationRepository get() {
    return newInstance();
  }

  public static StubMigrationRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * get() also uses this static entry point, so both paths construct the repository the same way.
   */
  public static StubMigrationRepository newInstance() {
    return new StubMigrationRepository();
  }

  public static final class InstanceHolder {
    private static final StubMigrationRepository_Factory INSTANCE = new StubMigrationRepository_Factory();

    private InstanceHolder() {}
  }
}
