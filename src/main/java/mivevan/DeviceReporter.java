package mivevan;

import android.app.Activity;
import android.os.Build;

public class DeviceReporter {
    /**
     * Sends one analytics event naming the device model and the OS, the first time only.
     */
    public static void reportDeviceIfNeeded(Activity activity, String osName) {
        if(!PrefsHelper.getBooleanPref(activity, "device_reported", false)) {
            Analytics.getInstance(activity).sendEvent("device: " + Build.MODEL + ", os: " + osName);
            PrefsHelper.setBooleanPref(activity, "device_reported", true);
        }
    }
}
