// Stand-in for the Google Mobile Ads SDK internals, which are not rebuilt: it does nothing real.
package com.google.android.gms.internal.ads;

public final class ha {

    public void c(int state) {
    }
}
