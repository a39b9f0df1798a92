package mivevan;

import android.content.Context;

public class ShareHelper {
    /**
     * The store page of this app.
     */
    public static String getAppUrl(Context context) {
        return StoreConstants.marketPrefix + context.getPackageName();
    }
}
