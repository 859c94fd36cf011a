/*
 * Splits a byte stream into frames that end with two consecutive 0x0E bytes. Partial data builds
 * up in outputStream, and each finished frame, with both delimiter bytes included, goes to
 * transport.onFrame. Because pendingEnd persists between calls, the delimiter pair may span two
 * feed calls.
 */
package app.garnetec;

import com.fenvevo.reader.core.garnetec.transport.BtSmartGarneTecTransport;

import java.io.ByteArrayOutputStream;

public final class GarneTecFrameDecoder
implements FrameFeeder
{
  /**
   * Held per decoder, and reset() clears it.
   */
  public boolean pendingEnd = false;
  public BtSmartGarneTecTransport transport;
  public ByteArrayOutputStream outputStream;

  @Override
  public final void reset() {
        if (outputStream != null) outputStream.reset();
        pendingEnd = false;
    }

  @Override
  public final void feed(byte[] buffer) {
    ByteArrayOutputStream out = outputStream;
    for (int i = 0; i < buffer.length; i++) {
          out.write(buffer[i]);
          if (buffer[i] == 0x0E) { // 0x0E is the frame delimiter byte
            if (pendingEnd) {
              // Two consecutive 0x0E bytes complete a frame
              pendingEnd = false;
              byte[] frame = out.toByteArray();
              out.reset();
              transport.onFrame(frame);
            } else {
              pendingEnd = true;
            }
          } else {
            pendingEnd = false;
          }
        }
    }
}
