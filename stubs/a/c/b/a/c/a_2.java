// Stand-in for the mobile-ads SDK's binder wrapper.
package a.c.b.a.c;

import android.os.IBinder;

public class a_2 {
    public final IBinder binder;

    public a_2(IBinder binder) {
        this.binder = binder;
    }

    public static final class a_3 {
        public static a_2 a(IBinder binder) {
            return binder == null ? null : new a_2(binder);
        }
    }
}
