// Stand-in for the Unity Ads SDK (not served here): dp/px conversion by the display density.
package com.unity3d.services.core.misc;

import android.content.Context;

public class ViewUtilities {
    public static float pxFromDp(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float dpFromPx(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
