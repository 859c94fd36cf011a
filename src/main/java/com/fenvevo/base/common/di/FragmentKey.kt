package com.fenvevo.base.common.di

import androidx.fragment.app.Fragment
import dagger.MapKey
import kotlin.reflect.KClass

/**
 * Value is the class object of Fragment which this @Provides is associated with
 */
@MapKey
annotation class FragmentKey(val value: KClass<out Fragment>)
