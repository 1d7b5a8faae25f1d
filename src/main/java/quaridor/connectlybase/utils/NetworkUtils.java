/*
 * Classifies the current connection using the ConnectivityManager's active network, which the
 * second method returns unchanged.
 */
package quaridor.connectlybase.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    private NetworkUtils() {
        throw new AssertionError("No instances");
    }

    // 0 = not connected, 1 = Wi-Fi, 2 = any other network
    public static int getNetworkType(Context context) {
        int networkType = 0;
        // This is null when no network is active. A network that exists but is not connected also
        // counts as 0.
        NetworkInfo networkInfo = getActiveNetworkInfo2(context);
        if (networkInfo != null && networkInfo.isConnected()) {
            networkType = networkInfo.getType() == ConnectivityManager.TYPE_WIFI
                    ? 1 : 2;
        }
        return networkType;
    }

    public static NetworkInfo getActiveNetworkInfo2(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context
                .CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo();
    }
}
