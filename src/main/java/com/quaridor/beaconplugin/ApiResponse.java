/*
 * Holds a success flag and a body, filled by Gson from API responses.
 */
package com.quaridor.beaconplugin;

class ApiResponse<T> {
    boolean successful;
    T body;

    public boolean isSuccessful() {
        return successful;
    }

    public T getBody() {
        return body;
    }
}
