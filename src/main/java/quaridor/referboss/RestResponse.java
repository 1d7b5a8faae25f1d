package quaridor.referboss;

/**
 * Envelope of the referral server's JSON answers; only the data part is read.
 */
class RestResponse<T> {

    final boolean success;
    final T data;

    RestResponse(boolean success, T data) {
        this.success = success;
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
