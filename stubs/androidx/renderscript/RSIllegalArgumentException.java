// Stands in for androidx.renderscript.RSIllegalArgumentException of the RenderScript support
// library (not available to this build).
package androidx.renderscript;

public class RSIllegalArgumentException extends RSRuntimeException {
    public RSIllegalArgumentException(String message) {
        super(message);
    }
}
