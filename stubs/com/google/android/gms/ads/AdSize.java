// Stand-in for AdMob's AdSize (com.google.android.gms.ads), not the real library: a banner size
// that the AdView stand-in ignores.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private AdSize() {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
