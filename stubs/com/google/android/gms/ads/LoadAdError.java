// Stand-in for AdMob's LoadAdError (com.google.android.gms.ads), not the real library: the
// failure an AdView reports. The app reads nothing from it.
package com.google.android.gms.ads;

public final class LoadAdError {
    LoadAdError() {
    }
}
