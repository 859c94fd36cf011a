package com.fenvevo.base.common.di

import com.fenvevo.base.common.di.dagger.BaseCommonComponent

/**
 * Must be assigned before the first read, or lateinit access throws
 * UninitializedPropertyAccessException.
 */
object BaseCommonInjectionManager {

  /**
   * A static holder for the [BaseCommonComponent]
   */
  lateinit var baseCommonComponent: BaseCommonComponent
}
