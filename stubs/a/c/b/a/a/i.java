// Stand-in for the mobile-ads SDK's interstitial ad. There is no ad server here, so no ad ever loads.
package a.c.b.a.a;

import android.content.Context;
import android.os.Bundle;

public class i {
    public final Loader a_5 = new Loader();
    public String adUnitId;

    public i(Context context) {
    }

    // Sets the ad unit id.
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static class Loader {
        public Bundle request;

        // Loads a request: it is kept, but no ad comes back.
        public void a(Bundle request) {
            this.request = request;
        }

        // The current request's Bundle.
        public Bundle a() {
            return request;
        }

        // Is an ad loaded.
        public boolean b() {
            return false;
        }

        // Shows the loaded ad; there never is one.
        public void c() {
        }
    }
}
