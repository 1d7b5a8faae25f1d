package quaridor.connectlybase.data.api.model;

/**
 * Holds a mobile token and an app name, readable only through getters; the Parcelable wrapper sets
 * the fields by reflection.
 */
public class VerificationResponse {

    private String mobileToken;
    private String appName;

    public String getMobileToken() {
        return mobileToken;
    }

    public String getAppName() {
        return appName;
    }
}
