package com.threatmetrix.TrustDefenderMobile;

import android.util.Log;

/**
 * Stand-in for the device-profiling SDK's TrustDefenderMobile, which is not served. It has only
 * the members mivevan.TrustDefenderTask calls, does no profiling of its own and keeps what a
 * step gives it.
 */
public class TrustDefenderMobile
{
  private static final String TAG = "TrustDefenderMobile";

  /** What a step gave this object; null until one ran. */
  private Object given;

  /** True once a step gave this object something, so the step is not run again. */
  public static boolean a_6(TrustDefenderMobile mobile)
  {
    return mobile.given != null;
  }

  public static void b()
  {
    Log.d(TAG, "b()");
  }

  /** Hands out the object itself, for a step to keep. */
  public static Object a(TrustDefenderMobile mobile)
  {
    return mobile;
  }

  /** What a step gave this object; null until one ran. */
  public static Object a_3(TrustDefenderMobile mobile)
  {
    return mobile.given;
  }

  /** Keeps {@code from} in {@code mobile}; throws if the calling thread was interrupted. */
  public static void a(TrustDefenderMobile mobile, Object from, Object previous) throws InterruptedException
  {
    if (Thread.interrupted()) {
      throw new InterruptedException();
    }
    Log.d(TAG, "a(" + from + ", " + previous + ")");
    mobile.given = from;
  }

  /** What a step gave this object. */
  public Object a_7()
  {
    return given;
  }
}
