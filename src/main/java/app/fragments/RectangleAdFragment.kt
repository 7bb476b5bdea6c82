package app.fragments

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.elvito.hindiquotes.R

/**
 * Hosts one AdView and forwards pause, resume and destroy to it.
 */
class RectangleAdFragment : Fragment() {

    var adView: AdView? = null

    // Called when leaving the activity
    override fun onPause() {
        // The ad pauses before the fragment pauses and resumes only after it has resumed.
        adView?.pause()
        super.onPause()
    }

    // Called when returning to the activity
    override fun onResume() {
        super.onResume()
        adView?.resume()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // onActivityCreated runs after onCreateView, so the view exists here.
        val view = requireView()
        adView = view.findViewById<View>(R.id.adView) as AdView

        val cm = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = cm.activeNetworkInfo
        // With no connected network, no request is sent and the slot is removed from layout. It
        // stays gone until the view is created again.
        if (networkInfo != null && networkInfo.isConnected) {
            val request = AdRequest.Builder().build()
            adView?.loadAd(request)
        } else {
            adView?.visibility = View.GONE
        }
    }

    // Called before the activity is destroyed
    override fun onDestroy() {
        // destroy releases the ad's resources; onDestroyView has normally done so already.
        adView?.destroy()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_rectangle_ad, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The ad view goes with the view; a recreated view makes a new one.
        adView?.destroy()
        adView = null
    }
}
