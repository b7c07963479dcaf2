/*
 * Implements b_2 and only stores the given adapter in a final field.
 */
package app.ads.adapter;

import a.c.b.a.a.s.b_2;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class AdapterListener implements b_2 {
    public final AbstractAdViewAdapter adapter;

    public AdapterListener(AbstractAdViewAdapter adapter)
    {
        this.adapter = adapter;
    }


}
