/*
 * Store and platform settings fixed once by the static block. It detects QNX from the os.name
 * property, copies ad and analytics values from AdConfig, and builds the store URL. The two switch
 * methods map a store number to a market prefix or developer URL. StoreConstants also calls them
 * with AdConfig.adType.
 */
package mivevan;

public class StoreLinks {
    public static final String adUnitId;
    public static boolean adsEnabled;
    static boolean adsFlag;
    public static boolean debugMode;
    public static final String flurryKey;
    public static boolean isQnx;
    public static String osName;
    static int storeIndex;
    public static String storeUrl;
    static int fallbackIndex;
    
    /**
     * Only store 1 gets a different prefix; 0, 2 and any other number share the same one.
     */
    static String getMarketPrefix(int store) {
        String rv;
        switch(store) {
            case 0: {
                rv = "market://details?id=";
                break;
            }
            case 1: {
                rv = "http://www.amazon.com/gp/mas/dl/android?p=";
                break;
            }
            case 2: {
                rv = "market://details?id=";
                break;
            }
            default: {
                rv = "market://details?id=";
                break;
            }
        }
        return rv;
    }
    
    /**
     * As with getMarketPrefix, only store 1 maps to a different URL; every other number gets the
     * same default.
     */
    static String getDeveloperUrl(int store) {
        String rv;
        switch(store) {
            case 0: {
                rv = "https://play.google.com/store/apps/developer?id=Example+Studio";
                break;
            }
            case 1: {
                rv = "http://www.amazon.com/gp/mas/dl/android?s=Example+Studio";
                break;
            }
            case 2: {
                rv = "https://play.google.com/store/apps/developer?id=Example+Studio";
                break;
            }
            default: {
                rv = "https://play.google.com/store/apps/developer?id=Example+Studio";
                break;
            }
        }
        return rv;
    }
    
    static {
        // Compares the trimmed os.name property with "qnx", ignoring case.
        isQnx = System.getProperty("os.name").trim().equalsIgnoreCase("qnx");
        debugMode = false;
        // Copied once from AdConfig here, so a later change to AdConfig.testAds does not reach
        // adsEnabled, adsFlag or StoreConstants.appBuildCode.
        adsEnabled = AdConfig.testAds;
        adsFlag = StoreLinks.adsEnabled;
        flurryKey = AdConfig.flurryKey;
        // flurryKey and adUnitId are final copies of AdConfig's values as they stood when this
        // class initialized.
        adUnitId = AdConfig.bannerUnitId;
        storeIndex = 1;
        fallbackIndex = 0;
        // The same value as StoreConstants.developerUrl, taken without reading StoreConstants, which
        // may itself be initializing and still hold null.
        storeUrl = (StoreLinks.isQnx ? "http://appworld.blackberry.com/webstore/vendor/00000" : getDeveloperUrl(AdConfig.adType));
        // Holds the raw property; isQnx above was computed from a trimmed copy of it.
        osName = System.getProperty("os.name");
    }
    
    public StoreLinks() {
        super();
    }
}
