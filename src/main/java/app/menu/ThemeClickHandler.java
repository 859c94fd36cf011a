/*
 * Turns a Boolean callback into a change on a FeatureFlagsViewModel, with variant choosing the
 * effect. 0 to 3 set a fixed MenuOption theme, 4 writes the Boolean straight into flagState, and
 * any other value launches a FlagUpdater coroutine on the view model scope with the Boolean and a
 * variant-specific code.
 */
package app.menu;

import androidx.lifecycle.ViewModelKt;

import app.featureflags.FeatureFlagsViewModel;
import app.featureflags.FlagUpdater;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function1;
public final class ThemeClickHandler implements Function1 {
  // Selects which action invoke performs
  public final int variant;
  public final FeatureFlagsViewModel viewModel;

  public ThemeClickHandler(FeatureFlagsViewModel viewModel, int i) {
    this.variant = i;
    this.viewModel = viewModel;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    int i = this.variant;
    FeatureFlagsViewModel featureFlagsViewModel = this.viewModel;
    Boolean bool = (Boolean) obj;
    switch (i) {
      case 0:
        // The result is discarded. Unboxing only makes a null argument throw. Variants 0 to 3 store
        // a fixed theme and ignore the Boolean's value.
        bool.booleanValue();
        featureFlagsViewModel.setTheme(MenuOption.STANDARD);
        break;
      case 1:
        bool.booleanValue();
        featureFlagsViewModel.setTheme(MenuOption.DARK);
        break;
      case 2:
        bool.booleanValue();
        featureFlagsViewModel.setTheme(MenuOption.GREEN);
        break;
      case 3:
        bool.booleanValue();
        featureFlagsViewModel.setTheme(MenuOption.PINK);
        break;
      case 4:
        // Variant 4 is the only synchronous flag write: the null check on the argument runs before
        // the flow is touched, then the Boolean itself becomes flagState's value.
        bool.getClass();
        MutableStateFlow customerStateFlow = featureFlagsViewModel.flagState;
        customerStateFlow.getClass();
        customerStateFlow.setValue(bool);
        break;
      case 5:
        // From here on the view model's scope owns the coroutine, so it is cancelled when the view
        // model is cleared, and invoke returns without waiting for the update.
        boolean booleanValue = ((Boolean) bool).booleanValue();
        featureFlagsViewModel.getClass();
        // The last FlagUpdater argument is the only difference between variants 5, 6, 7 and the
        // default: 6, 3, 4 and 5 respectively.
        BuildersKt.launch(ViewModelKt.getViewModelScope(featureFlagsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FlagUpdater(featureFlagsViewModel, booleanValue, null, 6));
        break;
      case 6:
        boolean booleanValue2 = ((Boolean) bool).booleanValue();
        featureFlagsViewModel.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(featureFlagsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FlagUpdater(featureFlagsViewModel, booleanValue2, null, 3));
        break;
      case 7:
        boolean booleanValue3 = ((Boolean) bool).booleanValue();
        featureFlagsViewModel.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(featureFlagsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FlagUpdater(featureFlagsViewModel, booleanValue3, null, 4));
        break;
      // Covers every variant outside 0 to 7, negatives included.
      default:
        boolean booleanValue4 = ((Boolean) bool).booleanValue();
        featureFlagsViewModel.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(featureFlagsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FlagUpdater(featureFlagsViewModel, booleanValue4, null, 5));
        break;
    }
    return kotlin.Unit.INSTANCE;
  }
}
