/*
 * Hands out GetCardReaderPageIconUseCase objects that need no inputs; create returns one shared
 * factory, and every get builds a fresh use case through newInstance.
 */
package com.fenvevo.merchant.reader.usecase;

import u8.a_2;

public final class GetCardReaderPageIconUseCase_Factory implements a_2 {
  @Override
  public GetCardReaderPageIconUseCase get() {
    return newInstance();
  }

  public static GetCardReaderPageIconUseCase_Factory create() {
    return InstanceHolder.instance();
  }

  public static GetCardReaderPageIconUseCase newInstance() {
    return new GetCardReaderPageIconUseCase();
  }

  /**
   * The JVM builds INSTANCE once, when this holder class is first initialized by a call to
   * instance.
   */
  public static final class InstanceHolder {
    private static final GetCardReaderPageIconUseCase_Factory INSTANCE = new GetCardReaderPageIconUseCase_Factory();

    private InstanceHolder() {}

    public static GetCardReaderPageIconUseCase_Factory instance() {
      return INSTANCE;
    }
  }
}
