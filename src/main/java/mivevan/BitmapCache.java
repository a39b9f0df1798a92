/*
 * Two static maps keyed by resource id hold decoded bitmaps and their drawables. Each drawable
 * wraps the bitmap from the first map, so the two share a single decode.
 */
package mivevan;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.util.HashMap;

/**
 * Decodes each drawable resource once and keeps it by id for the process.
 */
public class BitmapCache {
    private static HashMap<Integer, Bitmap> bitmaps = new HashMap<Integer, Bitmap>();
    private static HashMap<Integer, BitmapDrawable> drawables = new HashMap<Integer, BitmapDrawable>();

    public static Bitmap getBitmap(int id, Resources resources) {
        Bitmap bitmap = bitmaps.get(id);
        // A null decode is stored as well, but the null check makes the next call for that id
        // decode again.
        if(bitmap == null) {
            bitmap = BitmapFactory.decodeResource(resources, id);
            bitmaps.put(id, bitmap);
        }
        return bitmap;
    }

    /**
     * resources is read only on the first call for an id; later calls return the stored drawable
     * whatever is passed in.
     */
    public static BitmapDrawable getBitmapDrawable(int id, Resources resources) {
        BitmapDrawable drawable = drawables.get(id);
        if(drawable == null) {
            drawable = new BitmapDrawable(resources, getBitmap(id, resources));
            drawables.put(id, drawable);
        }
        return drawable;
    }
}
