/*
 * Interface constants, implicitly public static final, computed once from StoreLinks and AdConfig
 * when the interface first initializes.
 */
package mivevan;

public interface StoreConstants {
    String marketPrefix = StoreLinks.getMarketPrefix(AdConfig.adType);
    String developerUrl = StoreLinks.getDeveloperUrl(AdConfig.adType);
    String contentUrl = (StoreLinks.isQnx ? "http://appworld.blackberry.com/webstore/content/" : StoreConstants.marketPrefix);
    /**
     * Picks one of two codes according to StoreLinks.adsEnabled.
     */
    int appBuildCode = StoreLinks.adsEnabled ? 45642891 : 45642890;
}
