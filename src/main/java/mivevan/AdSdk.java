package mivevan;

import android.content.Context;

public class AdSdk {
    public static Context context;
    public static String appId;
    
    /**
     * Keeps the application context and the app id for the ad SDK.
     */
    public static void init(Context context, String appId) {
        AdSdk.context = context;
        AdSdk.appId = appId;
    }
}
