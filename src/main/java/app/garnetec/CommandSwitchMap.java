package app.garnetec;

import app.cardreader.CardReaderCommand;

public abstract class CommandSwitchMap
{
  /**
   * Indexed by CardReaderCommand ordinal. Ordinals 0 and 1 map to 1 and 2, and all others stay 0.
   */
  public static final int[] $SwitchMap$app$cardreader$CardReaderCommand = new int[CardReaderCommand.values().length];

  static {
    try {
      $SwitchMap$app$cardreader$CardReaderCommand[0] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$cardreader$CardReaderCommand[1] = 2;
    } catch (NoSuchFieldError e) {}
  }
}
