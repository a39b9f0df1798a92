/*
 * Runs one TrustDefenderMobile step on a worker thread and then releases an optional
 * CountDownLatch, so a waiting thread can continue.
 */
package mivevan;

import com.threatmetrix.TrustDefenderMobile.TrustDefenderMobile;

import java.util.concurrent.CountDownLatch;

public final class TrustDefenderTask extends DefenderTask
{
  final TrustDefenderMobile mobile;

  public TrustDefenderTask(TrustDefenderMobile mobile, TrustDefenderMobile defender, CountDownLatch latch)
  {
    super(defender, latch);
    this.mobile=mobile;
  }

  @Override
  public final void run()
  {
    // The step is skipped when a_6 returns true for the defender, but the latch is still counted
    // down.
    if (!TrustDefenderMobile.a_6(defender)) try
    {
      TrustDefenderMobile.b();
      TrustDefenderMobile.a(defender, TrustDefenderMobile.a(mobile),TrustDefenderMobile.a_3(defender));

      TrustDefenderMobile.b();
      "status = ".concat(defender.a_7().toString());
    }
    catch (InterruptedException e)
    {
      TrustDefenderMobile.b();
    }

    // Reached after success, after a skip or after an interrupt, so a thread waiting on the latch
    // is released in every case.
    if (latch != null) {
      latch.countDown();
    }
  }
}
