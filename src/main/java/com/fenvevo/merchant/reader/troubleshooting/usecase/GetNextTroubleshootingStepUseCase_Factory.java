/*
 * Provider of GetNextTroubleshootingStepUseCase: create() gives back the one shared factory, and
 * get() makes a new use case each time, so two get() calls never return the same object.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase;

import javax.inject.Provider;

public final class GetNextTroubleshootingStepUseCase_Factory implements Provider {
  @Override
  public GetNextTroubleshootingStepUseCase get() {
    return newInstance();
  }

  public static GetNextTroubleshootingStepUseCase_Factory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * Static entry point that builds the use case without going through the factory object at all.
   */
  public static GetNextTroubleshootingStepUseCase newInstance() {
    return new GetNextTroubleshootingStepUseCase();
  }

  public static final class InstanceHolder {
    private static final GetNextTroubleshootingStepUseCase_Factory INSTANCE = new GetNextTroubleshootingStepUseCase_Factory();

    private InstanceHolder() {
    }

    public static GetNextTroubleshootingStepUseCase_Factory getInstance() {
      return INSTANCE;
    }
  }
}
