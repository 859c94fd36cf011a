/*
 * Success outcome identified only by its status code string, which alone drives equals, hashCode
 * and toString.
 */
package reader.protocol

class SuccessResult constructor(
  val statusCode: String,
) : ResultBase() {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SuccessResult) return false

    if (statusCode != other.statusCode) return false

    return true
  }

  override fun hashCode(): Int {
    return statusCode.hashCode()
  }

  override fun toString(): String = "Success(statusCode=$statusCode)"
}
