package app.garnetec;

import app.cardreader.ReaderConnectionType;

public abstract class CommandSwitchMap
{
  /**
   * Indexed by ReaderConnectionType ordinal. Ordinals 0 and 1 map to 1 and 2, and all others stay 0.
   */
  public static final int[] $SwitchMap$app$cardreader$ReaderConnectionType = new int[ReaderConnectionType.values().length];

  static {
    try {
      $SwitchMap$app$cardreader$ReaderConnectionType[0] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$cardreader$ReaderConnectionType[1] = 2;
    } catch (NoSuchFieldError e) {}
  }
}
