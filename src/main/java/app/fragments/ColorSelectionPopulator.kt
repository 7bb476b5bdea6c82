/*
 * Builds one thumbnail per entry in PonMozhigalApplication.THEME_COLORS and appends each to the
 * fragment's layoutImageContainer row, in array order. Tapping a thumbnail drops any image
 * background held by CreateQuoteActivity and paints the quote background with that color. Each
 * thumbnail's width is copied from the row's height when run() executes, so the row must already
 * be measured or the thumbnails get zero width.
 */
package app.fragments

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.ids.ViewIds
import app.ui.EventLogger
import com.elvito.hindiquotes.R
import com.elvito.hindiquotes.activities.CreateQuoteActivity
import com.elvito.hindiquotes.utils.PonMozhigalApplication
import androidx.core.content.ContextCompat

class ColorSelectionPopulator(private val fragment: ColorSelectFragment) : Runnable {

    override fun run() {
        // Populate background colors
        for (i in PonMozhigalApplication.THEME_COLORS.indices) {
            val inflater = LayoutInflater.from(fragment.activity)
            // The row is passed as the parent so the inflated view gets LinearLayout params, but
            // attachToRoot is false because the view is only added after its listener is set.
            val imgThumbLayout = inflater.inflate(R.layout.view_select_image, fragment.requireView().findViewById<View>(ViewIds.layoutImageContainer) as LinearLayout, false)
            val imgLayoutParams = imgThumbLayout.layoutParams
            val widthHeight = (fragment.requireView().findViewById<View>(ViewIds.layoutImageContainer) as LinearLayout).height
            // The width matches the row's height, so a 120 px tall row gives thumbnails 120 px
            // wide.
            imgLayoutParams.width = widthHeight
            imgThumbLayout.findViewById<ImageView>(ViewIds.imgThumbnail)
                .setBackgroundColor(ContextCompat.getColor(fragment.activity!!, PonMozhigalApplication.THEME_COLORS[i]))
            // Clearing the image leaves only the background color visible in the thumbnail.
            imgThumbLayout.findViewById<ImageView>(ViewIds.imgThumbnail).setImageResource(0)
            // Color thumbnails never show a selection frame.
            imgThumbLayout.findViewById<View>(ViewIds.frameImageSelection).visibility = View.GONE

            val index = i
            imgThumbLayout.setOnClickListener {
                val activity = fragment.activity as CreateQuoteActivity
                // Clears every image source (custom path, background name, bitmap) and the images
                // fragment's selection, so the color becomes the only background.
                activity.customImagePath = null
                activity.backgroundName = null
                val imagesFragment = activity.imagesFragment
                imagesFragment?.dispatchSelection(false)
                activity.needsBackgroundRefresh = false
                activity.backgroundBitmap = null
                // The dim overlay is fully hidden so the plain color is not darkened.
                activity.findViewById<View>(ViewIds.imgTransparentOverlay).alpha = 0.0f
                activity.findViewById<ImageView>(ViewIds.imgQuoteBg).setImageResource(0)
                activity.findViewById<ImageView>(ViewIds.imgQuoteBg).setBackgroundColor(ContextCompat.getColor(activity, PonMozhigalApplication.THEME_COLORS[index]))
                // Logs the picked color by its index into THEME_COLORS.
                EventLogger.Companion.logEvent(fragment.activity!!, "SELECTED_COLOR", "CreateQuote", null, null, null, index)
            }
            (fragment.requireView().findViewById<View>(ViewIds.layoutImageContainer) as LinearLayout).addView(imgThumbLayout)
        }
    }
}
