/*
 * Creates a view binding on first read, caches it, and clears the cache after the fragment's view
 * lifecycle is destroyed, using an observer registered when the binding is created.
 */
package com.fenvevo.base.common.extensions

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>(
    private val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

    private var viewBinding: T? = null
    private val lifecycleObserver = BindingLifecycleObserver()

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // Reuses the cached binding; otherwise requireView() throws when read before the view
        // exists or after it is gone.
        viewBinding?.let { return it }
        val view = thisRef.requireView()
        thisRef.viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        return viewBindingFactory(view).also { viewBinding = it }
    }

    inner class BindingLifecycleObserver : DefaultLifecycleObserver {
        private val mainHandler = Handler(Looper.getMainLooper())

        override fun onDestroy(owner: LifecycleOwner) {
            // Removing itself before the clear means the next read re-registers the observer on
            // the new view lifecycle.
            owner.lifecycle.removeObserver(this)
            // Cleared on a later main thread message
            mainHandler.post { viewBinding = null }
        }

        override fun onResume(owner: LifecycleOwner) {
        }
    }
}
