/*
 * Holds a string and Compose changed flags so a text-only composable can be called again on
 * recomposition; variant 0 renders MenuHeader, 1 MenuItemInfo, 2 HeaderItem and any other value
 * OutlinedText.
 */
package app.menu;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.menu.HeaderItemKt;
import app.ui.misc.OutlinedTextKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
public final class ComposeTextCall implements Function2 {
  // Selects which composable invoke renders
  public final int variant;
  public final int changed;
  public final String text;

  /**
   * i becomes changed and i2 the variant, the reverse of the field order.
   */
  public ComposeTextCall(String str, int i, int i2) {
    this.variant = i2;
    this.text = str;
    this.changed = i;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    int i = this.variant;
    Composer composer = (Composer) obj;
    ((Integer) obj2).intValue();
    int i2 = this.changed;
    String str = this.text;
    switch (i) {
      case 0:
        MainMenuKt.MenuHeader(str, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        break;
      case 1:
        MainMenuKt.MenuItemInfo(str, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        break;
      case 2:
        HeaderItemKt.HeaderItem(str, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        break;
      default:
        OutlinedTextKt.OutlinedText(str, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        break;
    }
    return Unit.INSTANCE;
  }
}
