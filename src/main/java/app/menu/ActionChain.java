package app.menu;

import app.featureflags.ScreenViewModel;

import app.flow.k1_2;

import l9.a_2;

import lazy.z;

/**
 * Runs the wrapped action first, then closes menu or detail state on the view model. If the action
 * throws, no state is changed.
 */
public final class ActionChain implements a_2 {
  // Selects which follow-up runs after the action
  public final int variant;
  public final a_2 action;
  public final ScreenViewModel settings;

  public ActionChain(a_2 nodeFactory, ScreenViewModel screenViewModel, int i) {
    this.variant = i;
    this.action = nodeFactory;
    this.settings = screenViewModel;
  }

  @Override // l9.a_2
  public final Object invoke() {
    int i = this.variant;
    ScreenViewModel screenViewModel = this.settings;
    a_2 nodeFactory = this.action;
    switch (i) {
      case 0:
        nodeFactory.invoke();
        screenViewModel.hideMenu();
        break;
      case 1:
        // Only variant 1 tolerates a null action, and then it does nothing. Variants 0 and the
        // default throw NullPointerException on a null action.
        if (nodeFactory != null) {
          nodeFactory.invoke();
          // Sets menuOpen and detailsOpen to false directly, without going through hideMenu or
          // hideDetails.
          k1_2 customerStateFlow = screenViewModel.menuOpen;
          Boolean bool = Boolean.FALSE;
          customerStateFlow.getClass();
          customerStateFlow.k(null, bool);
          k1_2 customerStateFlow2 = screenViewModel.detailsOpen;
          customerStateFlow2.getClass();
          customerStateFlow2.k(null, bool);
          break;
        }
        break;
      default:
        nodeFactory.invoke();
        screenViewModel.hideDetails();
        break;
    }
    return z.a;
  }
}
