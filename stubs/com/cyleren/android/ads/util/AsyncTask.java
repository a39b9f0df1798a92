package com.cyleren.android.ads.util;

/**
 * Stand-in for the ad SDK's core: the SDK's AsyncTask, which here runs on the platform's
 * android.os.AsyncTask. Subclasses override doInBackground(Object...) and onPostExecute(Object).
 */
public abstract class AsyncTask extends android.os.AsyncTask<Object, Void, Object> {
}
