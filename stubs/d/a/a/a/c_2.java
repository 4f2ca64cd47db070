// Stand-in for Fabric (d.a.a.a.c_2 as the app calls it), which is not served here: starting it does
// nothing and reports nothing.
package d.a.a.a;

import android.content.Context;

public class c_2 {

    /** Starts crash reporting with the given kits. */
    public static void a(Context context, Object... kits) {
    }
}
