// Stand-in for the Google Mobile Ads SDK internals, which are not rebuilt: it does nothing real.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public final class ph1 {
    public final Handler b = new Handler(Looper.getMainLooper());
}
