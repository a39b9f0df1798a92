package com.cyleren.android.ads.util;

/**
 * Stand-in for the ad SDK's core: the country attributes AdApi.setBlockCountries takes. The api
 * pieces only pass it through, so it has no members.
 */
public class CountryAttributes {
}
