/*
 * Reader error codes. GENERIC_ERROR has a null code, so unboxing it throws NullPointerException.
 */
package reader.protocol;

public enum ErrorCode {
    OK(0),
    BAD_PARAM(65451),
    ENDPOINT_NOT_AVAILABLE(64516),
    GENERIC_ERROR(null);

    public final Integer code;

    ErrorCode(Integer errorCode) {
        this.code = errorCode;
    }
}
