// Stand-in for the mobile-ads SDK's checks and logging.
package a.c.b.a.b.j;

import android.util.Log;

public final class j {
    // Throws when value is null, naming it.
    public static void a(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void c(String message, Throwable cause) {
        Log.e("Ads", message, cause);
    }
}
