/*
 * Abstract Runnable base that holds a device-check object and a CountDownLatch for its subclasses,
 * which supply run.
 */
package mivevan;

import com.threatmetrix.TrustDefenderMobile.TrustDefenderMobile;

import java.util.concurrent.CountDownLatch;

public abstract class DefenderTask implements Runnable
{
  final TrustDefenderMobile defender;
  final CountDownLatch latch;

  DefenderTask(TrustDefenderMobile defender, CountDownLatch latch)
  {
    this.defender=defender;
    this.latch=latch;
  }
}
