/*
 * Holds a username and password given at construction. When the page calls getCredentials through
 * the JavaScript interface, it returns them as the Gson JSON form of a Credentials object.
 */
package com.quaridor.premiumapp.home;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.quaridor.premiumapp.data.api.model.Credentials;
import com.google.gson.Gson;

/**
 * JavaScript bridge that hands the stored credentials to the page loaded in the web view.
 */
public class CredentialsBridge {
    private WebUrlViewActivity activity;
    private String username;
    private String password;

    public CredentialsBridge(WebUrlViewActivity activity, String username, String password) {
        this.activity = activity;
        this.username=username;
        this.password=password;
        Log.d("JSInterface::","Called------------------------------");
    }

    /**
     * Only methods with this annotation can be called from JavaScript once the object is attached
     * to a web view.
     */
    @JavascriptInterface
    public String getCredentials() {
        Log.d("getCredentials::","Called------------------------------");

        Credentials credentials=new Credentials(username,password);
        // A new Gson is built on every call, and no state is kept between calls.
        Gson gson = new Gson();
        String data = gson.toJson(credentials);
        return data;
    }
}
