// Stand-in for the mobile-ads SDK's ad request: a Bundle of request extras, built by a_2.
package a.c.b.a.a;

import android.os.Bundle;

public class d_2 {
    public final Bundle a;

    public d_2(Bundle extras) {
        this.a = extras;
    }

    public static class a_2 {
        public d_2 a() {
            return new d_2(new Bundle());
        }
    }
}
