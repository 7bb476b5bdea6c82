/*
 * Shows five share buttons for the quote, fades them in, and routes each press through
 * ShareClickListener to CreateQuoteActivity.shareQuoteImage. The index given to each listener
 * picks the target: 0 Facebook, 1 Twitter, 2 Instagram, 3 WhatsApp and 4 others. The panel
 * background follows the saved theme mode, light grey for 0 and dark otherwise.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ids.ViewIds
import app.ui.PrefsManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.elvito.hindiquotes.R

class ShareOptionsFragment : Fragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val fabFaceBook = requireView().findViewById<FloatingActionButton>(ViewIds.fabFaceBook)
        // Alpha starts at 0 so the animations below begin from invisible. All five use the same
        // 200 ms delay and 300 ms duration, so the buttons appear together and are fully opaque
        // 500 ms after the calls.
        fabFaceBook.alpha = 0f
        val fabTwitter = requireView().findViewById<FloatingActionButton>(ViewIds.fabTwitter)
        fabTwitter.alpha = 0f
        val fabInsta = requireView().findViewById<FloatingActionButton>(ViewIds.fabInsta)
        fabInsta.alpha = 0f
        val fabWhatsApp = requireView().findViewById<FloatingActionButton>(ViewIds.fabWhatsApp)
        fabWhatsApp.alpha = 0f
        val fabOthers = requireView().findViewById<FloatingActionButton>(ViewIds.fabOthers)
        fabOthers.alpha = 0f
        // Fade the share buttons in
        fabWhatsApp.animate().alpha(1f).scaleY(1f).setStartDelay(200).setDuration(300)
        fabTwitter.animate().alpha(1f).scaleY(1f).setStartDelay(200).setDuration(300)
        fabInsta.animate().alpha(1f).scaleY(1f).setStartDelay(200).setDuration(300)
        fabFaceBook.animate().alpha(1f).scaleY(1f).setStartDelay(200).setDuration(300)
        fabOthers.animate().alpha(1f).scaleY(1f).setStartDelay(200).setDuration(300)
        // These indices must match the when in ShareClickListener.onClick; changing a button's
        // index changes where it shares.
        fabFaceBook.setOnClickListener(ShareClickListener(0, this))
        fabTwitter.setOnClickListener(ShareClickListener(1, this))
        fabInsta.setOnClickListener(ShareClickListener(2, this))
        fabWhatsApp.setOnClickListener(ShareClickListener(3, this))
        fabOthers.setOnClickListener(ShareClickListener(4, this))
        val prefsManager = PrefsManager.getInstance(activity)
        if (prefsManager.themeMode == 0) {
            requireView().findViewById<LinearLayout>(ViewIds.layoutShareParent).setBackgroundColor(
                ContextCompat.getColor(activity!!, R.color.bg_light_grey)
            )
        } else {
            requireView().findViewById<LinearLayout>(ViewIds.layoutShareParent).setBackgroundColor(
                ContextCompat.getColor(activity!!, R.color.bg_dark_dialog)
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_share_options, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
