/*
 * Shows a full-screen splash that checks storage permissions, asks the ad service for this
 * package's ad settings, stores them in video_downloader, and then either shows one splash
 * interstitial or goes straight to StartActivity. Two paths race to leave the screen. One is a
 * 2000 ms Timer that opens StartActivity on its own. The other is the server response, which
 * cancels that timer and picks a network from the first entry's chaeck_ad_splash value. The
 * isTimerStarted flag sits between the two paths, and the response starts an ad or navigates only
 * while it is still false. Each ad network path shows showingAd for 3300 ms after a load, then
 * displays the ad, and opens StartActivity when the ad closes or fails.
 */
package com.ralrivex.TrebleShot.localad;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.ralrivex.TrebleShot.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splace_Activity extends AppCompatActivity {
    /**
     * Holds this activity, assigned in onCreate before the delayed check runs. The permission
     * check, the impression request and the AdMob failure toast read it.
     */
    private Context mContext;
    /**
     * Facebook interstitial built in loadfbinter. It lives in a field because the delayed runnable
     * posted from onAdLoaded calls show() on it later.
     */
    private InterstitialAd interstitialAd;
    /**
     * Public and static, so it outlives this activity. Each successful response's entries replace
     * what it held.
     */
    public static ArrayList<videoplayer_Model> video_downloader = new ArrayList<>();
    /**
     * Matched in onRequestPermissionsResult to recognise the storage request made by
     * requestPermission.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * View shown between an ad loading and being displayed. The back key hides it instead of
     * leaving the screen.
     */
    private LinearLayout showingAd;
    /**
     * Fallback timer from starttimer. It stays null until permissions are confirmed, so every
     * cancel in the response handlers checks for null first.
     */
    private Timer tm;
    /**
     * Written by the timer task on the Timer's own thread and read by the HTTP callbacks, hence
     * volatile. A true value means the timer has already opened StartActivity.
     */
    volatile boolean isTimerStarted;
    AsyncHttpClient client_snaptube = new AsyncHttpClient();
    /**
     * Success code of the last settings reply. Only the value 1 makes the handler rebuild the list
     * and choose a splash path.
     */
    int success = 0;
    /**
     * Written fully qualified because the simple name InterstitialAd already refers to the
     * imported Facebook class.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /** Base address of the ad service; a run or a test points it at another server. */
    public static String ad_service_url = "https://ads.example/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform requires requestWindowFeature to run before setContentView adds content, so
        // this order must be kept.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splace__screen);
        mContext = this;
        // Cleared so that no earlier timer run can block the response handlers on this instance.
        isTimerStarted = false;
        showingAd = findViewById(R.id.showingAd);

        // The whole flow waits 3300 ms and runs only above LOLLIPOP (API 22 and later).
        // Any exception from it is swallowed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                        // With both storage permissions already granted, the settings request and
                        // the fallback timer start together. Otherwise the same pair starts from
                        // onRequestPermissionsResult once the user grants both.
                        if (checkPermission()) {
                            getdata_Snaptube();
                            starttimer();
                        } else {
                            requestPermission();
                        }
                    }
                } catch (Exception e) {
                }
            }
        }, 3300L);
    }

    /**
     * Posts this app's package name to get_Creative_Apps.php. On a JSON reply whose success is 1,
     * it rebuilds video_downloader from the data array, one videoplayer_Model per element, and
     * then chooses the splash path. Because the URL is built by plain concatenation,
     * ad_service_url must end with a slash.
     */
    private void getdata_Snaptube() {
        RequestParams params = new RequestParams();
        params.put("packagename",getApplicationContext().getPackageName());
        client_snaptube.post(ad_service_url + "adservice/get_Creative_Apps.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("Response_add", response.toString());
                try {
                    // A reply without an integer success key throws here and is caught at the end.
                    // Any value other than 1 leaves both video_downloader and the timer untouched,
                    // so the timer later opens StartActivity.
                    success = response.getInt("success");
                    if (success == 1) {
                        // The list is emptied before parsing starts. A JSONException part-way
                        // through the loop therefore leaves it holding only the entries read so
                        // far.
                        video_downloader.clear();
                        JSONArray jsonArray = response.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject c = jsonArray.getJSONObject(i);
                            Log.i("ARRAY : ", "" + c);
                            // check_native is read as a boolean and every other key as a string. A
                            // missing key in any element throws JSONException, which stops the
                            // loop before the timer is cancelled.
                            boolean check_native = c.getBoolean("check_native");
                            String native_url = c.getString("native_url");
                            String packagename = c.getString("packagename");
                            String startapp = c.getString("startapp");

                            String admob_appid = c.getString("admob_appid");
                            String admob_splash_interid = c.getString("admob_splash_interid");
                            String admob_interid = c.getString("admob_interid");
                            String admob_nativeid = c.getString("admob_nativeid");
                            String admob_bannerid = c.getString("admob_bannerid");

                            String appnext_inter_id = c.getString("appnext_inter_id");
                            String appnext_native_id = c.getString("appnext_native_id");
                            String appnext_banner_id = c.getString("appnext_banner_id");

                            String gamezop_url = c.getString("gamezop_url");
                            String check_gamezop_btn = c.getString("check_gamezop_btn");

                            String check_ad_banner = c.getString("check_ad_banner");
                            String check_ad_native = c.getString("check_ad_native");
                            String chaeck_ad_splash = c.getString("chaeck_ad_splash");
                            String check_ad_start_inter = c.getString("check_ad_start_inter");
                            String check_ad_taptostart_inter = c.getString("check_ad_taptostart_inter");
                            String check_ad_adview_exit = c.getString("check_ad_adview_exit");
                            String check_ad_homefrgmnt_inter = c.getString("check_ad_homefrgmnt_inter");
                            String check_textstream_inter = c.getString("check_textstream_inter");
                            String check_ad_texteditor_inter = c.getString("check_ad_texteditor_inter");

                            String fb_inter1 = c.getString("fb_inter1");
                            String fb_inter2 = c.getString("fb_inter2");
                            String fb_inter3 = c.getString("fb_inter3");
                            String fb_inter4 = c.getString("fb_inter4");
                            String fb_inter5 = c.getString("fb_inter5");
                            String fb_inter6 = c.getString("fb_inter6");
                            String fb_inter7 = c.getString("fb_inter7");

                            String fb_native_banner1 = c.getString("fb_native_banner1");
                            String fb_native_banner2 = c.getString("fb_native_banner2");
                            String fb_native_banner3 = c.getString("fb_native_banner3");
                            String fb_native_banner4 = c.getString("fb_native_banner4");
                            String fb_native_banner5 = c.getString("fb_native_banner5");

                            String fb_native1 = c.getString("fb_native1");

                            String fb_banner1 = c.getString("fb_banner1");
                            String fb_banner2 = c.getString("fb_banner2");

                            // Every element becomes a model, but only the first, at index 0, is
                            // read anywhere in this file.
                            videoplayer_Model video = new videoplayer_Model();

                            video.setCheck_native(check_native);
                            video.setNative_url(native_url);
                            video.setPackagename(packagename);
                            video.setStartapp(startapp);
                            video.setAdmob_appid(admob_appid);
                            video.setAdmob_splash_interid(admob_splash_interid);
                            video.setAdmob_interid(admob_interid);
                            video.setAdmob_nativeid(admob_nativeid);
                            video.setAdmob_bannerid(admob_bannerid);
                            video.setAppnext_inter_id(appnext_inter_id);
                            video.setAppnext_native_id(appnext_native_id);
                            video.setAppnext_banner_id(appnext_banner_id);
                            video.setGamezop_url(gamezop_url);
                            video.setCheck_gamezop_btn(check_gamezop_btn);
                            video.setCheck_ad_banner(check_ad_banner);
                            video.setCheck_ad_native(check_ad_native);
                            video.setChaeck_ad_splash(chaeck_ad_splash);
                            video.setCheck_ad_start_inter(check_ad_start_inter);
                            video.setCheck_ad_taptostart_inter(check_ad_taptostart_inter);
                            video.setCheck_ad_adview_exit(check_ad_adview_exit);
                            video.setCheck_ad_homefrgmnt_inter(check_ad_homefrgmnt_inter);
                            video.setCheck_textstream_inter(check_textstream_inter);
                            video.setCheck_ad_texteditor_inter(check_ad_texteditor_inter);

                            video.setFb_inter1(fb_inter1);
                            video.setFb_inter2(fb_inter2);
                            video.setFb_inter3(fb_inter3);
                            video.setFb_inter4(fb_inter4);
                            video.setFb_inter5(fb_inter5);
                            video.setFb_inter6(fb_inter6);
                            video.setFb_inter7(fb_inter7);

                            video.setFb_native_banner1(fb_native_banner1);
                            video.setFb_native_banner2(fb_native_banner2);
                            video.setFb_native_banner3(fb_native_banner3);
                            video.setFb_native_banner4(fb_native_banner4);
                            video.setFb_native_banner5(fb_native_banner5);

                            video.setFb_native1(fb_native1);

                            video.setFb_banner1(fb_banner1);
                            video.setFb_banner2(fb_banner2);
                            video_downloader.add(video);

                        }
                        // The splash network is chosen from the first entry only; with no entry,
                        // get(0) throws and the still running timer handles navigation. "admob"
                        // and "startapp" must match exactly in lowercase; "fb", "appnext" and
                        // "off" match in any case. Any other value falls through to the final else.
                        if (video_downloader.get(0).chaeck_ad_splash.equals("admob")) {
                            // The timer is cancelled before an ad is requested, so it cannot open
                            // StartActivity while the ad loads. If the timer has already fired,
                            // isTimerStarted is true and no ad is requested at all.
                            if(tm != null)
                            {
                                tm.cancel();
                                tm.purge();
                            }
                            if(!isTimerStarted)
                            {
                                Admob_callSplashAd();
                            }

                        } else if (video_downloader.get(0).chaeck_ad_splash.equalsIgnoreCase("fb")) {
                            if(tm != null)
                            {
                                tm.cancel();
                                tm.purge();
                            }
                            if(!isTimerStarted)
                            {
                                loadfbinter();
                            }

                        }else if (video_downloader.get(0).chaeck_ad_splash.equalsIgnoreCase("appnext")) {
                            if(tm != null)
                            {
                                tm.cancel();
                                tm.purge();
                            }
                            if(!isTimerStarted)
                            {
                                appnext_inter();
                            }

                        } else if (video_downloader.get(0).chaeck_ad_splash.equals("startapp")) {
                            if(tm != null)
                            {
                                tm.cancel();
                                tm.purge();
                            }
                            if(!isTimerStarted)
                            {
                                // The startapp value starts no splash ad on this screen and goes
                                // on to StartActivity at once.
                                Intent intent = new Intent(Splace_Activity.this, StartActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(intent);
                                finish();
                            }

                        } else if (video_downloader.get(0).chaeck_ad_splash.equalsIgnoreCase("off")) {
                            // The "off" value and unknown values both cancel the timer and finish
                            // at once, unless the timer has already opened StartActivity.
                            if(tm != null)
                            {
                                tm.cancel();
                            }
                            if(!isTimerStarted)
                            {
                                Intent intent = new Intent(Splace_Activity.this, StartActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(intent);
                                finish();
                            }
                        }else {
                            if(tm != null)
                            {
                                tm.cancel();
                            }
                            if(!isTimerStarted)
                            {
                                Intent intent = new Intent(Splace_Activity.this, StartActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                } catch (JSONException | IndexOutOfBoundsException e) {
                    // Both parse failures and an empty data array end here without navigating.
                    // From this point only the fallback timer can still leave the screen.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failed request cancels the timer and continues straight to StartActivity,
                // unless the timer has already opened it.
                if(tm != null)
                {
                    tm.cancel();
                }
                // Navigating here only while the flag is false keeps the failure path and the
                // timer from both opening StartActivity.
                if(!isTimerStarted)
                {
                    Intent intent = new Intent(Splace_Activity.this, StartActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }
                Log.e("Response : ", responseString);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

    }

    private Interstitial appnextinterstitial;

    /**
     * Builds an Appnext interstitial from the first entry's appnext_inter_id, registers its
     * callbacks and then loads it. It is only reached from the success handler after the list is
     * known to be non-empty, so get(0) has an entry. A click does nothing. A close or an error
     * opens StartActivity and finishes.
     */
    public void appnext_inter() {
        appnextinterstitial = new Interstitial(Splace_Activity.this, video_downloader.get(0).appnext_inter_id);
        try {
            appnextinterstitial.setOnAdClickedCallback(new OnAdClicked() {
                @Override
                public void adClicked() {
                }
            });
            appnextinterstitial.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(Splace_Activity.this, StartActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }
            });
            appnextinterstitial.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String s) {
                    Intent intent = new Intent(Splace_Activity.this, StartActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }
            });
            appnextinterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String s, AppnextAdCreativeType appnextAdCreativeType) {
                    // The splash stays on screen during the 3300 ms delay with showingAd visible.
                    // The activity finishes only after the ad is closed.
                    showingAd.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showingAd.setVisibility(View.GONE);
                            appnextinterstitial.showAd();
                        }
                    }, 3300L);
                }
            });

            appnextinterstitial.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a Facebook interstitial for the first entry's fb_inter1. Its listener shows showingAd
     * for 3300 ms after a load and then shows the ad. A dismissal or an error opens StartActivity
     * and finishes. Display, click and impression events are left empty.
     */
    public void loadfbinter() {
        interstitialAd = new InterstitialAd(Splace_Activity.this, video_downloader.get(0).fb_inter1);
        interstitialAd.loadAd();
        try {
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Intent intent = new Intent(Splace_Activity.this, StartActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Intent intent = new Intent(Splace_Activity.this, StartActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    showingAd.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showingAd.setVisibility(View.GONE);
                            interstitialAd.show();
                        }
                    }, 3300L);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Creates an AdMob interstitial with the first entry's admob_splash_interid, attaches its
     * listener, and then starts the load through requestNewInterstitial. That method needs
     * mInterstitialAd to be assigned here first. A load shows showingAd for 3300 ms before the ad.
     * A load failure or a close opens StartActivity.
     */
    private void Admob_callSplashAd() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        try {
            mInterstitialAd.setAdUnitId(video_downloader.get(0).admob_splash_interid);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showingAd.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showingAd.setVisibility(View.GONE);
                            mInterstitialAd.show();
                        }
                    }, 3300L);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // The numeric error code is shown as a short toast, and then the flow moves on
                    // as if no ad had been chosen.
                    Toast.makeText(mContext, "" + errorCode, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(Splace_Activity.this, StartActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    Log.e("ResponseImpression : ", "response.toString()");

                    // The impression is reported to the server only once per set of app data. The
                    // adImpression flag in the default SharedPreferences is set right after the
                    // first call to updateImpression, whether or not that request succeeds, so
                    // later impressions skip the report.
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Splace_Activity.this);
                    boolean isAdImpression = sharedPreferences.getBoolean("adImpression", false);
                    if (!isAdImpression) {
                        updateImpression();
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("adImpression", true);
                        editor.apply();
                    }
                }

                @Override
                public void onAdClosed() {

                    Intent intent = new Intent(Splace_Activity.this, StartActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }
            });
            requestNewInterstitial();
        } catch (Exception e) {
        }
    }

    /**
     * Builds an AdRequest and loads it into mInterstitialAd. Admob_callSplashAd calls it after
     * setting the unit id and listener, so the listener receives the load result.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }


    /**
     * Schedules a one-shot task 2000 ms ahead that marks isTimerStarted, opens StartActivity and
     * finishes this screen. The task runs on the Timer's background thread, not the main thread.
     * Each call replaces tm with a new Timer, so the response handlers can only cancel the latest
     * one.
     */
    public void starttimer() {

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The flag is set before navigating, so a response that arrives after this point
                // starts no ad and opens no second StartActivity.
                isTimerStarted = true;
                Intent intent = new Intent(Splace_Activity.this, StartActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
            }
        };
        tm = new Timer();
        tm.schedule(timerTask, 2000);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Resets the flag every time the activity returns to the foreground, which lets a later
        // response act again even if the timer already fired.
        isTimerStarted = false;
    }



    /**
     * Checks storage read and write access through mContext, which onCreate sets before posting
     * the delayed check.
     */
    private boolean checkPermission() {
        int readPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Both read and write access must be granted.
        return readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        // Read is listed first and write second, which fixes the grantResults order used below.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    /**
     * For the storage request code, both grants start the settings request and the timer, as in
     * onCreate. A denial or an empty result finishes the activity without opening StartActivity.
     * Other request codes are ignored. Index 1 holds the write result, because requestPermission
     * lists write second.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    getdata_Snaptube();
                    starttimer();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Separate client used only for the impression report, so it stays apart from the settings
     * request.
     */
    AsyncHttpClient client_updateImpression = new AsyncHttpClient();
    /**
     * Receives the success code of the impression reply.
     */
    int success_impression = 0;

    /**
     * Posts this app's package name to updateimpression.php and stores the reply's success code. A
     * failed request is silently ignored. In this file it is called only from the AdMob
     * onAdImpression callback, behind the adImpression preference.
     */
    public void updateImpression() {
        RequestParams params = new RequestParams();
        params.put("packagename", mContext.getPackageName());
        client_updateImpression.post(ad_service_url + "localadservice/updateimpression.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("ResponseImpression : ", response.toString());
                try {
                    success_impression = response.getInt("success");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

        });
    }

    /**
     * Back never leaves the splash screen. super.onBackPressed is not called, so the press only
     * hides showingAd when it is visible and does nothing otherwise.
     */
    @Override
    public void onBackPressed() {
        if (showingAd.getVisibility() == View.VISIBLE) {
            showingAd.setVisibility(View.GONE);
        }
    }
}
