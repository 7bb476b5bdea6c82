// Stands in for androidx.renderscript.Element of the RenderScript support library (not available
// to this build): the element type of an allocation; only the 4 x 8-bit (RGBA) element is made.
package androidx.renderscript;

public class Element {
    private final int vectorSize;

    private Element(int vectorSize) {
        this.vectorSize = vectorSize;
    }

    public static Element U8_4(RenderScript rs) {
        return new Element(4);
    }

    public int getVectorSize() {
        return vectorSize;
    }
}
