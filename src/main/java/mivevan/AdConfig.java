/*
 * Static ad and analytics settings filled in once by the static block below. StoreLinks copies
 * several of them when it initializes, so later writes to these fields do not reach those copies.
 */
package mivevan;

public class AdConfig {
    public static String analyticsTag;
    public static int adType;
    public static String bannerUnitId;
    public static String flurryKey;
    public static String interstitialUnitId;
    public static boolean testAds;
    
    public AdConfig() {
        super();
    }
    
    static {
        AdConfig.testAds = true;
        // adType 0 takes the case 0 branch in StoreLinks.getMarketPrefix and getDeveloperUrl.
        AdConfig.adType = 0;
        AdConfig.bannerUnitId = "YOUR_BANNER_AD_UNIT_ID";
        AdConfig.interstitialUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        AdConfig.analyticsTag = "ExampleStudio_google";
        AdConfig.flurryKey = "YOUR_FLURRY_API_KEY";
    }
}
