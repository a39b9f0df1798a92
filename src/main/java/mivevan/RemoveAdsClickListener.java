/*
 * Menu handler that animates the remove-ads button, plays the button sound and opens
 * StoreLinks.storeUrl in whatever app handles ACTION_VIEW for that address.
 */
package mivevan;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evrelin.in.bubblesquash.ActivityBubbleBlast;

public class RemoveAdsClickListener implements View.OnClickListener {
    final ActivityBubbleBlast activity;

    public RemoveAdsClickListener(ActivityBubbleBlast activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityBubbleBlast.getRemoveAdsButton(this.activity).startAnimation(ActivityBubbleBlast.getScaleAnimation(this.activity));
        GameResources.soundManager.playButton();
        // The studio's store page, where the build without ads is.
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StoreLinks.storeUrl)));
    }
}
