/*
 * Plain holder for a token and a data string. Both are set only through the two-argument
 * constructor.
 */
package com.quaridor.premiumapp.data.api.model;

public class Credentials {

    private String token;
    private String data;

    public Credentials() {
    }

    public Credentials(String token, String data) {
        this.token = token;
        this.data = data;
    }
}
