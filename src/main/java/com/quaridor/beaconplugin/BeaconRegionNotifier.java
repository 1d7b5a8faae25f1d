/*
 * Fetches the beacon list from the API, saves it as JSON in private preferences, and monitors one
 * region per beacon, so the beacon library reports entries back through the BootstrapNotifier
 * methods. On entry the saved list is read back and matched by major and minor. A match that
 * differs from the last notified beacon either posts a notification when the screen is locked or
 * opens the URL in WebUrlViewActivity at once. The beacons_list preference key links the fetch
 * path to the entry path, and currentBeacon is the only state carried between events.
 */
package com.quaridor.beaconplugin;

import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.startup.BootstrapNotifier;
import org.altbeacon.beacon.startup.RegionBootstrap;

import retrofit2.Retrofit;

import rx.schedulers.Schedulers;

public class BeaconRegionNotifier implements BootstrapNotifier {
    private final SharedPreferences prefs;
    private final BeaconApi api;
    private final Context context;
    private final int iconRes;
    /**
     * Last beacon that was notified. Repeats are suppressed while the reported major and minor
     * stay the same.
     */
    private BeaconInfo currentBeacon;
    private RegionBootstrap regionBootstrap;

    BeaconRegionNotifier(Context context, String apiUrl, int iconRes) {
        this.context = context;
        this.iconRes = iconRes;
        prefs = context.getSharedPreferences("pref_beacons", Context.MODE_PRIVATE);

        // Gson converts the JSON body and the RxJava adapter lets fetchBeacons return an
        // Observable.
        api = new Retrofit.Builder()
                .baseUrl(apiUrl)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create())
                .build()
                .create(BeaconApi.class);


        BeaconManager beaconManager = BeaconManager.getInstanceForApplication(context);
        beaconManager.setRegionStatePeristenceEnabled(false);
        beaconManager.setBackgroundMode(true);
        beaconManager.setBackgroundBetweenScanPeriod(1200L);
        beaconManager.getBeaconParsers().add(
                new BeaconParser().
                        setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));
        // The fetch is started last, so the manager and parser are configured before any region
        // from the response is monitored.
        loadBeacons();
        Log.d("BeaconProvider", "Beacon init");
    }

    /**
     * Runs the request on the io scheduler. With no observeOn, the handlers also run there. A
     * response that is not successful is dropped and errors are only printed, so in either case no
     * regions get monitored.
     */
    private void loadBeacons() {
        api.fetchBeacons()
                .subscribeOn(Schedulers.io())
                .subscribe(new rx.functions.Action1<ApiResponse<List<BeaconInfo>>>() {
                    @Override public void call(ApiResponse<List<BeaconInfo>> response) {
                        if (response.isSuccessful()) {
                            monitorBeacons(response.getBody());
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private void monitorBeacons(List<BeaconInfo> beacons) {
        Log.d("BeaconProvider", new Gson().toJson(beacons));
        List<Region> regions = new ArrayList<>();
        // The list is saved before regions are built so didEnterRegion can find it later.
        prefs.edit().putString("beacons_list", new Gson().toJson(beacons)).apply();
        for (int i = 0; i < beacons.size(); i++) {
            BeaconInfo beaconInfo = beacons.get(i);
            // Region ids are the package string plus the list index, so the third beacon gets the
            // suffix 2.
            regions.add(new Region(
                    "com.quaridor.beaconplugin" + i,
                    Identifier.parse(beaconInfo.uuid),
                    Identifier.fromInt(beaconInfo.major),
                    Identifier.fromInt(beaconInfo.minor)));
        }

        // Creating the bootstrap starts monitoring these regions, with this object receiving the
        // callbacks.
        regionBootstrap = new RegionBootstrap(this, regions);
    }

    @Override public Context getApplicationContext() {
        return context;
    }

    /**
     * Matching uses only id2 and id3 (major and minor); uuid is not compared.
     */
    @Override public void didEnterRegion(Region region) {
        Log.d("BeaconProvider", region.toString());
        // Null until the first successful fetch, so entries before then are ignored.
        String beaconString = prefs.getString("beacons_list", null);
        if (beaconString != null) {
            try {
                int major = region.getId2().toInt();
                int minor = region.getId3().toInt();
                List<BeaconInfo> beaconInfoList = new Gson().fromJson(beaconString,
                        new com.google.gson.reflect.TypeToken<List<BeaconInfo>>() {
                        }.getType());

                if (beaconInfoList != null) {
                    for (BeaconInfo beaconInfo : beaconInfoList) {
                        // Example: if currentBeacon is 1/5 and the region reports 1/5, nothing
                        // fires. A region reporting 1/6 notifies the listed beacon 1/6, which
                        // becomes current. Later list entries with the same major and minor then
                        // fail the first test, so duplicates notify only once.
                        if ((currentBeacon == null || currentBeacon.major != major
                                || currentBeacon.minor != minor) &&
                                beaconInfo.major == major &&
                                beaconInfo.minor == minor) {
                            currentBeacon = beaconInfo;
                            notifyBeacon(beaconInfo);
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On a locked screen, posts a notification that opens the page when tapped. Otherwise the page
     * is launched directly.
     */
    private void notifyBeacon(BeaconInfo beacon) {
        if (isKeyguardLocked()) {
            Intent intent = WebUrlViewActivity.createIntent(context, beacon.title, beacon.url);
            // NEW_TASK is required to start an activity from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // minor serves as both the request code and the notification id. Beacons sharing a
            // minor therefore replace each other's notification, and FLAG_UPDATE_CURRENT refreshes
            // the extras of the shared PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, beacon.minor, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(iconRes)
                    .setContentTitle(context.getString(R2.string.app_name))
                    .setContentText(beacon.title)
                    .setContentIntent(pendingIntent)
                    .setDefaults(-1)
                    .setAutoCancel(true);
            NotificationManagerCompat.from(context).notify(beacon.minor, builder.build());
        } else {
            showUrl(beacon.title, beacon.url);
        }
    }

    private boolean isKeyguardLocked() {
        KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return myKM.inKeyguardRestrictedInputMode();
    }

    private void showUrl(String title, String url) {
        Log.d("BeaconProvider", "Show URl: " + url);
        Intent intent = WebUrlViewActivity.createIntent(context, title, url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Exit and state events are only logged; exit also shows the region in a toast.
     */
    @Override public void didExitRegion(Region region) {
        Log.d("TAG", "Exit region");
        Toast.makeText(context, region.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override public void didDetermineStateForRegion(int i, Region region) {
        Log.d("TAG", "Determine state " + region.toString());
    }
}
