package quaridor.connectlybase;

import android.os.Environment;

/**
 * Mutable process-wide static settings; any values assigned at runtime are lost when the process
 * ends.
 */
public class AppConfig
{
    public static String packageName;
    /**
     * Computed once, at class load, from the external storage root.
     */
    public static String storagePath = Environment.getExternalStorageDirectory().getPath() + "/Connectly";
    public static String clientSecret;
    public static String premiumGroupId;
    public static String playStoreUrl = "https://play.google.com/store/apps/details?id=";
    public static String shareUrl = "http://203.0.113.10:8181/groups/share";
    public static String homeAction;
    public static String folderName;
    public static boolean debug;
    public static int versionCode;
}
