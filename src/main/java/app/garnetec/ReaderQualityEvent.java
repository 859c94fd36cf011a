/*
 * Pairs a quality report with the raw response bytes it was built from, for posting on the event
 * bus; the bytes are null when a failure produced the report.
 */
package app.garnetec;

import app.util2.ByteUtils;

public final class ReaderQualityEvent
{
  public final ReaderQualityReport indicator;
  public final byte[] response;
  
  public ReaderQualityEvent(ReaderQualityReport indicator, byte[] response)
  {
    this.indicator = indicator;
    this.response = response;
  }
  
  @Override
  public final String toString()
  {
    StringBuilder sb = new StringBuilder("ReaderQualityIndicatorEvent{mReaderQualityIndicator=");
    sb.append(this.indicator);
    sb.append(", mReaderResponse=");
    sb.append(ByteUtils.bytesToHexOrNull(this.response));
    sb.append('}');
    return sb.toString();
  }
}
