/*
 * Robolectric tests of small mivevan helpers that sit between platform callbacks and other code:
 * an accessibility node-provider adapter, a WebView alert client, a task that runs one defender
 * step and then counts down a latch, and a location tracker. Each test builds its helper with
 * hand-made collaborators and checks what reaches the platform side or the caller.
 */
package mivevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.webkit.JsResult;

import com.threatmetrix.TrustDefenderMobile.TrustDefenderMobile;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    @Test
    public void nodeFromSubclassReachesPlatformProvider() {
        final AccessibilityNodeInfo info = new AccessibilityNodeInfo();
        NodeProviderCompat compat = new NodeProviderCompat() {
            @Override
            public NodeCompat getNode(int virtualDescendantId) {
                // This subclass answers only id 7.
                return virtualDescendantId == 7 ? new NodeCompat(info) : null;
            }
        };
        // The platform provider from getProvider must return the same AccessibilityNodeInfo that
        // NodeCompat wraps, and null for any other id.
        AccessibilityNodeProvider provider = (AccessibilityNodeProvider) compat.getProvider();
        assertSame(info, provider.createAccessibilityNodeInfo(7));
        assertNull(provider.createAccessibilityNodeInfo(8));
        // The default text search finds nothing.
        assertNull(provider.findAccessibilityNodeInfosByText("bug", 7));
    }

    @Test
    public void alertReachesHandlerAndIsConfirmed() {
        final List<String> alerts = new ArrayList<>();
        final List<JsResult> completed = new ArrayList<>();
        // The JsResult is built with a receiver that collects it on completion, so the list shows
        // how many times the client confirmed.
        JsResult result = new JsResult(completed::add);
        boolean handled = new JsAlertClient(alerts::add).onJsAlert(null, "about:blank", "hi", result);
        // The client must pass the message to its handler, return true to claim the alert, and
        // confirm exactly once, which makes getResult true.
        assertTrue(handled);
        assertEquals(List.of("hi"), alerts);
        assertEquals(1, completed.size());
        assertTrue(result.getResult());
    }

    @Test
    public void latchReleasedWhenStepRunsOrIsSkipped() {
        TrustDefenderMobile mobile = new TrustDefenderMobile();
        TrustDefenderMobile defender = new TrustDefenderMobile();
        CountDownLatch first = new CountDownLatch(1);
        new TrustDefenderTask(mobile, defender, first).run();
        assertEquals(0, first.getCount());
        // After the first run the step has happened, shown by a_7() on the second defender
        // returning the first, and the latch is released.
        assertSame(mobile, defender.a_7());

        // The step already ran for this defender, so it is skipped and leaves the interrupt alone.
        CountDownLatch second = new CountDownLatch(1);
        Thread.currentThread().interrupt();
        new TrustDefenderTask(mobile, defender, second).run();
        // Thread.interrupted() both checks and clears the flag, so the interrupt set above is
        // still there after the skipped run and is gone afterwards.
        assertTrue(Thread.interrupted());
        assertEquals(0, second.getCount());
    }

    @Test
    public void latchReleasedWhenStepIsInterrupted() {
        TrustDefenderMobile defender = new TrustDefenderMobile();
        CountDownLatch latch = new CountDownLatch(1);
        Thread.currentThread().interrupt();
        new TrustDefenderTask(new TrustDefenderMobile(), defender, latch).run();
        assertEquals(0, latch.getCount());
        // With the thread interrupted before the only run, the step does not happen and a_7()
        // stays null, yet the latch is still released.
        assertNull(defender.a_7());
    }

    @Test
    public void locationTrackerFallsBackToItsSourceAndStopsItsUpdates() {
        final android.location.Location last = new android.location.Location("gps");
        LocationSource source = new LocationSource() {
            @Override
            public android.location.Location getLastLocation() {
                return last;
            }

            @Override
            public void onLocationChanged(android.location.Location location) {
            }
        };
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.LocationManager manager = (android.location.LocationManager) app
                .getSystemService(android.content.Context.LOCATION_SERVICE);
        // The source is registered for gps updates first, so that the tracker's stopUpdates has a
        // listener to remove.
        manager.requestLocationUpdates("gps", 0, 0, source);

        List<android.location.LocationListener> listeners =
                org.robolectric.Shadows.shadowOf(manager).getLocationUpdateListeners();
        assertTrue(listeners.contains(source));

        LocationTracker tracker = new LocationTracker(manager, source);
        // With a source, the tracker is active and returns the source's last location.
        assertSame(last, tracker.getLocation());
        assertTrue(tracker.isActive());
        // stopUpdates must unregister that same source from the manager.
        tracker.stopUpdates();
        assertFalse(org.robolectric.Shadows.shadowOf(manager).getLocationUpdateListeners()
                .contains(source));

        // With a null source the tracker is inactive and has no location.
        LocationTracker withoutSource = new LocationTracker(manager, null);
        assertFalse(withoutSource.isActive());
        assertNull(withoutSource.getLocation());
    }
}
