package mivevan;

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
    }
}
