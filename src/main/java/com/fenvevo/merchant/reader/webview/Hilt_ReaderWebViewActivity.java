/*
 * Provides dependency injection for ReaderWebViewActivity. The constructor registers a
 * context-available listener, and that listener calls inject. inject casts the reader component
 * from DaggerHandler to ReaderWebViewActivity_GeneratedInjector and fills the subclass's members.
 * The component manager is built lazily on its own, and generatedComponent does not consult it.
 */
package com.fenvevo.merchant.reader.webview;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.fenvevo.base.common.ui.SumUpBaseActivity;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ReaderWebViewActivity extends SumUpBaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the double-checked read in componentManager sees a fully built manager
     * written by another thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject so that any call after the first does nothing.
     */
    private boolean injected = false;

    @Override
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return DaggerHandler.getReaderComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the inherited factory to Hilt's activity factory helper, which returns the factory
        // this activity uses for its view models.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ReaderWebViewActivity_GeneratedInjector) generatedComponent()).injectReaderWebViewActivity((ReaderWebViewActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    public Hilt_ReaderWebViewActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Members stay unset during construction and are filled when the activity's context
        // becomes available in onCreate.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ReaderWebViewActivity.this.inject();
            }
        });
    }
}
