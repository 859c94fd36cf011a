/*
 * Creates fragments for the FragmentManager, preferring Dagger providers over reflection. It loads
 * the named class, looks up a provider under that exact class, else under the first entry whose
 * key is that class or a subclass of it, and takes the fragment from that provider. Only when no
 * provider yields one does it call the public no-argument constructor, wrapping each reflection
 * failure in Fragment.InstantiationException.
 */
package com.fenvevo.base.common.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import java.lang.reflect.InvocationTargetException
import javax.inject.Inject
import javax.inject.Provider

class InjectFragmentFactory @Inject constructor(private val providerMap: Map<Class<out Fragment>, @JvmSuppressWildcards Provider<Fragment>>) :
  FragmentFactory() {
  override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
    var fragment: Fragment?
    val clazz = loadFragmentClass(classLoader, className)

    val provider = if (providerMap.containsKey(clazz)) {
      providerMap[clazz]
    }
    else {
      // The map's iteration order decides which entry wins when several registered subclasses of
      // clazz match.
      providerMap.entries.find {
        val key = it.key
        clazz.isAssignableFrom(key)
      }?.value
    }

    fragment = provider?.get()

    // Reached when no key matched or the chosen provider returned null.
    if (fragment == null) {
      fragment = try {
        loadFragmentClass(classLoader, className).getConstructor().newInstance()
      }
      catch (e: InstantiationException) {
        throw Fragment.InstantiationException(
          "Unable to instantiate fragment $className: make sure class name exists, is public, and has an empty constructor that is public",
          e)
      }
      catch (e: IllegalAccessException) {
        throw Fragment.InstantiationException(
          "Unable to instantiate fragment $className: make sure class name exists, is public, and has an empty constructor that is public",
          e)
      }
      catch (e: NoSuchMethodException) {
        throw Fragment.InstantiationException(
          "Unable to instantiate fragment $className: could not find Fragment constructor",
          e)
      }
      catch (e: InvocationTargetException) {
        throw Fragment.InstantiationException(
          "Unable to instantiate fragment $className: calling Fragment constructor caused an exception",
          e)
      }
    }
    return fragment
  }
}
