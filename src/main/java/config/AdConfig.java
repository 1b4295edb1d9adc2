/*
 * Plain holder for the remote ad settings, read only through its getters.
 */
package config;

/**
 * The "user" node of the remote config: ad unit ids, which ad networks are on (1 = on) and the
 * privacy policy address. The Realtime Database fills the fields by their names.
 */
public class AdConfig {

    private String adMobAppID;
    private String adMobInter;
    private String fbInter;
    private int isAdmobEnable;
    private int isfbEnable;
    private String privacy;
    private String adMobBanner;
    private String adMobNative;

    /**
     * The Realtime Database needs this public no-argument constructor to build the object before
     * it sets the fields. A key missing from the node leaves its String null and its int 0, and 0
     * reads as off.
     */
    public AdConfig() {
    }

    public String getAdMobAppID() {
        return adMobAppID;
    }

    public String getAdMobInter() {
        return adMobInter;
    }

    public String getFbInter() {
        return fbInter;
    }

    public int getIsAdmobEnable() {
        return isAdmobEnable;
    }

    public int getIsfbEnable() {
        return isfbEnable;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getAdMobBanner() {
        return adMobBanner;
    }

    public String getAdMobNative() {
        return adMobNative;
    }
}
