// Stand-in for the Google Mobile Ads SDK internals, which are not rebuilt: it does nothing real.
package com.google.android.gms.internal.ads;

public final class kn0 {

    public static void d(int networkType, kn0 target) {
    }
}
