package mivevan;

import android.widget.AbsListView;

import com.evrelin.in.bubblesquash.ActivitySelectLevel;

public class LevelScrollListener implements AbsListView.OnScrollListener {
    final ActivitySelectLevel activity;
    
    public LevelScrollListener(ActivitySelectLevel activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // onScroll fires repeatedly during a scroll and also on layout, so refreshLockIcons runs many
        // times.
        ActivitySelectLevel.refreshLockIcons(this.activity);
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
