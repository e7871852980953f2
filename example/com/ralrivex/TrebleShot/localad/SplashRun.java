/*
 * Drives one full run of the splash against a freshly started AdService and prints what it saw.
 * The static Splace_Activity.ad_service_url ties the two together and must hold the service's
 * address before the activity is built. Time moves only when the main looper is idled, and the
 * sleeps between idles give the service's HTTP replies real time to arrive from their own thread.
 * The service is stopped last, once its impression count has been read.
 */
package com.ralrivex.TrebleShot.localad;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import adservice.AdService;
import com.ralrivex.TrebleShot.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start, not a test (README.md): it starts the ad-service stand-in on the sample data, or
 * on the file named by -Dads.data, points the splash at it, launches Splace_Activity as Android's
 * launcher does under Robolectric, grants the storage request as the person would, runs the main
 * looper through the delays and prints what happened.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashRun {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The path is relative to the working directory, and the service reads the file at once,
        // so a missing or malformed file fails here before anything launches.
        AdService service = new AdService(System.getProperty("ads.data", "stubs/adservice/sample.json"));
        Splace_Activity.ad_service_url = service.url();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Splace_Activity splash = Robolectric.buildActivity(Splace_Activity.class, launcher).setup().get();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idleFor(Duration.ofMillis(3300));
        // The storage request only appears after the 3300 ms idle above; before it, this is still
        // null.
        if (shadowOf(splash).getLastRequestedPermission() != null) {
            System.out.println("Storage asked for: granted");
            String[] storage = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
            shadowOf(app).grantPermissions(storage);
            // Request code 1 is the one the splash asks with, and both results are 0, which is
            // PackageManager.PERMISSION_GRANTED.
            splash.onRequestPermissionsResult(1, storage, new int[]{0, 0});
        }
        // 100 ms of the looper's clock each 20 ms, for 4 s: past the 2000 ms timer and the ad delays.
        View overlay = splash.findViewById(R.id.showingAd);
        int shown = View.GONE;
        // Each pass takes at least 20 ms of real time, so the 4000 ms allow at most 200 passes, or
        // 20 s of looper time.
        for (long end = System.currentTimeMillis() + 4000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            looper.idleFor(Duration.ofMillis(100));
            if (overlay.getVisibility() != shown) {
                shown = overlay.getVisibility();
                System.out.println(shown == View.VISIBLE ? "Overlay shown" : "Overlay hidden");
            }
        }
        for (videoplayer_Model entry : Splace_Activity.video_downloader) {
            System.out.println("Entry read: " + entry.packagename + ", splash " + entry.chaeck_ad_splash);
        }
        // getNextStartedActivity removes each intent it returns; intents without a component, such
        // as the permission request, are skipped.
        for (Intent intent; (intent = shadowOf(splash).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null) {
                System.out.println("Opened " + intent.getComponent().getShortClassName());
            }
        }
        System.out.println("Splash finished: " + splash.isFinishing());
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("Impressions counted: " + service.impressions(app.getPackageName()));
        service.stop();
    }
}
