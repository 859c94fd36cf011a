/*
 * Zero-argument function that always returns 5; companion holds a shared instance.
 */
package reader.protocol

class ConstantFiveFunction : () -> Int {
  override fun invoke(): Int = 5

  companion object {
    val instance = ConstantFiveFunction()
  }
}
