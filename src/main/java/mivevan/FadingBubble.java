package mivevan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.widget.ImageView;

import com.evrelin.in.bubblesquash.viewgroup.GameViewGroup;

/**
 * Implements a bubble image used to display the results of a bubble popping.
 * The bubble will be held for a fixed number of frames with increasing
 * transparency.
 */
public class FadingBubble {

    // the position of the image
    private int x;
    private int y;

    /**
     * Read when the class is first loaded, so GameResources.blastBitmap must already be set then;
     * halfWidth below depends on it.
     */
    private static Bitmap bubbleBitmap = GameResources.blastBitmap;

    // half the width of the bubble bitmap, pre-calculated in order to save
    // computation time.
    private static int halfWidth = bubbleBitmap.getWidth() >> 1;

    // paint object passed in by the caller
    private Paint paint;

    // keep reference to view group so that the view containing the ImageView
    // can be removed
    private GameViewGroup viewGroup;

    // image used in drawing
    private ImageView imageView;
    private Context context;
    Bitmap bitmap;

    /**
     * Creates a FadingBubble.
     *
     * @param row
     *            - row of the grid where it should be placed.
     * @param col
     *            - column of the grid where it should be placed.
     */
    public FadingBubble(int row, int col, int cellWidth, int cellHeight,
            Paint paint, ImageView imageView, GameViewGroup viewGroup, Context context,Bitmap bitmap) {
        // Centres the bitmap in its cell. With cellHeight 40, row 2 and a 30-pixel bitmap
        // (halfWidth 15), y = 80 + 5 = 85. halfWidth * 2 drops the last pixel of an odd width.
        y = (row * cellHeight) + ((cellHeight - (halfWidth * 2)) >> 1);
        x = (col * cellWidth) + ((cellWidth - (halfWidth * 2)) >> 1);
        this.paint = paint;
        this.viewGroup = viewGroup;
        this.imageView = imageView;
        this.context = context;
        this.bitmap = bitmap;
    }

    // number of frames left; decremented in advance()
    private int framesLeft = 20;
    /**
     * Alpha for each remaining frame. The first advance gives 12 * 19 = 228, and the twentieth
     * gives 0.
     */
    private int alphaStep = 12;

    /**
     * Advance the animation by one frame. This reduces the number of frames
     * left. When the number of frames left has reached zero, this will set the
     * image view to null and remove it from the view group, which frees up the
     * image view's resources
     */
    public void advance() {
        --framesLeft;
        if (imageView != null) {
            imageView.setAnimation(null);

            imageView.setAlpha(alphaStep * framesLeft);
            imageView.setBackgroundDrawable(null);
            imageView.setImageBitmap(bitmap);

        }
        // Only the call that brings framesLeft to exactly zero removes the view.
        if (framesLeft == 0) {
            if (imageView != null) {
                imageView.setImageBitmap(null);
                (imageView.getDrawable()).setCallback(null);
                viewGroup.removeView(imageView);
            }
        }
    }
}
