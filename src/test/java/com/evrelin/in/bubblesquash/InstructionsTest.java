/*
 * Robolectric tests for the instructions screen. It has a ViewPager of tutorial pages moved on by
 * a slideshow timer, an exit that waits for a fade-out, and an animated demo grid of bugs whose
 * tap sets off a chain of blast pieces. Most tests run the timer tasks directly and idle the main
 * looper by hand, so each UI post runs at a moment the test chooses. Two tests instead wait in
 * real time to check the timer threads themselves. Each screen opened through open() is destroyed
 * after its test.
 */
package com.evrelin.in.bubblesquash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.evrelin.in.bubblesquash.viewgroup.InstuctionAnimation;
import com.evrelin.in.bubblesqush.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mivevan.BubbleAnimationSet;
import mivevan.BubbleMoveTask;
import mivevan.HandHintTask;
import mivevan.RepeatingAnimationTask;
import mivevan.SlideshowTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InstructionsTest {

    /**
     * Holds the controllers of the screens a test opened, so close can destroy each one.
     */
    private final List<ActivityController<ActivityInstructions>> opened = new ArrayList<>();

    private ActivityInstructions open() {
        ActivityController<ActivityInstructions> controller =
                Robolectric.buildActivity(ActivityInstructions.class).setup();
        opened.add(controller);
        return controller.get();
    }

    // Destroying detaches the animation view, so posts from its own timers never run later.
    @After
    public void close() {
        for (ActivityController<ActivityInstructions> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // Runs the one UI task a TimerTask has just posted, the queue being empty before.
    private static void runPosted() {
        shadowOf(Looper.getMainLooper()).runOneTask();
    }

    /**
     * The task runs once and the looper is idled, so the bug grid it builds exists before the
     * assertions.
     */
    private static InstuctionAnimation gridShown(ActivityInstructions activity) {
        InstuctionAnimation view = activity.findViewById(R.id.instruction_animation);
        new RepeatingAnimationTask(view).run();
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private static int state(ImageView bug) {
        // A live bug's state is 0; once popped it is -1.
        return (Integer) bug.getTag(R.string.bubble_state);
    }

    // The blast pieces in the order they were added: up, down, left, right.
    private static List<BubbleAnimationSet> pieces(InstuctionAnimation view) {
        List<BubbleAnimationSet> pieces = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            Animation animation = view.getChildAt(i).getAnimation();
            if (animation instanceof BubbleAnimationSet) {
                pieces.add((BubbleAnimationSet) animation);
            }
        }
        return pieces;
    }

    @Test
    public void closedScreenLeavesNoTimerRunning() throws Exception {
        // Threads that existed before the screen opened are left out of the check.
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<ActivityInstructions> controller =
                Robolectric.buildActivity(ActivityInstructions.class).setup();
        controller.pause().stop().destroy();
        // Past the one-shot hints' 1 s delay: a timer left has no task, so it waits with no timeout.
        Thread.sleep(2000);
        for (Thread started : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(started) && started.getName().startsWith("Timer-")) {
                // Threads named "Timer-" are java.util.Timer threads. Such a thread in a timed
                // wait still has a task scheduled; a plain wait, or a finished thread, passes.
                assertNotEquals(started.getName(), Thread.State.TIMED_WAITING, started.getState());
            }
        }
    }

    @Test
    public void pagerShowsTheTutorialPagesAndTheSlideshowTickMovesOn() {
        ActivityInstructions activity = open();
        ViewPager pager = activity.pager;
        // There are four pages, counted from 0, so page 2 shows the third tutorial image.
        assertEquals(4, pager.getChildCount());
        ImageView page = pager.getChildAt(2).findViewById(R.id.iv_imageView);
        assertEquals(R.drawable.tutorial3, shadowOf(page.getDrawable()).getCreatedFromResId());
        pager.setCurrentItem(1);

        // One tick moves the pager from page 1 to page 2.
        new SlideshowTask(activity).run();

        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void slideTimerMovesThePageAgainAfterPauseAndResume() throws Exception {
        ActivityInstructions activity = open();
        // The timer must restart after pause and resume. The loop polls for at most 50 × 100 ms =
        // 5 s, idling so the tick's post can run, and stops once the page changes.
        opened.get(0).pause().resume();
        // The timer's first tick comes after 3 s of real time.
        for (int i = 0; i < 50 && activity.pager.getCurrentItem() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, activity.pager.getCurrentItem());
    }

    @Test
    public void tickAfterTheLastPageWrapsToTheFirstAndTheDotFollows() {
        ActivityInstructions activity = open();
        activity.pager.setCurrentItem(3);
        // The checked dot follows the current page: page 3 is the fourth dot.
        assertEquals(R.id.rb_dot4, activity.dotsGroup.getCheckedRadioButtonId());

        new SlideshowTask(activity).run();

        // The tick wraps from page 3 back to page 0.
        assertEquals(0, activity.pager.getCurrentItem());
        assertEquals(R.id.rb_dot1, activity.dotsGroup.getCheckedRadioButtonId());
    }

    @Test
    public void backExitButtonAndBackdropCloseTheScreenOnceTheFadeOutEnds() {
        // Way 0 presses back, way 1 clicks the exit button and way 2 clicks the transparent
        // backdrop.
        for (int way = 0; way < 3; way++) {
            final ActivityInstructions activity = open();
            if (way == 0) {
                activity.onBackPressed();
            } else {
                activity.findViewById(way == 1 ? R.id.ib_exit : R.id.ll_transparent).performClick();
            }
            long fade = activity.fadeOutAnimation.getDuration();
            // The flag starts true, so the check fails if the posted probe never ran.
            final boolean[] closedHalfway = { true };
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> closedHalfway[0] = activity.isFinishing(), fade / 2);
            // Twice the fade length is well past the end of the fade.
            idleFor(fade * 2);
            assertFalse(closedHalfway[0]);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void secondBackPressDuringTheExitDoesNotRestartIt() {
        final ActivityInstructions activity = open();
        long fade = activity.fadeOutAnimation.getDuration();
        final boolean[] closedInTime = { false };
        Handler main = new Handler(Looper.getMainLooper());
        activity.onBackPressed();
        // The second press comes halfway through the first fade.
        main.postDelayed(activity::onBackPressed, fade / 2);
        // After the end of the first fade-out, before the end of one restarted by the second press.
        main.postDelayed(() -> closedInTime[0] = activity.isFinishing(), fade * 5 / 4);
        idleFor(fade * 2);
        // The flag starts false, so the probe must have run and seen the screen finishing.
        assertTrue(closedInTime[0]);
    }

    @Test
    public void handAnimationShowsTheBugGridAndItsTapSetsOffAChain() {
        InstuctionAnimation view = gridShown(open());
        ImageView[][] bugs = InstuctionAnimation.getBubbles(view);
        // The grid is 9 × 9. The x_value and y_value tags hold the indices, so bugs[4][8] has x 4
        // and y 8.
        assertEquals(9, bugs.length);
        assertEquals(9, bugs[8].length);
        assertEquals(0, state(bugs[4][8]));
        assertEquals(4, bugs[4][8].getTag(R.string.x_value));
        assertEquals(8, bugs[4][8].getTag(R.string.y_value));
        assertSame(view, bugs[4][8].getParent());
        assertSame(view, view.hand.getParent());

        // The hint task posts its work to the UI thread; runPosted runs it, and the hand then has
        // an animation.
        new HandHintTask(view).run();
        runPosted();
        assertNotNull(view.hand.getAnimation());
        shadowOf(Looper.getMainLooper()).idle();

        // Tapping (4, 8) pops that bug to -1 and adds four blast pieces.
        new BubbleMoveTask(view, 4, 8).run();
        runPosted();
        assertEquals(-1, state(bugs[4][8]));
        assertEquals(4, pieces(view).size());
        // The left piece lands on (4, 4), a bug at state 0, which pops in turn.
        BubbleAnimationSet left = pieces(view).get(2);
        assertSame(bugs[4][4], left.targetBubble);
        // Ending the left piece's animation by hand makes it hit (4, 4), which pops and adds four
        // more pieces, eight in all.
        view.onAnimationEnd(left);
        assertEquals(-1, state(bugs[4][4]));
        assertEquals(8, pieces(view).size());
    }

    @Test
    public void blastPiecesHitTheNearestLiveBugAndPassPoppedOnes() {
        InstuctionAnimation view = gridShown(open());
        ImageView[][] bugs = InstuctionAnimation.getBubbles(view);
        // (2, 4), (4, 8) and (4, 4) are marked popped before the burst at (4, 4).
        bugs[2][4].setTag(R.string.bubble_state, -1);
        bugs[4][8].setTag(R.string.bubble_state, -1);
        bugs[4][4].setTag(R.string.bubble_state, -1);

        view.popBubble(4, 4, 0);

        List<ImageView> targets = new ArrayList<>();
        for (BubbleAnimationSet piece : pieces(view)) {
            targets.add(piece.targetBubble);
        }
        // The up piece passes the popped (2, 4) and reaches (0, 4). The right piece finds no live
        // bug past the popped (4, 8), so its target is null.
        assertEquals(Arrays.asList(bugs[0][4], bugs[6][4], bugs[4][0], null), targets);
    }
}
