/*
 * Menu share handler that animates the share button, plays the button sound and offers the app's
 * store link as plain text to any app that accepts ACTION_SEND.
 */
package mivevan;

import android.content.Intent;
import android.view.View;

import com.evrelin.in.bubblesquash.ActivityBubbleBlast;

public class ShareClickListener implements View.OnClickListener {
    final ActivityBubbleBlast activity;

    public ShareClickListener(ActivityBubbleBlast activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityBubbleBlast.getShareButton(this.activity).startAnimation(ActivityBubbleBlast.getScaleAnimation(this.activity));
        GameResources.soundManager.playButton();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The text is the fixed phrase followed by ShareHelper's market prefix and this package
        // name.
        share.putExtra(Intent.EXTRA_TEXT, "Play Bubble Squash: " + ShareHelper.getAppUrl(this.activity));
        // createChooser shows the app picker each time, rather than opening a saved default app.
        this.activity.startActivity(Intent.createChooser(share, "Share via"));
    }
}
