/*
 * Provides dependency injection for ReaderWebViewFragment. On attach it wraps the host context
 * with this fragment, checks that the fragment is not reattached to a different activity, and
 * calls inject once through ReaderWebViewFragment_GeneratedInjector. getContext and
 * onGetLayoutInflater both hand out wrapped contexts. The component manager is created lazily
 * under a lock.
 */
package com.fenvevo.merchant.reader.webview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.fenvevo.base.common.ui.SumUpBaseFragment;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ReaderWebViewFragment extends SumUpBaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Built once, on first attach or on a getContext call while attached, and then kept.
     * onAttach(Activity) compares its activity with each later host.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Read only while the base context is null: false makes getContext return null at that time
     * instead of a leftover wrapper.
     */
    private boolean disableGetContextFix;
    private boolean injected = false;

    public Hilt_ReaderWebViewFragment() {
    }

    public Hilt_ReaderWebViewFragment(int i) {
        super(i);
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return DaggerHandler.getReaderComponent();
    }

    @Override
    public Context getContext() {
        // Before attach the base context is null, so null is returned; otherwise the wrapper is
        // created on demand.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ReaderWebViewFragment_GeneratedInjector) generatedComponent()).injectReaderWebViewFragment((ReaderWebViewFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this fragment get a context that wraps this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment kept across activity recreation would still hold a wrapper for the old
        // activity, so this check fails rather than injecting into the new host with a stale
        // context.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The fix's switch is a Hilt application's binding; the SDK's own component has none, so the fix stays on.
            this.disableGetContextFix = false;
        }
    }

    @Override
    public void onAttach(Context context) {
        // The library's onAttach(Context) can call onAttach(Activity) for an activity host, so the
        // wrapper and injection may already exist here; both steps are guarded, so a repeat call
        // does nothing.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }
}
