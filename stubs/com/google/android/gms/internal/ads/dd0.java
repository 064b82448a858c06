// Stand-in for the Google Mobile Ads SDK internals, which are not rebuilt: it does nothing real.
package com.google.android.gms.internal.ads;

public final class dd0 implements Runnable {

    public dd0(int kind, ph1 target) {
    }

    @Override
    public void run() {
    }
}
