/*
 * Registers ReaderTroubleshootingViewModel with Hilt's view-model lookup in two parts.
 * BindsModule, in the view-model component, binds the class into the ViewModel map. KeyModule, in
 * the activity-retained component, adds the class's fully qualified name to the key set.
 */
package com.fenvevo.merchant.reader.troubleshooting;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ReaderTroubleshootingViewModel.class
)
public final class ReaderTroubleshootingViewModel_HiltModules {
  private ReaderTroubleshootingViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(ReaderTroubleshootingViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the view model's fully qualified class name exactly, because this string is the
      // key its map entry is found under.
      return "com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingViewModel";
    }
  }
}
