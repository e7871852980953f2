/*
 * Tests the splash under Robolectric against the ad SDK stubs and a fresh AdService for each
 * launch. launch writes the rows to a temporary JSON file and starts a service on it. It then
 * points the static Splace_Activity.ad_service_url there, optionally grants storage and starts the
 * activity through the launcher intent. Time advances only through idleFor on the main looper.
 * runUntil mixes that with real sleeps, because the HTTP replies and the splash's timer both run
 * on real time.
 */
package com.ralrivex.TrebleShot.localad;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static com.ralrivex.TrebleShot.localad.Splace_Activity.video_downloader;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;

import adservice.AdService;
import com.ralrivex.TrebleShot.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Splace_ActivityTest {
    /**
     * The order matters: the assertArrayEquals on the storage request compares against this array
     * element by element.
     */
    private static final String[] STORAGE = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private AdService service;
    private Splace_Activity splash;

    @After
    public void stopService() {
        if (service != null) {
            service.stop();
        }
    }

    /** Serves these rows, then launches the splash as Android's launcher does. */
    private void launch(boolean granted, JSONObject... rows) throws Exception {
        // When a test launches twice, this stops the earlier server, so only one is ever running.
        stopService();
        File data = folder.newFile();
        // Zero rows write "[]", and the service then answers success 0 for every package.
        Files.write(data.toPath(), new JSONArray(List.of(rows)).toString().getBytes());
        service = new AdService(data.getPath());
        Splace_Activity.ad_service_url = service.url();
        // Left ungranted, the splash's storage request stays open for the test to answer through
        // onRequestPermissionsResult.
        if (granted) {
            shadowOf(app).grantPermissions(STORAGE);
        }
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Splace_Activity.class.getName(), launcher.getComponent().getClassName());
        splash = Robolectric.buildActivity(Splace_Activity.class, launcher).setup().get();
    }

    /** The sample row of stubs/, with these keys set. */
    private static JSONObject row(String... keysAndValues) throws Exception {
        // The sample is re-read on every call, so each row is a new object that put can change
        // without touching other rows.
        JSONObject row = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/adservice/sample.json")))).getJSONObject(0);
        // Arguments alternate key and value: row("fb_inter1", "first") sets one key, row() returns
        // the sample unchanged, and an odd count throws on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    /** Runs the main looper, 100 ms of its clock each 20 ms, until done or realMillis have passed. */
    private static boolean runUntil(BooleanSupplier done, long realMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + realMillis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each pass advances the looper clock by 100 ms and sleeps 20 ms of real time. So 2600
            // real ms allow at most 130 passes, or 13000 ms of looper time.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    /** The activities that the splash opened since the last call, the permission request left out. */
    private List<String> opened() {
        List<String> names = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(splash).getNextStartedActivity()) != null; ) {
            // Intents without a component, such as the permission request, are dropped; every
            // intent taken is gone from the queue for later calls.
            if (intent.getComponent() != null) {
                names.add(intent.getComponent().getShortClassName());
            }
        }
        return names;
    }

    private View overlay() {
        return splash.findViewById(R.id.showingAd);
    }

    /** Launches with one row for this app, runs the whole splash and checks it opened StartActivity once. */
    private void runToStart(String... keysAndValues) throws Exception {
        launch(true, row(keysAndValues));
        // 3300 ms of looper time carry the splash past its opening delay; the storage test shows
        // that nothing is requested before it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3300));
        // There is no early stop: the full 2600 ms run, so a second StartActivity from a late
        // timer would show up in the assert.
        runUntil(() -> false, 2600);
        assertEquals(List.of(".localad.StartActivity"), opened());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launchOpensFullScreenWithoutTitleAndOverlayHidden() throws Exception {
        launch(true);
        assertTrue(splash.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(View.GONE, overlay().getVisibility());
    }

    @Test
    public void startScreenOpens() {
        assertEquals(Lifecycle.State.RESUMED, Robolectric.buildActivity(StartActivity.class).setup().get().getLifecycle().getCurrentState());
    }

    @Test
    public void storageIsAskedForAndOnlyAGrantGoesOn() throws Exception {
        launch(false, row("chaeck_ad_splash", "off"));
        assertEquals(null, shadowOf(splash).getLastRequestedPermission());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3300));
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);

        // One denial of the two is enough: the splash finishes without opening anything, even
        // after 2600 ms more.
        splash.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        runUntil(() -> false, 2600);
        assertTrue(splash.isFinishing());
        assertEquals(List.of(), opened());

        launch(false, row("chaeck_ad_splash", "off"));
        splash.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(runUntil(splash::isFinishing, 5000));
        assertEquals(List.of(".localad.StartActivity"), opened());
    }

    @Test
    public void fetchReplacesTheListWithThisAppsEntries() throws Exception {
        // Seeded with a blank entry, so that a size of 2 afterwards proves the list was replaced
        // and not appended to.
        video_downloader.clear();
        video_downloader.add(new videoplayer_Model());
        // Three rows are served; the service drops the other.app one, leaving "first" and "second"
        // in that order.
        launch(true, row("chaeck_ad_splash", "off", "fb_inter1", "first"), row("packagename", "other.app"), row("fb_inter1", "second"));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3300));
        assertTrue(runUntil(() -> video_downloader.size() == 2, 5000));
        assertEquals("first", video_downloader.get(0).fb_inter1);
        assertEquals("second", video_downloader.get(1).fb_inter1);
    }

    @Test
    public void splashValueChoosesThePathAndStartOpensOnce() throws Exception {
        runToStart("chaeck_ad_splash", "startapp");
        runToStart("chaeck_ad_splash", "OFF");
        runToStart("chaeck_ad_splash", "Admob");
    }

    @Test
    public void timerOpensStartWhereTheReplyMovesNothingOn() throws Exception {
        JSONObject broken = row("chaeck_ad_splash", "off");
        broken.remove("fb_banner2");
        // Two replies that move nothing on: one with no row for this app (success 0), and one with
        // a good row followed by a row lacking fb_banner2.
        for (JSONObject[] rows : new JSONObject[][]{{row("packagename", "other.app")}, {row("fb_inter1", "kept"), broken}}) {
            launch(true, rows);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3300));
            long fetched = System.currentTimeMillis();
            assertTrue(runUntil(splash::isFinishing, 3000));
            // In runUntil the looper clock runs about five times faster than real time, so this
            // checks that the timer waits close to 2 s of real time.
            assertTrue(System.currentTimeMillis() - fetched >= 1900);
            assertEquals(List.of(".localad.StartActivity"), opened());
        }
        assertEquals(1, video_downloader.size());
        assertEquals("kept", video_downloader.get(0).fb_inter1);

        // Port 0 picks any free port. This server answers success 1 with an empty data array,
        // which AdService never sends.
        HttpServer noEntries = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        noEntries.createContext("/", exchange -> {
            byte[] body = "{\"success\":1,\"data\":[]}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        noEntries.start();
        launch(true);
        // Overwritten after launch, yet it still takes effect, because the splash only posts once
        // the looper has run.
        Splace_Activity.ad_service_url = "http://127.0.0.1:" + noEntries.getAddress().getPort() + "/";
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3300));
        assertTrue(runUntil(splash::isFinishing, 3000));
        noEntries.stop(0);
        assertEquals(List.of(".localad.StartActivity"), opened());
    }

    @Test
    public void failedRequestOpensStartAtOnceAndOnce() throws Exception {
        launch(true, row());
        // AdService answers every path under gone/ with 404, so the request fails.
        Splace_Activity.ad_service_url = service.url() + "gone/";
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3300));
        // 1600 ms of real time is short of the timer's 2 s, so a failed request must open
        // StartActivity without waiting. The 2100 ms after it give a leftover timer the chance to
        // open it a second time.
        assertTrue(runUntil(splash::isFinishing, 1600));
        runUntil(() -> false, 2100);
        assertEquals(List.of(".localad.StartActivity"), opened());
    }

    /** The network's interstitial: overlay for 3300 ms, the ad, then StartActivity; with no id, StartActivity. */
    private void showsAdThenStart(String network, String idKey) throws Exception {
        launch(true, row("chaeck_ad_splash", network));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3300));
        assertTrue(runUntil(() -> overlay().getVisibility() == View.VISIBLE, 5000));
        // From here only looper time moves: after 3100 ms the overlay is still up and nothing has
        // opened, and after 3300 ms it is gone and StartActivity has opened.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(View.VISIBLE, overlay().getVisibility());
        assertEquals(List.of(), opened());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, overlay().getVisibility());
        assertEquals(List.of(".localad.StartActivity"), opened());
        assertTrue(splash.isFinishing());

        // An empty id makes the stub's load fail, so StartActivity opens and the overlay ends
        // hidden.
        launch(true, row("chaeck_ad_splash", network, idKey, ""));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3300));
        assertTrue(runUntil(splash::isFinishing, 5000));
        assertEquals(View.GONE, overlay().getVisibility());
        assertEquals(List.of(".localad.StartActivity"), opened());
    }

    @Test
    public void admobSplashShowsTheAdOrTheErrorCode() throws Exception {
        showsAdThenStart("admob", "admob_splash_interid");
        // The last toast comes from the empty-id launch: "1" is the error code the Google stub
        // gives for an empty ad unit id.
        assertEquals("1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyTheFirstAdmobImpressionIsReported() throws Exception {
        for (int expected : new int[]{1, 0}) {
            // Each launch starts a new service with no counts, yet the second launch reports no
            // impression. So whatever blocks a repeat report outlives both the activity and the
            // service.
            launch(true, row("chaeck_ad_splash", "admob"));
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3300));
            assertTrue(runUntil(splash::isFinishing, 5000));
            // For 0 the wait can never be satisfied, so it runs the full 2 s to give a late report
            // time to arrive.
            runUntil(() -> service.impressions(app.getPackageName()) > expected, 2000);
            assertEquals(expected, service.impressions(app.getPackageName()));
        }
    }

    @Test
    public void facebookSplashShowsTheAd() throws Exception {
        showsAdThenStart("fb", "fb_inter1");
    }

    @Test
    public void appnextSplashShowsTheAd() throws Exception {
        showsAdThenStart("appnext", "appnext_inter_id");
    }

    @Test
    public void backHidesTheOverlayAndDoesNothingElse() throws Exception {
        launch(true, row("chaeck_ad_splash", "fb"));
        // Pressed before the overlay ever shows, back neither finishes the splash nor stops the ad
        // path, which still shows the overlay below.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3300));
        assertTrue(runUntil(() -> overlay().getVisibility() == View.VISIBLE, 5000));
        splash.onBackPressed();
        assertEquals(View.GONE, overlay().getVisibility());
        assertFalse(splash.isFinishing());
    }
}
