// Stand-in for Google's ad SDK (com.google.android.gms.ads): it shows nothing and loads no ad.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
    }
}
