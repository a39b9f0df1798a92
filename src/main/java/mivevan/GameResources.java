/*
 * Process-wide store of fonts, bitmaps, drawables, level colours, score store and sound player
 * that screens read through static fields. Every field stays null until load is called with a
 * Context, so load has to run before any screen touches them. load fills them in a fixed order
 * from assets and resources. A second call replaces every field, including a new SoundManager with
 * its own SoundPool. Bitmaps and drawables come from BitmapCache with the context's Resources, and
 * the score store comes from ScoreStore.getInstance.
 */
package mivevan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;

import com.evrelin.in.bubblesqush.R;

public class GameResources {
    public static Bitmap blastBitmap;
    public static Bitmap blastingBubbleBitmap;
    public static BitmapDrawable blastDrawable;
    public static BitmapDrawable blueBugDrawable;
    public static Bitmap blueBugBitmap;
    public static BitmapDrawable bubble1Drawable;
    public static BitmapDrawable bubble2Drawable;
    public static BitmapDrawable bubble3Drawable;
    public static BitmapDrawable bubble4Drawable;
    public static Bitmap bubbleBitmap;
    public static Typeface boldFont;
    public static Bitmap emptyBitmap;
    /**
     * Built from the same font file as textFont, but as a separate Typeface object.
     */
    public static Typeface menuFont;
    public static BitmapDrawable greenBugDrawable;
    public static Bitmap greenBugBitmap;
    public static ScoreStore scoreStore;
    /**
     * Six level-selection colours at indices 0 to 5, in resource order; null before load.
     */
    public static int[] levelColors;
    public static Bitmap lockBitmap;
    public static Bitmap playButtonBitmap;
    public static BitmapDrawable redBugDrawable;
    public static Bitmap redBugBitmap;
    /**
     * Shared sound player used by the click listeners; each load replaces it with a fresh
     * instance.
     */
    public static SoundManager soundManager;
    public static Typeface textFont;
    public static Typeface titleFont;
    public static BitmapDrawable yellowBugDrawable;
    public static Bitmap yellowBugBitmap;
    
    public GameResources() {
        super();
    }
    
    public static void load(Context context) {
        // Fonts are read from the APK's assets folder by path, not from R resources.
        GameResources.titleFont = Typeface.createFromAsset(context.getAssets(), "fonts/trench100free.otf");
        GameResources.menuFont = Typeface.createFromAsset(context.getAssets(), "fonts/MavenPro-Medium.ttf");
        GameResources.textFont = Typeface.createFromAsset(context.getAssets(), "fonts/MavenPro-Medium.ttf");
        GameResources.boldFont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
        // Each bitmap is fetched by resource id through BitmapCache with this context's Resources.
        GameResources.playButtonBitmap = BitmapCache.getBitmap(R.drawable.btn_play, context.getResources());
        // Score data is taken from ScoreStore once here; screens reach it through scoreStore.
        GameResources.scoreStore = ScoreStore.getInstance(context);
        GameResources.yellowBugBitmap = BitmapCache.getBitmap(R.drawable.bug_yellow, context.getResources());
        GameResources.redBugBitmap = BitmapCache.getBitmap(R.drawable.bug_red, context.getResources());
        GameResources.greenBugBitmap = BitmapCache.getBitmap(R.drawable.bug_green, context.getResources());
        GameResources.blueBugBitmap = BitmapCache.getBitmap(R.drawable.bug_blue, context.getResources());
        // The same four bug resources are also taken as drawables, so each colour exists as both a
        // Bitmap and a BitmapDrawable.
        GameResources.yellowBugDrawable = BitmapCache.getBitmapDrawable(R.drawable.bug_yellow, context.getResources());
        GameResources.redBugDrawable = BitmapCache.getBitmapDrawable(R.drawable.bug_red, context.getResources());
        GameResources.greenBugDrawable = BitmapCache.getBitmapDrawable(R.drawable.bug_green, context.getResources());
        GameResources.blueBugDrawable = BitmapCache.getBitmapDrawable(R.drawable.bug_blue, context.getResources());
        GameResources.bubble1Drawable = BitmapCache.getBitmapDrawable(R.drawable.bubble1, context.getResources());
        GameResources.bubble2Drawable = BitmapCache.getBitmapDrawable(R.drawable.bubble2, context.getResources());
        GameResources.bubble3Drawable = BitmapCache.getBitmapDrawable(R.drawable.bubble3, context.getResources());
        GameResources.bubble4Drawable = BitmapCache.getBitmapDrawable(R.drawable.bubble4, context.getResources());
        GameResources.bubbleBitmap = BitmapCache.getBitmap(R.drawable.bubble, context.getResources());
        GameResources.blastingBubbleBitmap = BitmapCache.getBitmap(R.drawable.blasting_bubble, context.getResources());
        GameResources.blastBitmap = BitmapCache.getBitmap(R.drawable.blast, context.getResources());
        GameResources.lockBitmap = BitmapCache.getBitmap(R.drawable.level_lock, context.getResources());
        // The SoundManager reads the music volume and the sound preference once, here. Later
        // changes reach it only through setMuted.
        GameResources.soundManager = new SoundManager(context);
        GameResources.blastDrawable = BitmapCache.getBitmapDrawable(R.drawable.blast, context.getResources());
        // The colours are gathered in a local array and assigned at the end, so levelColors keeps
        // its old value until all six entries have been read.
        int[] colors = new int[6];
        colors[0] = context.getResources().getColor(R.color.level_select_color1);
        colors[1] = context.getResources().getColor(R.color.level_select_color2);
        colors[2] = context.getResources().getColor(R.color.level_select_color3);
        colors[3] = context.getResources().getColor(R.color.level_select_color4);
        colors[4] = context.getResources().getColor(R.color.level_select_color5);
        colors[5] = context.getResources().getColor(R.color.level_select_color6);
        GameResources.levelColors = colors;
    }
}
