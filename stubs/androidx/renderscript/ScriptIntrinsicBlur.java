// Stands in for androidx.renderscript.ScriptIntrinsicBlur of the RenderScript support library
// (not available to this build): the same Gaussian blur (sigma = 0.4 * radius + 0.6, kernel of
// ceil(radius) pixels each side, edges clamped), computed in plain Java on premultiplied colours.
package androidx.renderscript;

public class ScriptIntrinsicBlur {
    private float radius = 5f;
    private Allocation input;

    private ScriptIntrinsicBlur() {
    }

    public static ScriptIntrinsicBlur create(RenderScript rs, Element e) {
        // Only the four-channel element passes this check. The library's create also accepts the
        // single-channel 8-bit element (Element.U8), which this stub turns away.
        if (e.getVectorSize() != 4) {
            throw new RSIllegalArgumentException("Unsupported element type.");
        }
        return new ScriptIntrinsicBlur();
    }

    public void setRadius(float radius) {
        if (radius <= 0 || radius > 25) {
            throw new RSIllegalArgumentException("Radius out of range (0 < r <= 25).");
        }
        this.radius = radius;
    }

    // Nothing native to release.
    public void destroy() {
    }

    public void setInput(Allocation ain) {
        this.input = ain;
    }

    /**
     * The whole blur runs here, on the calling thread, and aout is filled before this returns. The
     * library instead queues the kernel on the RenderScript context and runs it asynchronously.
     */
    public void forEach(Allocation aout) {
        if (input == null) {
            throw new RSRuntimeException("Input not set");
        }
        if (aout.width != input.width || aout.height != input.height) {
            throw new RSIllegalArgumentException("Input and output sizes differ");
        }
        int width = input.width;
        int height = input.height;
        float[] kernel = kernel(radius);
        int r = kernel.length / 2;

        // Premultiplied channels, 4 floats a pixel: alpha, red, green, blue
        int count = width * height;
        float[] src = new float[count * 4];
        for (int i = 0; i < count; i++) {
            int c = input.pixels[i];
            float a = (c >>> 24) / 255f;
            src[i * 4] = a * 255f;
            src[i * 4 + 1] = ((c >> 16) & 0xff) * a;
            src[i * 4 + 2] = ((c >> 8) & 0xff) * a;
            src[i * 4 + 3] = (c & 0xff) * a;
        }

        // Horizontal pass, then vertical pass
        float[] tmp = new float[count * 4];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float s0 = 0, s1 = 0, s2 = 0, s3 = 0;
                for (int k = -r; k <= r; k++) {
                    int sx = Math.min(width - 1, Math.max(0, x + k));
                    int p = (y * width + sx) * 4;
                    float w = kernel[k + r];
                    s0 += src[p] * w;
                    s1 += src[p + 1] * w;
                    s2 += src[p + 2] * w;
                    s3 += src[p + 3] * w;
                }
                int q = (y * width + x) * 4;
                tmp[q] = s0;
                tmp[q + 1] = s1;
                tmp[q + 2] = s2;
                tmp[q + 3] = s3;
            }
        }
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float s0 = 0, s1 = 0, s2 = 0, s3 = 0;
                for (int k = -r; k <= r; k++) {
                    int sy = Math.min(height - 1, Math.max(0, y + k));
                    int p = (sy * width + x) * 4;
                    float w = kernel[k + r];
                    s0 += tmp[p] * w;
                    s1 += tmp[p + 1] * w;
                    s2 += tmp[p + 2] * w;
                    s3 += tmp[p + 3] * w;
                }
                int alpha = clamp(s0);
                int red = 0, green = 0, blue = 0;
                if (alpha > 0) {
                    float unpremultiply = 255f / s0;
                    red = clamp(s1 * unpremultiply);
                    green = clamp(s2 * unpremultiply);
                    blue = clamp(s3 * unpremultiply);
                }
                aout.pixels[y * width + x] = (alpha << 24) | (red << 16) | (green << 8) | blue;
            }
        }
    }

    private static int clamp(float value) {
        int v = Math.round(value);
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }

    private static float[] kernel(float radius) {
        float sigma = 0.4f * radius + 0.6f;
        int r = (int) Math.ceil(radius);
        float[] kernel = new float[2 * r + 1];
        float sum = 0;
        for (int i = -r; i <= r; i++) {
            float w = (float) Math.exp(-(i * i) / (2f * sigma * sigma));
            kernel[i + r] = w;
            sum += w;
        }
        for (int i = 0; i < kernel.length; i++) {
            kernel[i] /= sum;
        }
        return kernel;
    }
}
