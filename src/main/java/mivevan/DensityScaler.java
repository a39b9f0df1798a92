package mivevan;

import android.content.Context;

public class DensityScaler {
    /**
     * The size times the display's density: 15 on a density of 2 gives 30.
     */
    public static int scaleForDensity(float size, Context context) {
        return (int)(size * context.getResources().getDisplayMetrics().density);
    }
}
