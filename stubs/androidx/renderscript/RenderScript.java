// Stands in for androidx.renderscript.RenderScript of the RenderScript support library (not
// available to this build). The scripts of this stand-in run in plain Java on the calling thread,
// so the context needs no native runtime.
package androidx.renderscript;

import android.content.Context;

public class RenderScript {
    private final Context applicationContext;

    private RenderScript(Context context) {
        this.applicationContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    public static RenderScript create(Context context) {
        return new RenderScript(context);
    }

    // No native runtime to release.
    public void destroy() {
    }
}
