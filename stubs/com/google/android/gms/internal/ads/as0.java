// Stand-in for the Google Mobile Ads SDK internals, which are not rebuilt: it does nothing real.
package com.google.android.gms.internal.ads;

import android.os.Build;

public final class as0 {
    /** The device's API level. */
    public static final int a = Build.VERSION.SDK_INT;
}
