/*
 * Captures a label, a click handler and Compose changed flags so a menu or button composable can
 * be called again when its scope recomposes. variant picks the target: 0 MenuItemRegular, 1
 * SectionItem, 2 the taximeter menuItem, and any other value AcceptButton. Each call gets the same
 * label, handler, composer and adjusted flags.
 */
package app.menu;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.button.ButtonsKt;
import app.ui.menu.MenuItemSection;
import menu.taximeter.TaximeterMenusKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
public final class ComposeActionCall implements Function2 {
  // Selects which composable invoke renders
  public final int variant;
  public final int changed;
  public final Function0 onClick;
  public final String text;

  /**
   * Parameter order is not field order: i is stored as changed and i2 as variant.
   */
  public ComposeActionCall(String str, Function0 nodeFactory, int i, int i2) {
    this.variant = i2;
    this.text = str;
    this.onClick = nodeFactory;
    this.changed = i;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    int i = this.variant;
    Composer composer = (Composer) obj;
    Integer num = (Integer) obj2;
    int i2 = this.changed;
    Function0 nodeFactory = this.onClick;
    String str = this.text;
    switch (i) {
      case 0:
        // The Integer argument is only unboxed, which throws on null; its value is unused. The
        // flags passed on have bit 0 of changed set, e.g. 4 becomes 5, before updateChangedFlags.
        num.intValue();
        MainMenuKt.MenuItemRegular(str, nodeFactory, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        break;
      case 1:
        num.getClass();
        MenuItemSection.SectionItem(str, nodeFactory, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        break;
      case 2:
        num.intValue();
        TaximeterMenusKt.menuItem(str, nodeFactory, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        break;
      default:
        num.intValue();
        ButtonsKt.AcceptButton(str, nodeFactory, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        break;
    }
    return Unit.INSTANCE;
  }
}
