// Stands in for androidx.renderscript.RSRuntimeException of the RenderScript support library
// (not available to this build).
package androidx.renderscript;

public class RSRuntimeException extends RuntimeException {
    public RSRuntimeException(String message) {
        super(message);
    }
}
