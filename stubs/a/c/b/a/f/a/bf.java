// Stand-in for the mobile-ads SDK's mediation listener that receives the ad's Bundle.
package a.c.b.a.f.a;

import android.os.Bundle;

public interface bf {
    void a(Bundle bundle);
}
