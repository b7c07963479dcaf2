/*
 * Subclass of a_2 holding an AbstractAdViewAdapter. When a() runs, it reads a bundle through the
 * adapter's zzb object and passes it to the adapter's zza object, cast to bf.
 */
package app.ads.adapter;

import a.c.b.a.a.s.a_2;
import a.c.b.a.f.a.bf;

import android.os.Bundle;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class AdapterForwarder extends a_2 {
    public final AbstractAdViewAdapter adapter;

    public AdapterForwarder(AbstractAdViewAdapter adapter) {
        this.adapter = adapter;
    }


    // Passes the current bundle on to the adapter's listener once both are available
    @Override
    public final void a() {
        Bundle bundle;
        // If either accessor returns null, the method ends without doing anything.
        if (AbstractAdViewAdapter.zzb(this.adapter) != null) {
            if (AbstractAdViewAdapter.zza(this.adapter) != null) {
                // zzb is read again here, so it must still be non-null at this point.
                bundle = AbstractAdViewAdapter.zzb(this.adapter).a_5.a();

                ((bf)AbstractAdViewAdapter.zza(this.adapter)).a(bundle);
                return;
            }
        }
    }
}
