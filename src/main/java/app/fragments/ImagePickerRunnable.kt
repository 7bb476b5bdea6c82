/*
 * Builds SelectImageFragment's picker strip: one thumbnail per entry of imageResIds, with a frame
 * marking the current choice, plus a chooser tile placed first that opens the system image picker.
 * fragment.contentView holds the frame that is showing, so a tap can hide the old frame before
 * showing its own, and then it hands the index to CreateQuoteActivity.selectBackground. Every
 * tile's width is set from the container's height, so the container must already be laid out.
 */
package app.fragments

import android.Manifest
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.util.AppUtils
import com.bumptech.glide.Glide
import com.elvito.hindiquotes.R
import com.elvito.hindiquotes.activities.CreateQuoteActivity

/**
 * selectedIndex is an index into imageResIds. A value matching none, such as -1, leaves every
 * frame hidden and contentView as it was.
 */
class ImagePickerRunnable(val fragment: SelectImageFragment, val selectedIndex: Int) : Runnable {
    override fun run() {
        run {
            SelectImageFragment.imageResIds.forEachIndexed { i, imageResId ->
                val container = fragment.requireView().findViewById<LinearLayout>(R.id.layoutImageContainer)
                val imageContainerView = LayoutInflater.from(fragment.requireActivity()).inflate(R.layout.view_select_image, container, false)

                imageContainerView.layoutParams.width = fragment.requireView().findViewById<LinearLayout>(R.id.layoutImageContainer).height
                Glide.with(fragment).load(imageResId).into(imageContainerView.findViewById<ImageView>(R.id.imgThumbnail))

                // Example: with three images and selectedIndex 1, only the second thumbnail shows
                // its frame and becomes contentView.
                if (selectedIndex == i) {
                    imageContainerView.findViewById<FrameLayout>(R.id.frameImageSelection).visibility = View.VISIBLE
                    fragment.contentView = imageContainerView.findViewById(R.id.frameImageSelection)
                } else {
                    imageContainerView.findViewById<FrameLayout>(R.id.frameImageSelection).visibility = View.GONE
                }

                val position = i
                // The safe call covers the case with no prior selection. The tapped view's own
                // frame then becomes contentView.
                imageContainerView.setOnClickListener { view ->
                    fragment.contentView?.visibility = View.GONE
                    view.findViewById<FrameLayout>(R.id.frameImageSelection).visibility = View.VISIBLE
                    fragment.contentView = view.findViewById(R.id.frameImageSelection)

                    (fragment.requireActivity() as CreateQuoteActivity).selectBackground(position)
                }
                fragment.requireView().findViewById<LinearLayout>(R.id.layoutImageContainer).addView(imageContainerView)
            }
            // This extra tile has no image resource. It shows the choose-image icon centred
            // without upscaling and never shows a frame.
            val container = fragment.requireView().findViewById<LinearLayout>(R.id.layoutImageContainer)
            val imageContainerView = LayoutInflater.from(fragment.requireActivity()).inflate(R.layout.view_select_image, container, false)
            imageContainerView.layoutParams.width = fragment.requireView().findViewById<LinearLayout>(R.id.layoutImageContainer).height
            imageContainerView.findViewById<ImageView>(R.id.imgThumbnail).scaleType = ImageView.ScaleType.CENTER_INSIDE
            imageContainerView.findViewById<ImageView>(R.id.imgThumbnail).setImageResource(R.drawable.ic_choose_image_24dp)
            imageContainerView.findViewById<FrameLayout>(R.id.frameImageSelection).visibility = View.GONE
            imageContainerView.setOnClickListener {
                val activity = fragment.requireActivity() as CreateQuoteActivity

                // Both branches build the same ACTION_PICK intent. They differ only in that the
                // runtime-permission branch may stop early.
                val intent = if (AppUtils.needsRuntimePermissions()) {
                    // Stop here while the storage permission is still being requested
                    if (AppUtils.requestPermissionIfMissing(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.permission_to_pick_image)) {
                        // Returning here starts no picker, so after granting the permission the
                        // user has to tap again.
                        return@setOnClickListener
                    }
                    Intent(Intent.ACTION_PICK)
                } else {
                    Intent(Intent.ACTION_PICK)
                }

                intent.type = "image/*"

                // The chooser is started through the activity, so the picked image comes back to
                // CreateQuoteActivity's onActivityResult with request code 101.
                activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 101)
            }

            // Index 0 makes the chooser tile the first child even though it is added last. With
            // three images the strip reads chooser, image 0, 1, 2, and tapping image 2 still
            // passes 2 to selectBackground.
            fragment.requireView().findViewById<LinearLayout>(R.id.layoutImageContainer).addView(imageContainerView, 0)
        }
    }
}
