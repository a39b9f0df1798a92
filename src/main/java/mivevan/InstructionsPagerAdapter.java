/*
 * ViewPager adapter for the instructions screen. Each page inflates pager_view and shows the
 * drawable found at the same index of the activity's tutorialImages. The page is added to the
 * container and returned as its own key, and destroyItem takes the same view out again.
 */
package mivevan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrelin.in.bubblesqush.R;
import com.evrelin.in.bubblesquash.ActivityInstructions;

public class InstructionsPagerAdapter extends android.support.v4.view.PagerAdapter {
    final ActivityInstructions activity;
    Context context;
    LayoutInflater inflater;
    
    public InstructionsPagerAdapter(ActivityInstructions activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
        // The inflater is fetched once, from the context passed in rather than from the activity.
        this.inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
    }
    
    @Override
    public int getCount() {
        // One page per entry in tutorialImages; position indexes that array.
        return this.activity.tutorialImages.length;
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key is the inflated view itself, so a reference comparison matches it. The cast
        // expects pager_view's root to be a LinearLayout.
        return view == ((LinearLayout)object);
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because addView below attaches the view; attaching it twice would
        // throw.
        View v = this.inflater.inflate(R.layout.pager_view, container, false);
        ((ImageView)v.findViewById(R.id.iv_imageView)).setImageResource(this.activity.tutorialImages[position]);
        container.addView(v);
        return v;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((LinearLayout)object));
    }
}
