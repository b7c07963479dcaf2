// Stand-in for the mobile-ads SDK's mediation adapter: its interstitial and its listener, either may be null.
package com.google.ads.mediation;

import a.c.b.a.a.i;

public abstract class AbstractAdViewAdapter {
    public i interstitial;
    public Object listener;

    public static i zzb(AbstractAdViewAdapter adapter) {
        return adapter.interstitial;
    }

    public static Object zza(AbstractAdViewAdapter adapter) {
        return adapter.listener;
    }
}
