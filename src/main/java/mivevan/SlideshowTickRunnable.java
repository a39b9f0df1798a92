package mivevan;

import android.support.v4.view.ViewPager;

import com.evrelin.in.bubblesquash.ActivityInstructions;

/**
 * Posted to the UI thread by SlideshowTask on every tick.
 */
class SlideshowTickRunnable implements Runnable {
    final SlideshowTask task;
    
    SlideshowTickRunnable(SlideshowTask task) {
        super();
        this.task = task;
    }
    
    @Override
    public void run() {
        // One page forward per tick; after the last page the pager goes back to the first.
        ViewPager pager = ActivityInstructions.getPager(this.task.activity);
        pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getCount());
    }
}
