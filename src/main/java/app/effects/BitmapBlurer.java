package app.effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;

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
        // Made from the scaled input, so it has the same size and config; copyTo below checks
        // the size against it.
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);


        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut= Allocation.createFromBitmap(rs, outputBitmap, Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SHARED | Allocation.USAGE_GRAPHICS_TEXTURE | Allocation.USAGE_SCRIPT);

        blurScript.setRadius(blurRadius);

        // Bind the input allocation to the blur script
        blurScript.setInput(tmpIn);

        // Run the blur kernel into the output allocation
        blurScript.forEach(tmpOut);

        // Returns outputBitmap at the scaled size, not the source size.
        tmpOut.copyTo(outputBitmap);
        // Each call makes its own context, script and allocations, so it releases them here.
        tmpIn.destroy();
        tmpOut.destroy();
        blurScript.destroy();
        rs.destroy();
        return outputBitmap;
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
