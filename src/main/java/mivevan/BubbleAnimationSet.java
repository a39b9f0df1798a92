package mivevan;

import android.view.animation.AnimationSet;
import android.widget.ImageView;

import com.evrelin.in.bubblesquash.viewgroup.InstuctionAnimation;

/**
 * The animation of one blast piece; targetBubble is the bubble it hits, or null when the piece
 * leaves the grid.
 */
public class BubbleAnimationSet extends AnimationSet {
    final InstuctionAnimation view;
    public ImageView targetBubble;
    
    public BubbleAnimationSet(InstuctionAnimation view, boolean shareInterpolator) {
        super(shareInterpolator);
        this.view = view;
    }
}
