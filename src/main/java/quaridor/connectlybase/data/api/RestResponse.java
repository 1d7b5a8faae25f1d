/*
 * Wraps one server reply and sorts its error code into cases. Callers test isSuccess first and
 * then the code predicates. Those predicates compare with String.equals on the constant, so a null
 * errorCode makes all three false.
 */
package quaridor.connectlybase.data.api;

/**
 * The envelope of every server reply: {success, data, message, errorCode}.
 * errorCode "401" is an authentication error, "440" an expired token, "426" a required app update.
 */
public class RestResponse<T> {

    public static final String ERROR_AUTH = "401";
    public static final String ERROR_TOKEN_EXPIRED = "440";
    public static final String ERROR_UPDATE_REQUIRED = "426";

    private boolean success;
    private T data;
    private String message;
    private String errorCode;

    public RestResponse(boolean success, T data, String message, String errorCode) {
        this.success = success;
        this.data = data;
        this.message = message;
        this.errorCode = errorCode;
    }

    /**
     * isSuccess and isSuccessful return the same flag, as do getData and getBody, and getMessage
     * and getErrorMessage.
     */
    public boolean isSuccess() {
        return success;
    }

    public boolean isSuccessful() {
        return success;
    }

    public T getData() {
        return data;
    }

    public T getBody() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return message;
    }

    /**
     * Builds a new RuntimeException on every call, so two calls never return the same object; a
     * null message gives an exception with a null message.
     */
    public Throwable getError() {
        return new RuntimeException(message);
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * An expired token also counts as an auth error: "440" makes both isAuthError and
     * isTokenExpired true, while "401" makes only isAuthError true.
     */
    public boolean isAuthError() {
        return ERROR_AUTH.equals(errorCode) || isTokenExpired();
    }

    public boolean isTokenExpired() {
        return ERROR_TOKEN_EXPIRED.equals(errorCode);
    }

    public boolean isUpdateRequired() {
        return ERROR_UPDATE_REQUIRED.equals(errorCode);
    }
}
