package com.cyleren.android.ads.api;

/**
 * Stand-in for the ad SDK's core: the listener type AdApi.setViewMandatoryListener takes. The api
 * pieces only pass it through, so it has no members.
 */
public interface ViewMandatoryListener {
}
