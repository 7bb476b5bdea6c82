/*
 * Maps a share button's index to a CreateQuoteActivity.ShareTarget and asks the host activity to
 * share the quote image there; indices 0 to 4 follow the order ShareOptionsFragment assigns, and
 * any other index throws before sharing.
 */
package app.fragments

import android.view.View
import com.elvito.hindiquotes.activities.CreateQuoteActivity

class ShareClickListener(
    private val index: Int,
    private val fragment: ShareOptionsFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        val shareTarget = when (index) {
            0 -> CreateQuoteActivity.ShareTarget.FACEBOOK
            1 -> CreateQuoteActivity.ShareTarget.TWITTER
            2 -> CreateQuoteActivity.ShareTarget.INSTAGRAM
            3 -> CreateQuoteActivity.ShareTarget.WHATSAPP
            4 -> CreateQuoteActivity.ShareTarget.OTHERS
            else -> throw NullPointerException()
        }
        (fragment.activity as CreateQuoteActivity).shareQuoteImage(shareTarget)
    }
}
