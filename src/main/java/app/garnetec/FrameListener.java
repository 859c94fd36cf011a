/*
 * Callback that receives each complete frame as one byte array.
 */
package app.garnetec;

public interface FrameListener
{
  void onFrame(byte[] frame);
}
