/*
 * Push raw bytes in for frame assembly; reset drops any partial frame.
 */
package app.garnetec;

public interface FrameFeeder
{
  public void feed(byte[] data);
  public void reset();
}
