/*
 * Runs the app under Robolectric and waits until the beacon library monitors the region the server
 * lists. The test then fakes entering it by running the library's intent processor with monitoring
 * data. With the keyguard unrestricted, the page screen must open with the beacon's title and URL.
 * With restricted input mode set, no screen may start until the notification is tapped.
 */
package com.quaridor.beaconplugin;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.altbeacon.beacon.BeaconIntentProcessor;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.service.MonitoringData;
import org.junit.Test;
import org.robolectric.Robolectric;

import quaridor.testing.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The beacons the server lists are watched from the start; coming near one opens
 * its page, or, on a locked phone, tells of it in a notification that opens the page.
 */
public class BeaconPluginTest extends AppTest {

    private Region watchedBeacon() {
        startApp();
        BeaconManager beacons = BeaconManager.getInstanceForApplication(app());
        // The region can be registered after startApp returns, so the test polls until one
        // appears.
        waitFor("the server's beacon to be watched", () -> !beacons.getMonitoredRegions().isEmpty());
        // The first monitored region is taken, and its three identifiers are pinned to the
        // expected beacon.
        Region region = beacons.getMonitoredRegions().iterator().next();
        assertEquals("f7826da6-4fa2-4e98-8024-bc5b71e0893e", region.getId1().toString());
        assertEquals(1, region.getId2().toInt());
        assertEquals(1, region.getId3().toInt());
        return region;
    }

    /** What the beacon library's scan delivers when the phone enters the region. */
    private static void enter(Region region) {
        // MonitoringData with true marks the phone as inside the region, which is an entry event.
        Intent entered = new Intent(app(), BeaconIntentProcessor.class)
                .putExtra("monitoringData", new MonitoringData(true, region));
        // handleIntent runs the processor on the test thread, so the app's reaction starts before
        // enter returns.
        Robolectric.buildIntentService(BeaconIntentProcessor.class, entered).create().handleIntent();
    }

    @Test
    public void comingNearABeaconOpensItsPage() {
        Region region = watchedBeacon();

        enter(region);

        WebUrlViewActivity page = waitForScreen(WebUrlViewActivity.class);
        assertEquals("Welcome desk", page.getTitle().toString());
        // The page's WebView is expected as the first child of the content view.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://127.0.0.1/welcome", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void onALockedPhoneTheBeaconIsToldInANotification() {
        Region region = watchedBeacon();
        KeyguardManager keyguard = (KeyguardManager) app().getSystemService(Context.KEYGUARD_SERVICE);
        // Restricted input mode is how the test makes the phone look locked.
        shadowOf(keyguard).setinRestrictedInputMode(true);

        enter(region);

        // Nothing may be started directly; the page must come only from the notification.
        assertTrue(shadowOf(app()).peekNextStartedActivity() == null);
        tapNotification("Welcome desk");
        assertTrue(screen instanceof WebUrlViewActivity);
        assertEquals("http://127.0.0.1/welcome", screen.getIntent().getStringExtra("web_url"));
    }
}
