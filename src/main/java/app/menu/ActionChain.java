/*
 * Bundles an action with a ScreenViewModel so one callback runs the action and then closes panels.
 * variant picks the follow-up: 0 calls hideMenu, 1 writes false to both menuOpen and detailsOpen,
 * and any other value calls hideDetails. In each branch the action runs before the state change.
 */
package app.menu;

import app.featureflags.ScreenViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
public final class ActionChain implements Function0 {
  // Selects which follow-up runs after the action
  public final int variant;
  public final Function0 action;
  public final ScreenViewModel settings;

  public ActionChain(Function0 nodeFactory, ScreenViewModel screenViewModel, int i) {
    this.variant = i;
    this.action = nodeFactory;
    this.settings = screenViewModel;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    int i = this.variant;
    ScreenViewModel screenViewModel = this.settings;
    Function0 nodeFactory = this.action;
    switch (i) {
      case 0:
        nodeFactory.invoke();
        screenViewModel.hideMenu();
        break;
      case 1:
        // Only this branch checks the action for null; when it is null, neither the action nor the
        // two flow writes run.
        if (nodeFactory != null) {
          nodeFactory.invoke();
          MutableStateFlow customerStateFlow = screenViewModel.menuOpen;
          Boolean bool = Boolean.FALSE;
          customerStateFlow.getClass();
          customerStateFlow.setValue(bool);
          MutableStateFlow customerStateFlow2 = screenViewModel.detailsOpen;
          customerStateFlow2.getClass();
          customerStateFlow2.setValue(bool);
          break;
        }
        break;
      default:
        nodeFactory.invoke();
        screenViewModel.hideDetails();
        break;
    }
    return Unit.INSTANCE;
  }
}
