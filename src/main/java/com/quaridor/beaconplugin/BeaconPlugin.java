/*
 * Process-wide singleton entry point. init stores the application context and the id, then builds
 * a BeaconRegionNotifier, which starts fetching and monitoring beacons. Only the first init takes
 * effect; later calls log a warning and keep the existing notifier.
 */
package com.quaridor.beaconplugin;

import android.content.Context;
import android.util.Log;

public class BeaconPlugin {
    private static final BeaconPlugin INSTANCE = new BeaconPlugin();

    private Context appContext;
    private String appId;
    private BeaconRegionNotifier beaconProvider;
    private boolean initialized;

    private BeaconPlugin() {
    }

    public static void init(Context context, String appId, String apiUrl, int iconRes) {
        // Passing the application context keeps the singleton from holding a caller's Activity.
        INSTANCE.initialize(context.getApplicationContext(), appId, apiUrl, iconRes);
    }

    private void initialize(Context context, String appId, String apiUrl, int iconRes) {
        if (initialized) {
            Log.w(BeaconPlugin.class.getName(), "BeaconPlugin: Init called twice, ignoring...");
        } else {
            this.appContext = context;
            this.appId = appId;
            initialized = true;
            beaconProvider = new BeaconRegionNotifier(context, apiUrl, iconRes);
        }
    }
}
