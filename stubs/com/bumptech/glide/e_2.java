// Stand-in for the Google Mobile Ads SDK internals, which are not rebuilt: it does nothing real.
package com.bumptech.glide;

import android.content.Context;

public final class e_2 {

    public static void w0(Context context) {
    }
}
