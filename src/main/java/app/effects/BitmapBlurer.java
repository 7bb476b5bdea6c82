package app.effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;

import f.r.e_2;

import java.lang.ref.WeakReference;

/**
 * Blurs sourceBitmap at reduced size; set the public fields before calling blur or starting a
 * BlurTask.
 */
public class BitmapBlurer {
    public Context context;

    public float scaleFactor = 0.3f;
    public float blurRadius  = 8f;
    public float maxRadius   = 25f;
    public boolean enabled   = false;
    public Bitmap sourceBitmap;

    public BitmapBlurer(Context context) {
        this.context = context;
    }

    // Blurs a scaled-down copy of the source bitmap with the RenderScript blur intrinsic
    public Bitmap blur() {
        // A missing source returns null rather than throwing, and BlurTask then leaves the view
        // unchanged.
        if(sourceBitmap == null) return sourceBitmap;

        int scaledWidth=0,scaledHeight=0;
        // Example: a 1000x600 source at 0.3 gives 300x180. A 1 px side rounds to 0, and bitmap
        // creation rejects a zero size.
        scaledWidth = Math.round(sourceBitmap.getWidth() * scaleFactor);
        scaledHeight = Math.round(sourceBitmap.getHeight() * scaleFactor);

        Bitmap inputBitmap = Bitmap.createScaledBitmap(sourceBitmap, scaledWidth, scaledHeight, false);
        // Made from the scaled input, so it has the same size and config; the format and size
        // checks below compare against it.
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);


        RenderScript rs = RenderScript.a(context);
        final Element rgba = Element.b(rs);
        if (!rgba.a(Element.b(rs)) ) {
            if(rs.l == null) {
                Element.DataType dataType = Element.DataType.UNSIGNED_8;
                Element.DataKind dataKind = Element.DataKind.USER;
                long elementId = rs.a(dataType.e, dataKind.e, false, 1);
                rs.l = new Element(elementId, rs, dataType, dataKind, false, 1);
            }
            if (!rgba.a(rs.l)){
                throw new e_2("Unsupported element type.");
            }
        }

        boolean renderScriptFlag = RenderScript.E;
        long scriptId = rs.a(5, rgba.a(rs), false);
        ScriptIntrinsicBlur blurScript = new ScriptIntrinsicBlur(scriptId, rs);
        blurScript.d = false;
        blurScript.a(5f);
        Allocation tmpIn = Allocation.a(rs, inputBitmap);
        Allocation tmpOut= Allocation.a(rs, outputBitmap, Allocation.MipmapControl.MIPMAP_NONE, 131);

        blurScript.a(blurRadius);

        // Bind the input allocation to the blur script
        if (tmpIn.d.e == 0) {
            throw new e_2("Input set to a 1D Allocation");
        }
        blurScript.e = tmpIn;
        if (blurScript.d) {
            long inputId = blurScript.a(tmpIn);
            RenderScript blurRs = blurScript.c_3;
            blurRs.a(blurScript.a(blurRs), 1, inputId, blurScript.d);
        } else {
            RenderScript blurRs = blurScript.c_3;
            blurRs.a(blurScript.a(blurRs), 1, tmpIn.a(blurScript.c_3), blurScript.d);
        }

        // Run the blur kernel into the output allocation
        if (tmpOut.d.e == 0) {
            throw new e_2("Output is a 1D Allocation");
        }
        long outputId = tmpOut.a(blurScript.c_3);
        if (blurScript.d) {
            long emptyInputId = blurScript.a((Allocation) null);
            long scriptOutputId = blurScript.a(tmpOut);
            RenderScript blurRs = blurScript.c_3;
            blurRs.a(blurScript.a(blurRs), 0, emptyInputId, scriptOutputId, null, blurScript.d);
        } else {
            RenderScript blurRs = blurScript.c_3;
            blurRs.a(blurScript.a(blurRs), 0, 0L, outputId, null, blurScript.d);
        }
        tmpOut.c_3.f();

        // The output allocation must match the bitmap format: ARGB_8888 needs 4-byte RGBA, RGB_565
        // 2-byte RGB, ARGB_4444 2-byte RGBA, ALPHA_8 an alpha kind. Other configs pass unchecked;
        // a null config throws.
        Bitmap.Config config = outputBitmap.getConfig();
        if(config == null) {
            throw new e_2("Bitmap has an unsupported format for this operation");
        }

        switch(config) {
            case ARGB_8888:
                if(tmpOut.d.k.f_4 != Element.DataKind.PIXEL_RGBA || tmpOut.d.k.d != 4) {
                    throw new e_2("Allocation kind is " + tmpOut.d.k.f_4 + ", type " + tmpOut.d.k.e + " of " + tmpOut.d.k.d + " bytes, passed bitmap was " + config);
                }
                break;
            case RGB_565:
                if(tmpOut.d.k.f_4 != Element.DataKind.PIXEL_RGB || tmpOut.d.k.d != 2) {
                    throw new e_2("Allocation kind is " + tmpOut.d.k.f_4 + ", type " + tmpOut.d.k.e + " of " + tmpOut.d.k.d + " bytes, passed bitmap was " + config);
                }
                break;
            case ARGB_4444:
                if(tmpOut.d.k.f_4 != Element.DataKind.PIXEL_RGBA || tmpOut.d.k.d != 2) {
                    throw new e_2("Allocation kind is " + tmpOut.d.k.f_4 + ", type " + tmpOut.d.k.e + " of " + tmpOut.d.k.d + " bytes, passed bitmap was " + config);
                }
                break;
            case ALPHA_8:
                if(tmpOut.d.k.f_4 != Element.DataKind.PIXEL_A) {
                    throw new e_2("Allocation kind is " + tmpOut.d.k.f_4 + ", type " + tmpOut.d.k.e + " of " + tmpOut.d.k.d + " bytes, passed bitmap was " + config);
                }
        }

        // Returns outputBitmap at the scaled size, not the source size; a size mismatch with its
        // allocation throws instead.
        if(tmpOut.f_4 == outputBitmap.getWidth() && tmpOut.g == outputBitmap.getHeight()) {
            tmpOut.c_3.a(tmpOut.a(tmpOut.c_3), outputBitmap);
            return outputBitmap;
        } else {
            throw new e_2("Cannot update allocation from bitmap, sizes mismatch");
        }
    }

    /**
     * Inner class, so each task holds its BitmapBlurer. blur runs on a worker thread; the view is
     * held weakly so the task does not keep it alive.
     */
    public class BlurTask extends AsyncTask<Void, Void, Bitmap> {
        public WeakReference<ImageView> imageViewRef;

        public BlurTask(ImageView image) {
            imageViewRef = new WeakReference<>(image);
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            return blur();
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            ImageView image = imageViewRef.get();
            // The result is dropped if the view was collected or blur returned null.
            if(null != image && null != bitmap) {
                image.setImageBitmap(bitmap);
            }
        }
    }
}
