// Stand-in for the Bluetooth thermal receipt printer, a device outside this source tree: it reads what
// the tablet writes to the printer's serial port (the RFCOMM socket's output) and prints it as lines of
// text, so that a run or a test can see what was printed. Like a real printer it is set to one command
// set, ESC/POS or Star line mode; a command outside that set comes out as "[?1B xx]" in the text, as a
// printer set to the other dialect garbles it.
package printer

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset

class ThermalPrinterStandIn(private val star: Boolean, input: InputStream) {
    /** One printed line: its text (a raster image shows as "[image WxH]"), alignment 0 left, 1 centre, 2 right. */
    data class Line(val text: String, val align: Int, val bold: Boolean, val underline: Boolean, val size: Int)

    private val received = ByteArrayOutputStream()

    init {
        Thread {
            val buffer = ByteArray(4096)
            while (true) {
                val n = try { input.read(buffer) } catch (e: IOException) {
                    if (e.message == "Pipe closed") break
                    // The writing thread has ended; the next write comes from another one.
                    Thread.sleep(20); 0
                }
                if (n < 0) break
                synchronized(received) { received.write(buffer, 0, n) }
            }
        }.apply { isDaemon = true; start() }
    }

    /** Every line printed so far. */
    val lines: List<Line> get() = decode(synchronized(received) { received.toByteArray() })

    private fun codePage(n: Int): Charset = Charset.forName(
        when {
            star && n == 32 || !star && n == 16 -> "windows-1252"
            star && n == 4 || !star && n == 19 -> "IBM858"
            !star && n == 2 -> "IBM850"
            else -> "IBM437"
        }
    )

    private fun decode(b: ByteArray): List<Line> {
        val out = mutableListOf<Line>()
        val text = ByteArrayOutputStream()
        var charset = codePage(0)
        var align = 0
        var bold = false
        var underline = false
        var size = 1
        fun u(i: Int) = if (i < b.size) b[i].toInt() and 0xFF else 0
        fun unknown(vararg codes: Int) = text.write(codes.joinToString(" ", "[?", "]") { "%02X".format(it) }.toByteArray(charset))
        fun image(width: Int, height: Int) = out.add(Line("[image ${width}x$height]", align, false, false, 1))
        var i = 0
        while (i < b.size) {
            val c = u(i)
            when {
                c == 0x0A -> {
                    out.add(Line(String(text.toByteArray(), charset), align, bold, underline, size))
                    text.reset()
                    i++
                }
                c == 0x1B && u(i + 1) == 0x2D -> { underline = u(i + 2) % 48 != 0; i += 3 }
                c == 0x1B && !star && u(i + 1) == 0x74 -> { charset = codePage(u(i + 2)); i += 3 }
                c == 0x1B && !star && u(i + 1) == 0x61 -> { align = u(i + 2) % 48; i += 3 }
                c == 0x1B && !star && u(i + 1) == 0x45 -> { bold = u(i + 2) and 1 == 1; i += 3 }
                c == 0x1D && !star && u(i + 1) == 0x21 -> { size = (u(i + 2) and 0x0F) + 1; i += 3 }
                // GS v 0 m xL xH yL yH: a raster of (xL + 256 xH) bytes a row
                c == 0x1D && !star && u(i + 1) == 0x76 && u(i + 2) == 0x30 -> {
                    val width = u(i + 4) + 256 * u(i + 5)
                    val height = u(i + 6) + 256 * u(i + 7)
                    image(width * 8, height)
                    i += 8 + width * height
                }
                c == 0x1B && star && u(i + 1) == 0x52 -> i += 3
                c == 0x1B && star && u(i + 1) == 0x1D && u(i + 2) == 0x74 -> { charset = codePage(u(i + 3)); i += 4 }
                c == 0x1B && star && u(i + 1) == 0x1D && u(i + 2) == 0x61 -> { align = u(i + 3) % 48; i += 4 }
                c == 0x1B && star && u(i + 1) == 0x1E && u(i + 2) == 0x64 -> i += 4
                c == 0x1B && star && (u(i + 1) == 0x45 || u(i + 1) == 0x46) -> { bold = u(i + 1) == 0x45; i += 2 }
                c == 0x1B && star && u(i + 1) == 0x69 -> { size = u(i + 2) + 1; i += 4 }
                // ESC GS S m xL xH yL yH n: a raster of (xL + 256 xH) bytes a row
                c == 0x1B && star && u(i + 1) == 0x1D && u(i + 2) == 0x53 -> {
                    val width = u(i + 4) + 256 * u(i + 5)
                    val height = u(i + 6) + 256 * u(i + 7)
                    image(width * 8, height)
                    i += 9 + width * height
                }
                c == 0x1B || c == 0x1D -> { unknown(c, u(i + 1)); i += 2 }
                else -> { text.write(c); i++ }
            }
        }
        return out
    }
}
