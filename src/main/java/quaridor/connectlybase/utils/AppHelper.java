package quaridor.connectlybase.utils;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

/**
 * The API and socket base URLs. The host preference of the debug settings picks them: host 1 uses
 * the custom hosts saved from the settings dialog, every other host the default endpoints.
 */
public class AppHelper {

    static final int HOST_CUSTOM = 1;
    static final String DEFAULT_API_HOST = "http://api.chat-app.example:8686/v1/";
    static final String DEFAULT_SOCKET_HOST = "http://ws01.chat-app.example:8080";
    static final String KEY_CUSTOM_API_HOST = "custom_api_host";
    static final String KEY_CUSTOM_SOCKET_HOST = "custom_socket_host";

    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    AppPreferences settings;
    @Inject
    Context context;

    public AppHelper() {
    }

    public String getApiHost() {
        if (settings.getHost() == HOST_CUSTOM) {
            return sharedPreferences.getString(KEY_CUSTOM_API_HOST, DEFAULT_API_HOST);
        }
        return DEFAULT_API_HOST;
    }

    public String getSocketHost() {
        if (settings.getHost() == HOST_CUSTOM) {
            return sharedPreferences.getString(KEY_CUSTOM_SOCKET_HOST, DEFAULT_SOCKET_HOST);
        }
        return DEFAULT_SOCKET_HOST;
    }

    public String getApiUrl() {
        return getApiHost();
    }

    public String getSocketUrl() {
        return getSocketHost();
    }

    /**
     * Saves both hosts and selects the custom host, so they are used from the next start on.
     */
    public void setCustomHosts(String apiHost, String socketHost) {
        sharedPreferences.edit()
                .putString(KEY_CUSTOM_API_HOST, apiHost)
                .putString(KEY_CUSTOM_SOCKET_HOST, socketHost)
                .commit();
        settings.setHost(HOST_CUSTOM);
    }
}
