/*
 * Fills SelectImageFragment2's layoutImageContainer with one thumbnail per drawable in
 * imageBorderResIds, then inserts a "no border" thumbnail at the front of the row. The fragment's
 * contentView holds the selection frame that is currently shown, and each border click hides that
 * frame before showing and storing its own. Tapping a border shows imgBorder on
 * CreateQuoteActivity with that drawable as its background. Tapping the clear option hides
 * imgBorder.
 */
package app.fragments

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.ids.ViewIds
import com.bumptech.glide.Glide
import com.elvito.hindiquotes.R
import com.elvito.hindiquotes.activities.CreateQuoteActivity
import androidx.core.widget.ImageViewCompat
import androidx.core.content.ContextCompat

class ImageSelectionPopulator(
    private val fragment: SelectImageFragment2, private val position: Int
) : Runnable {

    override fun run() {

        // Populate image borders
        var i = 0
        // The counter i counts border items only, so position indexes imageBorderResIds and not
        // the final row. With position 2 the third border starts selected, and it ends up as child
        // 3 once the clear option is inserted at 0.
        for (item in SelectImageFragment2.imageBorderResIds) {
            val inflater = LayoutInflater.from(fragment.activity)
            val imgThumbLayout = inflater.inflate(R.layout.view_select_image, fragment.requireView().findViewById<View>(ViewIds.layoutImageContainer) as LinearLayout, false)
            val imgLayoutParams = imgThumbLayout.layoutParams
            val widthHeight = (fragment.requireView().findViewById<View>(ViewIds.layoutImageContainer) as LinearLayout).height
            // The width is copied from the row's height, so every thumbnail is as wide as the row
            // is tall.
            imgLayoutParams.width = widthHeight
            imgThumbLayout.findViewById<ImageView>(ViewIds.imgThumbnail).setBackgroundColor(Color.TRANSPARENT)
            // themeMode 0 takes the dark text color and any other value takes white, so the border
            // icons contrast with the theme.
            val colorId = if (fragment.themeMode == 0) R.color.text_color_87 else R.color.white_87
            // Tint the thumbnail and the done mark with the theme's text color
            ImageViewCompat.setImageTintList(imgThumbLayout.findViewById<ImageView>(ViewIds.imgThumbnail)!!, ColorStateList.valueOf(ContextCompat.getColor(fragment.activity!!, colorId)))
            ImageViewCompat.setImageTintList(imgThumbLayout.findViewById<ImageView>(ViewIds.imgDone)!!, ColorStateList.valueOf(ContextCompat.getColor(fragment.activity!!, colorId)))


            // Bind images
            Glide.with(fragment)
                .load(item)
                .into(imgThumbLayout.findViewById<View>(ViewIds.imgThumbnail) as ImageView)

            imgThumbLayout.findViewById<ImageView>(ViewIds.imgSelection).setBackgroundColor(Color.TRANSPARENT)
            val index = i
            if (position == i) {
                imgThumbLayout.findViewById<View>(ViewIds.frameImageSelection).visibility = View.VISIBLE
                // Stores the preselected frame so the first click can hide it.
                fragment.contentView = imgThumbLayout.findViewById(ViewIds.frameImageSelection)
            } else {
                imgThumbLayout.findViewById<View>(ViewIds.frameImageSelection).visibility = View.GONE
            }
            imgThumbLayout.setOnClickListener {
                // contentView is null when position matched none of the borders, so there is no
                // frame to hide.
                if (fragment.contentView != null) {
                    fragment.contentView!!.visibility = View.GONE
                }
                it.findViewById<View>(ViewIds.frameImageSelection).visibility = View.VISIBLE
                // This frame becomes the one the next click will hide.
                fragment.contentView = it.findViewById(ViewIds.frameImageSelection)
                val imgBorder = (fragment.activity as CreateQuoteActivity).findViewById<ImageView>(ViewIds.imgBorder)
                imgBorder.visibility = View.VISIBLE
                // The border drawable is looked up through the captured index of this thumbnail.
                imgBorder.background = ContextCompat.getDrawable(fragment.activity as CreateQuoteActivity, SelectImageFragment2.imageBorderResIds[index])
            }
            (fragment.requireView().findViewById<View>(ViewIds.layoutImageContainer) as LinearLayout).addView(imgThumbLayout)
            // The counter is incremented only after the thumbnail is added, so it stays aligned
            // with the border index.
            i++
        }

        // Option to remove the border, added at the beginning
        val inflater = LayoutInflater.from(fragment.activity)
        // The clear option is sized like the border thumbnails. It is added at index 0, after all
        // borders, so it appears first.
        val imgThumbLayout = inflater.inflate(R.layout.view_select_image, fragment.requireView().findViewById<View>(ViewIds.layoutImageContainer) as LinearLayout, false)
        val imgLayoutParams = imgThumbLayout.layoutParams
        val widthHeight = (fragment.requireView().findViewById<View>(ViewIds.layoutImageContainer) as LinearLayout).height
        imgLayoutParams.width = widthHeight
        val imgField = imgThumbLayout.findViewById<ImageView>(ViewIds.imgThumbnail)
        // CENTER_INSIDE keeps the clear icon at its own size unless it is larger than the view.
        imgField.scaleType = ImageView.ScaleType.CENTER_INSIDE
        imgThumbLayout.findViewById<ImageView>(ViewIds.imgThumbnail).setImageResource(R.drawable.img_clear)
        imgThumbLayout.findViewById<View>(ViewIds.frameImageSelection).visibility = View.GONE
        // The clear option only hides imgBorder and leaves contentView and its frame unchanged.
        imgThumbLayout.setOnClickListener {
            (fragment.activity as CreateQuoteActivity).findViewById<View>(ViewIds.imgBorder).visibility = View.GONE
        }
        (fragment.requireView().findViewById<View>(ViewIds.layoutImageContainer) as LinearLayout).addView(imgThumbLayout, 0)
    }
}
