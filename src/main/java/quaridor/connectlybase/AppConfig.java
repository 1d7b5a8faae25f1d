package quaridor.connectlybase;

import android.os.Environment;

/**
 * Mutable process-wide static settings; any values assigned at runtime are lost when the process
 * ends.
 */
public class AppConfig
{
    public static String apiUrl;
    /**
     * Computed once, at class load, from the external storage root.
     */
    public static String storagePath = Environment.getExternalStorageDirectory().getPath() + "/Connectly";
    public static String cachePath;
    public static String userName;
    public static String playStoreUrl = "https://play.google.com/store/apps/details?id=";
    public static String shareUrl = "http://203.0.113.10:8181/groups/share";
    public static String sessionKey;
    public static String userEmail;
    public static boolean isLoggedIn;
    public static int versionCode;
}
