// Stand-in for Google's ad SDK (com.google.android.gms.ads): it shows nothing and loads no ad.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}
