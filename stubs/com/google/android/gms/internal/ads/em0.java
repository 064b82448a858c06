// Stand-in for the Google Mobile Ads SDK internals, which are not rebuilt: it does nothing real.
package com.google.android.gms.internal.ads;

import android.telephony.TelephonyCallback;

public final class em0 extends TelephonyCallback {

    public em0(kn0 target) {
    }
}
