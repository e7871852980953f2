/*
 * Holds one ad-settings row as the service serves it, with every value but check_native kept as a
 * string. Each setter only assigns its argument, null included, and the fields are public as well,
 * so nothing here checks or converts a value. After a fetch, Splace_Activity.video_downloader
 * holds one instance per row served for this app, in the served order, and replaces whatever it
 * held before.
 */
package com.ralrivex.TrebleShot.localad;

/**
 * One entry of the ad service's "data": the ad settings that the splash keeps in
 * Splace_Activity.video_downloader for the rest of the app.
 */
public class videoplayer_Model {
    /**
     * This is the only boolean, so it reads false until it is set.
     */
    public boolean check_native;
    public String native_url;
    /**
     * The service serves only rows whose packagename equals the one posted, so after a fetch every
     * entry carries this app's package name.
     */
    public String packagename;
    public String startapp;
    public String admob_appid;
    /**
     * Used when chaeck_ad_splash is "admob". An empty id makes the Google stub fail with code 1,
     * which the splash shows as the toast "1" before opening StartActivity.
     */
    public String admob_splash_interid;
    public String admob_interid;
    public String admob_nativeid;
    public String admob_bannerid;
    /**
     * Used as the placement id when chaeck_ad_splash is "appnext". An empty one fails the load,
     * and StartActivity then opens without the overlay being left showing.
     */
    public String appnext_inter_id;
    public String appnext_native_id;
    public String appnext_banner_id;
    public String gamezop_url;
    public String check_gamezop_btn;
    public String check_ad_banner;
    public String check_ad_native;
    /**
     * Chooses the splash path. "admob", "fb" and "appnext" show that network's interstitial under
     * the showingAd overlay and then open StartActivity; "startapp", "off", "OFF" and "Admob" each
     * also end in exactly one StartActivity.
     */
    public String chaeck_ad_splash;
    public String check_ad_start_inter;
    public String check_ad_taptostart_inter;
    public String check_ad_adview_exit;
    public String check_ad_homefrgmnt_inter;
    public String check_textstream_inter;
    public String check_ad_texteditor_inter;
    /**
     * Used as the Facebook placement id when chaeck_ad_splash is "fb". As with the other networks,
     * an empty one skips the ad and opens StartActivity.
     */
    public String fb_inter1;
    public String fb_inter2;
    public String fb_inter3;
    public String fb_inter4;
    public String fb_inter5;
    public String fb_inter6;
    public String fb_inter7;
    public String fb_native_banner1;
    public String fb_native_banner2;
    public String fb_native_banner3;
    public String fb_native_banner4;
    public String fb_native_banner5;
    public String fb_native1;
    public String fb_banner1;
    /**
     * A served row that lacks this key never reaches video_downloader: with the rows "kept" and
     * then one without it, the list ends with only "kept".
     */
    public String fb_banner2;

    public void setCheck_native(boolean check_native) { this.check_native = check_native; }
    public void setNative_url(String native_url) { this.native_url = native_url; }
    public void setPackagename(String packagename) { this.packagename = packagename; }
    public void setStartapp(String startapp) { this.startapp = startapp; }
    public void setAdmob_appid(String admob_appid) { this.admob_appid = admob_appid; }
    public void setAdmob_splash_interid(String admob_splash_interid) { this.admob_splash_interid = admob_splash_interid; }
    public void setAdmob_interid(String admob_interid) { this.admob_interid = admob_interid; }
    public void setAdmob_nativeid(String admob_nativeid) { this.admob_nativeid = admob_nativeid; }
    public void setAdmob_bannerid(String admob_bannerid) { this.admob_bannerid = admob_bannerid; }
    public void setAppnext_inter_id(String appnext_inter_id) { this.appnext_inter_id = appnext_inter_id; }
    public void setAppnext_native_id(String appnext_native_id) { this.appnext_native_id = appnext_native_id; }
    public void setAppnext_banner_id(String appnext_banner_id) { this.appnext_banner_id = appnext_banner_id; }
    public void setGamezop_url(String gamezop_url) { this.gamezop_url = gamezop_url; }
    public void setCheck_gamezop_btn(String check_gamezop_btn) { this.check_gamezop_btn = check_gamezop_btn; }
    public void setCheck_ad_banner(String check_ad_banner) { this.check_ad_banner = check_ad_banner; }
    public void setCheck_ad_native(String check_ad_native) { this.check_ad_native = check_ad_native; }
    public void setChaeck_ad_splash(String chaeck_ad_splash) { this.chaeck_ad_splash = chaeck_ad_splash; }
    public void setCheck_ad_start_inter(String check_ad_start_inter) { this.check_ad_start_inter = check_ad_start_inter; }
    public void setCheck_ad_taptostart_inter(String check_ad_taptostart_inter) { this.check_ad_taptostart_inter = check_ad_taptostart_inter; }
    public void setCheck_ad_adview_exit(String check_ad_adview_exit) { this.check_ad_adview_exit = check_ad_adview_exit; }
    public void setCheck_ad_homefrgmnt_inter(String check_ad_homefrgmnt_inter) { this.check_ad_homefrgmnt_inter = check_ad_homefrgmnt_inter; }
    public void setCheck_textstream_inter(String check_textstream_inter) { this.check_textstream_inter = check_textstream_inter; }
    public void setCheck_ad_texteditor_inter(String check_ad_texteditor_inter) { this.check_ad_texteditor_inter = check_ad_texteditor_inter; }
    public void setFb_inter1(String fb_inter1) { this.fb_inter1 = fb_inter1; }
    public void setFb_inter2(String fb_inter2) { this.fb_inter2 = fb_inter2; }
    public void setFb_inter3(String fb_inter3) { this.fb_inter3 = fb_inter3; }
    public void setFb_inter4(String fb_inter4) { this.fb_inter4 = fb_inter4; }
    public void setFb_inter5(String fb_inter5) { this.fb_inter5 = fb_inter5; }
    public void setFb_inter6(String fb_inter6) { this.fb_inter6 = fb_inter6; }
    public void setFb_inter7(String fb_inter7) { this.fb_inter7 = fb_inter7; }
    public void setFb_native_banner1(String fb_native_banner1) { this.fb_native_banner1 = fb_native_banner1; }
    public void setFb_native_banner2(String fb_native_banner2) { this.fb_native_banner2 = fb_native_banner2; }
    public void setFb_native_banner3(String fb_native_banner3) { this.fb_native_banner3 = fb_native_banner3; }
    public void setFb_native_banner4(String fb_native_banner4) { this.fb_native_banner4 = fb_native_banner4; }
    public void setFb_native_banner5(String fb_native_banner5) { this.fb_native_banner5 = fb_native_banner5; }
    public void setFb_native1(String fb_native1) { this.fb_native1 = fb_native1; }
    public void setFb_banner1(String fb_banner1) { this.fb_banner1 = fb_banner1; }
    public void setFb_banner2(String fb_banner2) { this.fb_banner2 = fb_banner2; }
}
