/*
 * Runs a quote dashboard screen with several sections: a half-day quote that changes at 6:00 and
 * 18:00, a countdown to that change, a random quote card with favourite and refresh buttons, a row
 * of randomly chosen category cards, cards for authors whose birthday is today, and five random
 * quote cards with an ad slot among them. onActivityCreated applies theme colours and sizes, then
 * starts the background loaders, and each loader writes its result into views found through
 * findCachedView. That lookup cache lives until onDestroyView clears it. onResume works out the
 * time left until the next 6:00 or 18:00 and restarts the countdown, and onPause stops it. The
 * half-day quote's id and the start time of its half-day are kept in preferences, so
 * DashboardQuoteTask can show the same quote again within 12 hours. onClick reads the quote ids
 * and author names that the loaders left as view tags.
 */
package app.fragments

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.CountDownTimer
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.db.DatabaseHolder
import app.model.Author
import app.model.Gradient
import app.model.QuoteItem
import app.ui.Constants
import app.ui.EventLogger
import app.ui.FontManager
import app.ui.PrefsManager
import app.ui.ViewUtils
import app.util.AppUtils
import com.bumptech.glide.Glide
import com.elvito.hindiquotes.R
import com.elvito.hindiquotes.activities.AuthorDetailActivity
import com.elvito.hindiquotes.activities.DashboardActivity
import com.elvito.hindiquotes.activities.FilterListActivity
import com.elvito.hindiquotes.activities.QuotesActivity
import com.elvito.hindiquotes.customui.AutoResizeTextView
import com.elvito.hindiquotes.customui.ProgressWheel
import com.elvito.hindiquotes.utils.PonMozhigalApplication
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements OnRandomQuoteFetchListener so that the GetRandomQuote tasks started here can hand
 * their result back through onQuoteFetched. It is also the single click listener for the header,
 * random-quote and category-link views.
 */
class TodayFragment : Fragment(), View.OnClickListener, GetRandomQuote.OnRandomQuoteFetchListener {

    /**
     * Index into PonMozhigalApplication.themeColors, read from preferences in onActivityCreated
     * and used to tint icons and links.
     */
    private var themeIndex = 0
    /**
     * Only the value 1 switches views to the dark palette. Any other value gets the light grey
     * backgrounds.
     */
    private var darkThemeMode = 0
    /**
     * Length of the current countdown, computed in each onResume as the next 6:00 or 18:00 minus
     * now.
     */
    private var millisUntilNextQuote = 0L
    /**
     * True from 6:00 up to 17:59. Both onResume and onActivityCreated set it, and onClick uses it
     * to restore the sun or moon icon when the timer is closed.
     */
    private var isDaytime: Boolean = false
    /**
     * Kept so that onResume and onPause can cancel it. Without that, repeated resumes would leave
     * several timers ticking.
     */
    private var nextQuoteTimer: CountDownTimer? = null
    /**
     * The quote now in the random card. It is null until the first onQuoteFetched, and while null
     * the favourite button does nothing.
     */
    private var randomQuote: QuoteItem? = null
    /**
     * Starts true because the timer layout is set to alpha 0 at the end of onActivityCreated.
     */
    private var isQuoteShown = true
    /**
     * The pool of nine start/end colour pairs that category cards draw their backgrounds from.
     */
    private val cardGradients = ArrayList<Gradient>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_today, container, false)
    }

    /**
     * Recomputes the target on every resume, so a screen left in the background across 6:00 or
     * 18:00 counts toward the correct next change.
     */
    override fun onResume() {
        super.onResume()
        val current = java.util.Calendar.getInstance()
        val currentHour = current.get(java.util.Calendar.HOUR_OF_DAY)
        // The next quote arrives at 6:00 in the morning and at 18:00 in the evening
        val nextTime = if (6 > currentHour || 17 < currentHour) {
            isDaytime = false
            val nextDate = java.util.Calendar.getInstance()
            // The night branch covers 18–23 and 0–5. Only 18–23 moves to tomorrow. For example, at
            // 22:15 the target is tomorrow 6:00, while at 03:00 it is today 6:00.
            if (currentHour !in 0..5) {
                // Calendar is lenient by default, so day 365 + 1 rolls into the next year instead
                // of failing.
                nextDate.set(java.util.Calendar.DAY_OF_YEAR, nextDate.get(java.util.Calendar.DAY_OF_YEAR) + 1)
            }
            nextDate.set(java.util.Calendar.HOUR_OF_DAY, 6)
            nextDate.set(java.util.Calendar.MINUTE, 0)
            nextDate.set(java.util.Calendar.SECOND, 0)
            nextDate.set(java.util.Calendar.MILLISECOND, 0)
            nextDate.timeInMillis
        } else {
            isDaytime = true
            val nextDate = java.util.Calendar.getInstance()
            nextDate.set(java.util.Calendar.HOUR_OF_DAY, 18)
            nextDate.set(java.util.Calendar.MINUTE, 0)
            nextDate.set(java.util.Calendar.SECOND, 0)
            nextDate.set(java.util.Calendar.MILLISECOND, 0)
            nextDate.timeInMillis
        }
        // Example: at 14:30:00.000 the target is 18:00:00.000, so the countdown is 3.5 hours =
        // 12,600,000 ms.
        millisUntilNextQuote = nextTime - current.timeInMillis
        // Fresh mutable int holders for days, hours, minutes and seconds on every resume. They are
        // handed to CountdownWheelTimer together with the fragment.
        val daysRef = Ref.IntRef()
        val hoursRef = Ref.IntRef()
        val minutesRef = Ref.IntRef()
        val secondsRef = Ref.IntRef()
        // Cancels any timer from an earlier resume before a new one replaces the reference.
        nextQuoteTimer?.cancel()
        // Ticks every 1000 ms over the computed span.
        nextQuoteTimer = CountdownWheelTimer(this, daysRef, hoursRef, minutesRef, secondsRef,
          millisUntilNextQuote, 1000L).start()
    }

    override fun onPause() {
        super.onPause()
        // Stops ticking while the fragment is not in the foreground. onResume starts a new timer
        // from a freshly computed span, so nothing needs resuming here.
        nextQuoteTimer?.cancel()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Read before any colouring below, because the dark/light branch depends on it.
        darkThemeMode = PrefsManager.getInstance(activity).themeMode
        (findCachedView(R.id.linTodaysBirthday) as LinearLayout).visibility = View.GONE
        val displaymetrics = DisplayMetrics()
        // The fragment is attached to its activity by the time this callback runs, and every later
        // step uses this local reference.
        val activity = this.activity!!
        activity.windowManager
          .defaultDisplay
          .getMetrics(displaymetrics)
        // The quote header area takes 60% of the screen height. For example, 2000 px tall gives
        // 1200 px for each of the four views sized below.
        val height = (displaymetrics.heightPixels * 0.6F).toInt()
        (findCachedView(R.id.relUntilQuoteContainer) as RelativeLayout).layoutParams.height = height
        (findCachedView(R.id.imgQuoteBg) as ImageView).layoutParams.height = height
        (findCachedView(R.id.imgTransparentOverlay) as ImageView).layoutParams.height = height
        (findCachedView(R.id.cardRandomQuote) as CardView).layoutParams.height = height
        // Dark mode recolours backgrounds, cards and text. Light mode only sets the two grey
        // backgrounds and leaves the rest to the layout.
        if (darkThemeMode == 1) {
            (findCachedView(R.id.parentLayout) as RelativeLayout).setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_dark_dialog))
            (findCachedView(R.id.linRandomQuoteParent) as LinearLayout).setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_dark_dialog))
            (findCachedView(R.id.cardRandomQuote) as CardView).setCardBackgroundColor(ContextCompat.getColor(activity, R.color
              .black_dark_theme))
            (findCachedView(R.id.txtLabelRandomQuote) as TextView).setTextColor(ContextCompat.getColor(activity, R.color.white_87))
            (findCachedView(R.id.txtLabelRandomQuoteCard) as TextView).setTextColor(ContextCompat.getColor(activity, R.color.white_87))
            (findCachedView(R.id.txtRandomQuote) as AutoResizeTextView).setTextColor(ContextCompat.getColor(activity, R.color.white_87))
            (findCachedView(R.id.txtRandomQuoteAuthor) as TextView).setTextColor(ContextCompat.getColor(activity, R.color.white_54))
            (findCachedView(R.id.txtLabelTodayBirthdays) as TextView).setTextColor(ContextCompat.getColor(activity, R.color.white_87))
            (findCachedView(R.id.cardBirthdayContainer) as CardView).setCardBackgroundColor(ContextCompat.getColor(activity, R.color
              .black_dark_theme))
            (findCachedView(R.id.txtLabelTopCategories) as TextView).setTextColor(ContextCompat.getColor(activity, R.color.white_87))
            (findCachedView(R.id.linTopCategories) as LinearLayout).setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_dark_dialog))
        } else {
            (findCachedView(R.id.parentLayout) as RelativeLayout).setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_light_grey))
            (findCachedView(R.id.linRandomQuoteParent) as LinearLayout).setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_light_grey))
        }
        // Every tint below uses the theme colour at this index. Some lines read selectedTheme from
        // preferences again, which gives the same index.
        themeIndex = PrefsManager.getInstance(activity).selectedTheme
        ImageViewCompat.setImageTintList(findCachedView(R.id.imgRandomQuoteFavourite) as ImageView,
          ColorStateList.valueOf(ContextCompat.getColor(activity, PonMozhigalApplication.themeColors[themeIndex])))
        ImageViewCompat.setImageTintList(findCachedView(R.id.imgRandomQuoteRefresh) as ImageView,
          ColorStateList.valueOf(ContextCompat.getColor(activity, PonMozhigalApplication.themeColors[themeIndex])))
        (findCachedView(R.id.progressHours) as ProgressWheel).setBarColor(ContextCompat.getColor(activity, PonMozhigalApplication.themeColors[
          PrefsManager.getInstance(activity).selectedTheme]))
        (findCachedView(R.id.progressMinutes) as ProgressWheel).setBarColor(ContextCompat.getColor(activity, PonMozhigalApplication.themeColors[
          PrefsManager.getInstance(activity).selectedTheme]))
        (findCachedView(R.id.progressSeconds) as ProgressWheel).setBarColor(ContextCompat.getColor(activity, PonMozhigalApplication.themeColors[
          PrefsManager.getInstance(activity).selectedTheme]))
        findCachedView(R.id.viewVerticalLine)!!.setBackgroundColor(ContextCompat.getColor(activity, PonMozhigalApplication.themeColors[
          PrefsManager.getInstance(activity).selectedTheme]))
        (findCachedView(R.id.txtSeeAllCategories) as TextView).setTextColor(ContextCompat.getColor(activity,
          PonMozhigalApplication.themeColors[themeIndex]))

        // Uses the same 6–17 day test as onResume, here to choose the background image, icons and
        // "until" labels for the current half-day.
        val current = java.util.Calendar.getInstance()
        val currentHour = current.get(java.util.Calendar.HOUR_OF_DAY)
        if (6 > currentHour || 17 < currentHour) {
            isDaytime = false
            (findCachedView(R.id.imgNextQuoteTime) as ImageView).setImageResource(R.mipmap.ic_night_mode)
            Glide.with(activity)
              .load(R.drawable.dashboard_bg_evening)
              .into(findCachedView(R.id.imgQuoteBg) as ImageView)
            (findCachedView(R.id.imgUntilMode) as ImageView).setImageResource(R.mipmap.ic_day_mode)
            (findCachedView(R.id.txtUntilNextQuote) as TextView).text = resources.getString(R
              .string.until_morning_quote)
            (findCachedView(R.id.txtCurrentQuoteStatus) as TextView).text = resources.getString(R
              .string.evening_quote)
        } else {
            isDaytime = true
            (findCachedView(R.id.imgNextQuoteTime) as ImageView).setImageResource(R.mipmap.ic_day_mode)
            Glide.with(activity)
              .load(R.drawable.dashboard_bg)
              .into(findCachedView(R.id.imgQuoteBg) as ImageView)
            (findCachedView(R.id.imgUntilMode) as ImageView).setImageResource(R.mipmap.ic_night_mode)
            (findCachedView(R.id.txtUntilNextQuote) as TextView).text = resources.getString(R
              .string.until_evening_quote)
            (findCachedView(R.id.txtCurrentQuoteStatus) as TextView).text = resources.getString(R
              .string.morning_quote)
        }
        // Fills the fixed half-day quote card. The task hides the progress bar and sets the tags
        // that onClick reads.
        DashboardQuoteTask(activity, (findCachedView(R.id.txtQuote) as AppCompatTextView), findCachedView(R.id.txtAuthorName) as TextView, findCachedView(R.id.imgAuthor) as ImageView, findCachedView(R.id.progressBar) as ProgressBar)
          .execute()
        // Fetches one quote for the random card. The result comes back through onQuoteFetched.
        GetRandomQuote(this)
          .execute()
        // Gets the fragment so it can check isAdded before adding views, and childFragmentManager
        // so it can attach the ad fragment among the cards.
        RandomQuotesLoadTask(activity, this, (findCachedView(R.id.linQuoteCardContainer) as LinearLayout), childFragmentManager)
          .execute()
        // Launched on Main: loadTodaysBirthdays suspends while the query runs on Default, then
        // resumes on Main to add views.
        CoroutineScope(Dispatchers.Main).launch {
            loadTodaysBirthdays()
        }
        // Cleared first so that a repeated onActivityCreated does not grow the pool past nine
        // pairs.
        cardGradients.clear()
        cardGradients.add(Gradient(Color.parseColor("#F67062"), Color.parseColor("#FC5296")))
        cardGradients.add(Gradient(Color.parseColor("#20BF55"), Color.parseColor("#01BAEF")))
        cardGradients.add(Gradient(Color.parseColor("#B91372"), Color.parseColor("#6B0F1A")))
        cardGradients.add(Gradient(Color.parseColor("#F2A65A"), Color.parseColor("#772F1A")))
        cardGradients.add(Gradient(Color.parseColor("#FBD72B"), Color.parseColor("#F9484A")))
        cardGradients.add(Gradient(Color.parseColor("#647DEE"), Color.parseColor("#7F53AC")))
        cardGradients.add(Gradient(Color.parseColor("#09C6F9"), Color.parseColor("#045DE9")))
        cardGradients.add(Gradient(Color.parseColor("#37D5D6"), Color.parseColor("#36096D")))
        cardGradients.add(Gradient(Color.parseColor("#0BAB64"), Color.parseColor("#3BB78F")))
        // Six distinct category names in random order. If RANDOM_CATEGORIES holds fewer than six,
        // take returns all of them.
        val categoriesList = Constants.RANDOM_CATEGORIES
          .toCollection(ArrayList())
          .shuffled()
          .take(6)
          .toCollection(ArrayList())
        // Six of the nine gradients in random order. Category i gets colorsList[i], so no two
        // cards share a gradient.
        val colorsList = cardGradients
          .toCollection(ArrayList())
          .shuffled()
          .take(6)
          .toCollection(ArrayList())

        // Each card is a little under two-thirds of the screen width. For example, 1080 px / 1.6 =
        // 675 px.
        val categoryCardWidth = (ViewUtils.getScreenWidth(activity) / 1.6)
        categoriesList.forEachIndexed { index, categoryName ->
            val view = LayoutInflater.from(activity)
              .inflate(R.layout.list_row_dashboard_category, findCachedView(R.id.linScrollCategoriesContainer) as LinearLayout, false)
            // Font ids here and below are FontManager codes passed as they are.
            FontManager.getInstance(activity)
              .applyFont(view.findViewById(R.id.txtCategory) as TextView, 109)
            view.findViewById<TextView>(R.id.txtCategory).text = categoryName
            // Builds the card background from the gradient paired with this category's position.
            view.background = ViewUtils.createGradientDrawable(colorsList[index].startColor, colorsList[index]
              .endColor)
            // Set after inflating with the container as parent, so layoutParams already exists and
            // only its width is overridden.
            view.layoutParams.width = categoryCardWidth.toInt()
            // Opens FilterListActivity with load type 108 and the category name as "extra", then
            // logs the click under that name.
            view.setOnClickListener { view ->
                view.context.startActivity(Intent(view.context, FilterListActivity::class.java)
                  .putExtra("bundleLoadType", 108)
                  .putExtra("extra", categoryName))
                EventLogger.Companion.logEvent(this.activity!!, "CATEGORY_CLICK", "Today Fragment", null, null, categoryName, null)
            }
            (findCachedView(R.id.linScrollCategoriesContainer) as LinearLayout).addView(view)
        }

        // Header quote and author use one font code, the random card another, and the timer digits
        // a third.
        FontManager.getInstance(activity)
          .applyFont(findCachedView(R.id.txtQuote) as AppCompatTextView, 110)
        FontManager.getInstance(activity)
          .applyFont(findCachedView(R.id.txtAuthorName) as TextView, 110)
        FontManager.getInstance(activity)
          .applyFont(findCachedView(R.id.txtRandomQuote) as AutoResizeTextView, 107)
        FontManager.getInstance(activity)
          .applyFont(findCachedView(R.id.txtRandomQuoteAuthor) as TextView, 107)
        FontManager.getInstance(activity)
          .applyFont(findCachedView(R.id.txtHour) as TextView, 103)
        FontManager.getInstance(activity)
          .applyFont(findCachedView(R.id.txtMinute) as TextView, 103)
        FontManager.getInstance(activity)
          .applyFont(findCachedView(R.id.txtSeconds) as TextView, 103)
        FontManager.getInstance(activity)
          .applyFont(findCachedView(R.id.txtUntilNextQuote) as TextView, 109)

        (findCachedView(R.id.imgNextQuoteTime) as ImageView).setOnClickListener(this)
        (findCachedView(R.id.imgRandomQuoteRefresh) as ImageView).setOnClickListener(this)
        (findCachedView(R.id.imgRandomQuoteFavourite) as ImageView).setOnClickListener(this)
        (findCachedView(R.id.txtRandomQuote) as AutoResizeTextView).setOnClickListener(this)
        (findCachedView(R.id.txtQuote) as AppCompatTextView).setOnClickListener(this)
        (findCachedView(R.id.imgAuthor) as ImageView).setOnClickListener(this)
        (findCachedView(R.id.imgRandomQuoteAuthor) as ImageView).setOnClickListener(this)
        (findCachedView(R.id.txtSeeAllCategories) as TextView).setOnClickListener(this)
        (findCachedView(R.id.layoutTimer) as ConstraintLayout).alpha = 0F
    }

    /**
     * Maps a view id to the view found for it under the current root view. It is created on first
     * lookup.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Returns the cached view on a hit. On a miss it searches the fragment's root view and stores
     * the result. With no root view it returns null and caches nothing. An id that is not found is
     * stored as null, so it is searched again on the next call.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null)
            viewCache = HashMap()
        var v: View? = viewCache!![id]
        if (v == null) {
            v = view ?: return null
            v = v.findViewById(id)
            viewCache!![id] = v
        }
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache must be emptied here. If the view hierarchy is recreated, entries would
        // otherwise still point at views from the old one.
        viewCache?.clear()
    }

    /**
     * Called with the quote from GetRandomQuote. The guard drops results that arrive after the
     * fragment has detached.
     */
    override fun onQuoteFetched(quote: QuoteItem) {
        if (!isAdded || activity == null) {
            return
        }
        // A null result means there is no root view yet or any more. In that case randomQuote is
        // left unchanged, so the favourite button keeps acting on the previous quote.
        if (findCachedView(R.id.txtRandomQuote) != null) {
            // Stored before the views are filled, so the favourite toggle works on the quote that
            // is about to be shown. Text size is reset to 32 before each new text. The two
            // animations bring back the alpha 0 and translationY 100 that the refresh tap sets.
            // The id tag and author-name tag are what onClick reads to open the quote or the
            // author.
            this.randomQuote = quote
            (findCachedView(R.id.txtRandomQuote) as AutoResizeTextView).textSize = 32F
            (findCachedView(R.id.txtRandomQuote) as AutoResizeTextView).setText(quote.quote)
            (findCachedView(R.id.txtRandomQuoteAuthor) as TextView).text = quote.author
            (findCachedView(R.id.imgRandomQuoteFavourite) as ImageView).setImageResource(
              if (quote.favorite) R.drawable.ic_favorite_filled_36 else
                  R.drawable.ic_favorite_border_36dp)
            (findCachedView(R.id.txtRandomQuote) as AutoResizeTextView)
              .animate()
              .translationY(0F)
              .setDuration(300L)
            (findCachedView(R.id.txtRandomQuote) as AutoResizeTextView)
              .animate()
              .alpha(1F)
              .setDuration(300L)
            (findCachedView(R.id.txtRandomQuote) as AutoResizeTextView).tag = quote.id
            (findCachedView(R.id.imgRandomQuoteAuthor) as ImageView).setTag(R.string.tag_author_name,
              quote.author)
            // Looks up the author by name in the background and then loads the portrait into the
            // random card's image.
            AuthorImageLoadTask(activity!!, quote.author,
              findCachedView(R.id.imgRandomQuoteAuthor) as ImageView)
              .execute()
        }
    }

    /**
     * Runs TodayAuthorsQuery(null) on Dispatchers.Default through withContext, then continues on
     * the caller's dispatcher, which is Main as launched in onActivityCreated, to inflate one card
     * per author.
     */
    suspend fun loadTodaysBirthdays() {
        val filteredAuthorNames = withContext(Dispatchers.Default,
            TodayAuthorsQuery(null) as suspend CoroutineScope.() -> ArrayList<Author>?)
        // Adds nothing when the query returns null or an empty list, or when the view is gone, so
        // the section stays hidden as set in onActivityCreated.
        if (filteredAuthorNames != null && filteredAuthorNames.size > 0 && findCachedView(R.id.linTodaysBirthday) != null) {
            (findCachedView(R.id.linTodaysBirthday) as LinearLayout).visibility = View.VISIBLE

            // The index is used only to hide the divider on the last card. Null entries are
            // skipped without a card.
            filteredAuthorNames.forEachIndexed { index, author ->
                if (author != null) {
                    // Inflated against the container for correct layout params but not attached,
                    // because addView at the end of this block attaches it.
                    val view = LayoutInflater.from(activity)
                      .inflate(R.layout.view_birtday_today, findCachedView(R.id.linBirthdayContainer)
                        as LinearLayout, false)
                    FontManager.getInstance(activity)
                      .applyFont(view.findViewById(R.id.txtBirthdayAuthorName) as TextView, 107)
                    FontManager.getInstance(activity)
                      .applyFont(view.findViewById(R.id.txtBirthdayProffession) as TextView, 115)
                    FontManager.getInstance(activity)
                      .applyFont(view.findViewById(R.id.btnMore) as Button, 110)
                    FontManager.getInstance(activity)
                      .applyFont(view.findViewById(R.id.btnQuotes) as Button, 110)
                    (view.findViewById(R.id.txtBirthdayAuthorName) as TextView).text = author.name
                    (view.findViewById(R.id.txtBirthdayProffession) as TextView).text = author.profession
                    // The portrait comes from the app's asset folder as authors/<imageName>.png,
                    // with ic_author shown as a placeholder.
                    Glide.with(this)
                      .load(Uri.parse("file:///android_asset/authors/${author.imageName}.png"))
                      .placeholder(R.drawable.ic_author)
                      .into((view.findViewById(R.id.imgBirthdayAuthor) as ImageView))

                    // Dark mode also recolours the name and profession text. Light mode changes
                    // only the divider colour.
                    if (darkThemeMode == 1) {
                        view.findViewById<View>(R.id.viewDivider).setBackgroundColor(ContextCompat.getColor(activity!!, R.color
                          .divider_category))
                        view.findViewById<TextView>(R.id.txtBirthdayAuthorName).setTextColor(ContextCompat.getColor(activity!!, R.color.white_87))
                        view.findViewById<TextView>(R.id.txtBirthdayProffession).setTextColor(ContextCompat.getColor(activity!!, R.color.white_54))
                    } else {
                        view.findViewById<View>(R.id.viewDivider).setBackgroundColor(ContextCompat.getColor(activity!!, R.color
                          .divider_category_light))
                    }

                    // Tapping the card and tapping btnMore both open AuthorDetailActivity for this
                    // author. They differ only in the event name logged.
                    view.setOnClickListener { view ->
                        EventLogger.Companion.logEvent(activity!!, "BIRTHDAY_CARD_CLICK", "Today Fragment", null, author.name, null, null)
                        startActivity(Intent(activity, AuthorDetailActivity::class.java)
                          .putExtra("bundleAuthorName", author.name))
                    }

                    view.findViewById<Button>(R.id.btnMore).setOnClickListener {
                        EventLogger.Companion.logEvent(activity!!, "BIRTHDAY_CARD_ABOUT_AUTHOR_CLICK", "Today Fragment", null, author.name, null, null)
                        startActivity(Intent(activity, AuthorDetailActivity::class.java)
                          .putExtra("bundleAuthorName", author.name))
                    }

                    // Opens FilterListActivity with load type 104 and the author name as "extra".
                    view.findViewById<Button>(R.id.btnQuotes).setOnClickListener {
                        EventLogger.Companion.logEvent(activity!!, "BIRTHDAY_CARD_SEE_QUOTES_CLICK", "Today Fragment", null, author.name, null, null)
                        startActivity(Intent(activity, FilterListActivity::class.java)
                          .putExtra("bundleLoadType", 104)
                          .putExtra("extra", author.name))
                    }

                    // Both buttons take the current theme colour, read again from preferences.
                    view.findViewById<Button>(R.id.btnQuotes).setTextColor(ContextCompat.getColor(activity!!, PonMozhigalApplication.themeColors[
                      PrefsManager.getInstance(activity).selectedTheme]))

                    view.findViewById<Button>(R.id.btnMore).setTextColor(ContextCompat.getColor(activity!!, PonMozhigalApplication.themeColors[
                      PrefsManager.getInstance(activity).selectedTheme]))

                    //if last hide divider
                    if (index == filteredAuthorNames.size - 1) {
                        view.findViewById<View>(R.id.viewDivider).visibility = View.GONE
                    }
                    (findCachedView(R.id.linBirthdayContainer) as LinearLayout).addView(view)
                }
            }
        }
    }

    /**
     * Routes every click registered with this fragment by view id. Ids without a branch are
     * ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.imgNextQuoteTime -> {
                // While isQuoteShown is true the quote is visible, and a tap swaps it for the
                // timer. layoutTimer starts at alpha 0 to match.
                if (isQuoteShown) {
                    EventLogger.Companion.logEvent(activity!!, "UNTIL_QUOTE_BUTTON_CLICK", "Today Fragment", null, null, null, null)

                    (findCachedView(R.id.imgNextQuoteTime) as ImageView).animate().scaleX(0F).scaleY(0F).setDuration(100)
                      .withEndAction {
                          (findCachedView(R.id.imgNextQuoteTime) as ImageView)
                            .setImageResource(R.mipmap.ic_close_timer)
                          (findCachedView(R.id.imgNextQuoteTime) as ImageView).animate().scaleX(1F)
                            .scaleY(1F).setDuration(100)
                      }

                    // Fade the quote out, then fade the timer in
                    (findCachedView(R.id.relQuote) as RelativeLayout).animate().alpha(0F).setDuration(150)
                      .withEndAction {
                          (findCachedView(R.id.layoutTimer) as ConstraintLayout).animate().alpha(1F)
                            .setDuration(150)
                      }
                    (findCachedView(R.id.txtCurrentQuoteStatus) as TextView).visibility = View.GONE
                } else {
                    (findCachedView(R.id.imgNextQuoteTime) as ImageView).animate().scaleX(0F)
                      .scaleY(0F).setDuration(100).withEndAction {
                          (findCachedView(R.id.imgNextQuoteTime) as ImageView).setImageResource(
                            if (isDaytime) R.mipmap.ic_day_mode else R.mipmap.ic_night_mode)
                          (findCachedView(R.id.imgNextQuoteTime) as ImageView).animate().scaleX(1F)
                            .scaleY(1F).setDuration(100)
                      }
                    // Fade the timer out, then fade the quote back in
                    (findCachedView(R.id.layoutTimer) as ConstraintLayout).animate().alpha(0F).setDuration(100)
                      .withEndAction {
                          (findCachedView(R.id.relQuote) as RelativeLayout).animate().alpha(1F)
                            .setDuration(100)
                      }
                    (findCachedView(R.id.txtCurrentQuoteStatus) as TextView).visibility = View.VISIBLE
                }
                // Flipped after both directions have scheduled their animations, so the next tap
                // takes the other branch.
                isQuoteShown = !isQuoteShown
            }
            // Assumes the host activity is a DashboardActivity and asks it to switch to explore
            // tab 1.
            R.id.txtSeeAllCategories ->
                (activity as DashboardActivity).showExploreTab(1)
            // The icon is chosen from the value before the flip, and the stored value is the one
            // after it. For example, favorite=false shows the filled icon, becomes true, and
            // RefreshCursorTask receives 1.
            R.id.imgRandomQuoteFavourite -> {
                if (randomQuote != null) {
                    (findCachedView(R.id.imgRandomQuoteFavourite) as ImageView)
                      .setImageResource(if (randomQuote!!.favorite) R.drawable
                        .ic_favorite_border_36dp else R.drawable.ic_favorite_filled_36)
                    randomQuote!!.favorite = !randomQuote!!.favorite
                    RefreshCursorTask(activity, randomQuote!!.id,
                      if (randomQuote!!.favorite) 1 else 0)
                      .execute()
                    EventLogger.Companion.logEvent(activity!!, "FAVORITE_CLICK", "Today Fragment", randomQuote!!.quote, randomQuote!!.author, null, null)
                }
            }
            // Spins the refresh icon, blanks and lowers the quote text, which onQuoteFetched
            // animates back, and requests a new random quote.
            R.id.imgRandomQuoteRefresh -> {
                EventLogger.Companion.logEvent(activity!!, "RANDOM_QUOTE_BUTTON_CLICK", "Today Fragment", null, null, null, null)
                (findCachedView(R.id.imgRandomQuoteRefresh) as ImageView).animate().rotation(360F)
                  .setDuration(250).withEndAction {
                      (findCachedView(R.id.imgRandomQuoteRefresh) as ImageView).rotation = 0F
                  }
                (findCachedView(R.id.txtRandomQuote) as AutoResizeTextView).alpha = 0F
                (findCachedView(R.id.txtRandomQuote) as AutoResizeTextView).translationY = 100F
                GetRandomQuote(this)
                  .execute()
                // Like the "see all" tap, this assumes the host is a DashboardActivity, whose
                // interstitialAd and preferences drive the ad counter.
                val dashboardActivity = activity as DashboardActivity
                val prefs = PrefsManager.getInstance(dashboardActivity)
                // Show an interstitial ad after every 10 refreshes
                if (AppUtils.isInterstitialDue(dashboardActivity)) {
                    // The ad shows only when it is due, present and loaded. Otherwise the counter
                    // keeps growing until an ad is ready.
                    if (dashboardActivity.interstitialAd != null) {
                        if (dashboardActivity.interstitialAd!!.isLoaded) {
                            prefs.quotesOpenedCount = 0
                            dashboardActivity.interstitialAd?.show()
                        }
                    }
                }
                // Counts every refresh, including the one that showed an ad.
                prefs.quotesOpenedCount += 1

            }
            R.id.txtRandomQuote, R.id.txtQuote -> {
                // Both tags hold a Long quote id, set in onQuoteFetched and
                // DashboardQuoteTask.onPostExecute. Before that the tap does nothing.
                val quoteId = v.tag as? Long ?: return
                // Load type 101 together with the tapped quote's id opens that single quote.
                startActivity(Intent(activity, QuotesActivity::class.java)
                  .putExtras(Bundle().apply {
                      putInt("bundleLoadType", 101)
                      putLong("quoteId", quoteId)
                  }))
                // Logs the text currently shown in whichever of the two views was tapped.
                val quote = (if (v.id == R.id.txtRandomQuote) (findCachedView(R.id.txtRandomQuote) as AutoResizeTextView).text else (findCachedView(R.id.txtQuote) as AppCompatTextView).text).toString()
                EventLogger.Companion.logEvent(activity!!, "QUOTE_CLICK", "Today Fragment", quote, null, null, null)
            }
            R.id.imgAuthor, R.id.imgRandomQuoteAuthor -> {
                // Both image tags hold the author name as a String under R.string.tag_author_name.
                // Before the quote has loaded the tap does nothing.
                if (v.getTag(R.string.tag_author_name) == null) return
                EventLogger.Companion.logEvent(activity!!, "AUTHOR_THUMBNAIL_CLICK", "Today Fragment", null, (v.getTag(R.string.tag_author_name) as String), null, null)
                startActivity(Intent(activity, AuthorDetailActivity::class.java)
                  .putExtra("bundleAuthorName", (v.getTag(R.string.tag_author_name) as String)))
            }
        }
    }

    /**
     * Chooses the quote for the current half-day, stores it in preferences, and puts it into the
     * header card. The quote text view is tagged with the quote id.
     */
    class DashboardQuoteTask(private val activity: Activity,
                             private val txtQuote: TextView,
                             private val txtAuthor: TextView,
                             private val imgAuthor: ImageView,
                             private val progressBar: ProgressBar) : AsyncTask<Void, Void, QuoteItem>() {
        /**
         * Reads the saved half-day start time and quote id. Within 12 hours it reloads the same
         * quote from the database; otherwise it picks a new random quote and saves both values.
         */
        override fun doInBackground(vararg params: Void?): QuoteItem {
            val prefs = PrefsManager.getInstance(activity)
            val lastUpdated = Calendar.getInstance()
            // Defaults to 0 when nothing is stored, which makes the elapsed time decades long, so
            // the first run always picks a new quote.
            lastUpdated.timeInMillis = prefs.prefs.getLong(prefs.dashboardUpdateTimeKey, 0L)
            val elapsedMillis = Calendar.getInstance().timeInMillis - lastUpdated.timeInMillis
            val elapsedHours = TimeUnit.MILLISECONDS.toHours(elapsedMillis)
            val quote: QuoteItem
            // Hours are truncated, so 11 h 59 m still reuses the quote. For example, with a stored
            // time of 18:00, a run at 23:30 (5 h) reuses it, and a run at 6:05 the next morning
            // (12 h) picks anew. A stored time in the future gives a negative value and also
            // forces a new pick.
            if (elapsedHours < 12L && elapsedHours >= 0L) {
                // Still within the current half-day: reuse the stored quote
                val helper = DatabaseHolder.instance.helper
                // Default -1 when no id was ever stored. The query then matches no row.
                val quoteId = prefs.prefs.getLong(prefs.dashboardUpdateIdKey, -1L)
                var cursor: Cursor? = null
                var storedQuote: QuoteItem? = null
                try {
                    // Looks up the row whose _id is the stored id in the "qoutes" table. A missing
                    // row or an exception leaves storedQuote null.
                    cursor = helper.writableDatabase
                      .query("qoutes", null, "_id=?", arrayOf(quoteId.toString()), null, null, null)
                    if (cursor != null && cursor.moveToFirst()) {
                        storedQuote = helper.cursorToQuote(cursor)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    cursor?.close()
                }
                // Falls back to a random quote if the stored one could not be loaded. This path
                // does not save its id.
                quote = storedQuote ?: DatabaseHolder.instance.helper.getRandomQuote()
            } else {
                // Retries once when the random pick matches the previous half-day's quote. The
                // second pick is used whatever it is.
                val candidate = DatabaseHolder.instance.helper.getRandomQuote()
                quote = if (prefs.prefs.getLong(prefs.dashboardUpdateIdKey, -1L) == candidate.id)
                    DatabaseHolder.instance.helper.getRandomQuote() else candidate
                // Saves the id so that later runs within 12 hours show the same quote.
                prefs.prefs.edit().putLong(prefs.dashboardUpdateIdKey, quote.id).apply()
                // Remember the start of the current half-day (6:00 or 18:00)
                val updateCalendar = Calendar.getInstance()
                val hour = updateCalendar.get(Calendar.HOUR_OF_DAY)
                // Rounds now down to the start of its half-day: 6–17 gives today 6:00, and 18–23
                // gives today 18:00.
                if (hour >= 6 && hour < 18) {
                    updateCalendar.set(Calendar.HOUR_OF_DAY, 6)
                } else {
                    // Hours 0–5 belong to the evening that started yesterday. For example, 02:00
                    // gives yesterday 18:00, an elapsed time of 8 hours.
                    if (hour < 6) {
                        updateCalendar.set(Calendar.DAY_OF_YEAR, updateCalendar.get(Calendar.DAY_OF_YEAR) - 1)
                    }
                    updateCalendar.set(Calendar.HOUR_OF_DAY, 18)
                }
                updateCalendar.set(Calendar.MINUTE, 0)
                updateCalendar.set(Calendar.SECOND, 0)
                updateCalendar.set(Calendar.MILLISECOND, 0)
                // Stored as the half-day start rather than now, so the 12-hour window ends at the
                // next 6:00 or 18:00 and not 12 hours after the app was opened.
                prefs.prefs.edit().putLong(prefs.dashboardUpdateTimeKey, updateCalendar.timeInMillis).apply()
            }
            return quote
        }

        /**
         * Runs on the main thread. It sets the id tag that the txtQuote click reads and the author
         * tag that the imgAuthor click reads, then starts the portrait load.
         */
        override fun onPostExecute(quote: QuoteItem) {
            super.onPostExecute(quote)
            progressBar.visibility = View.GONE
            txtQuote.text = quote.quote
            txtAuthor.text = quote.author
            txtQuote.tag = quote.id
            imgAuthor.setTag(R.string.tag_author_name, quote.author)
            AuthorImageLoadTask(activity, quote.author, imgAuthor)
              .execute()
        }
    }

    /**
     * Looks up an author by name in the background and then loads that author's asset portrait
     * into the given image view.
     */
    class AuthorImageLoadTask(private val activity: Activity,
                              private val authorName: String,
                              private val imgAuthor: ImageView) : AsyncTask<Void,
        Void,
        Author>() {
        /**
         * getAuthorByName runs here in the background, and its result goes straight to
         * onPostExecute.
         */
        override fun doInBackground(vararg params: Void?): Author {
            return DatabaseHolder.instance
              .helper.getAuthorByName(authorName)
        }

        override fun onPostExecute(result: Author) {
            super.onPostExecute(result)
            // The screen may have closed while the author was looked up.
            if (activity.isDestroyed) return
            // The image name from the database row forms the asset path authors/<imageName>.png,
            // with ic_author as a placeholder.
            Glide.with(activity)
              .load(Uri.parse("file:///android_asset/authors/${result.imageName}.png"))
              .placeholder(R.drawable.ic_author)
              .into(imgAuthor)
        }
    }

    /**
     * Loads five random quotes in the background, then inflates a card for each with its own
     * background image and font. An ad fragment slot is placed among the cards.
     */
    class RandomQuotesLoadTask(private val activity: Activity,
                               private val fragment: TodayFragment,
                               private val linRandomQuoteCardContainer: LinearLayout,
                               private val fragmentManager: FragmentManager)
        : AsyncTask<Void, Void, ArrayList<QuoteItem>>() {
        /**
         * Five distinct indices into SelectImageFragment.imageResIds. Card idx uses element idx as
         * its background image.
         */
        private val randomImageNumbers = ArrayList<Int>()
        private val randomQuoteIds = ArrayList<Int>()

        override fun doInBackground(vararg p0: Void?): ArrayList<QuoteItem> {
            // Draws until five distinct indices are collected, so duplicate draws just loop again.
            while (true) {
                val random = (SelectImageFragment.imageResIds.indices - 1).random()
                if (!randomImageNumbers.contains(random)) {
                    randomImageNumbers.add(random)
                    if (randomImageNumbers.size == 5)
                        break
                }
            }

            while (true) {
                val random = (SelectFontFragment.FONT_IDS.indices - 1).random()
                if (!randomQuoteIds.contains(random)) {
                    randomQuoteIds.add(random)
                    if (randomQuoteIds.size == 5)
                        break
                }
            }
            val helper = DatabaseHolder.instance.helper
            var cursor: Cursor? = null
            var quotes: ArrayList<QuoteItem>? = null
            try {
                // Asks the database for five rows in random order. Fewer rows come back if the
                // table has fewer than five.
                cursor = helper.writableDatabase
                  .rawQuery("SELECT * FROM qoutes ORDER BY RANDOM() LIMIT " + 5, null)
                // With no rows, quotes stays null.
                if (cursor != null && cursor.moveToFirst()) {
                    quotes = ArrayList()
                    do {
                        quotes.add(helper.cursorToQuote(cursor))
                    } while (cursor.moveToNext())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
            return quotes!!
        }

        override fun onPostExecute(result: ArrayList<QuoteItem>) {
            super.onPostExecute(result)
            // Skips building views if the fragment has been removed while the query ran.
            if(fragment.isAdded) {
                // One card per returned quote, up to five. Index idx also selects the background
                // image and font.
                result.indices.forEach { idx ->
                    val quoteCardView = LayoutInflater.from(activity).inflate(R.layout
                      .view_dashboard_random_quote_card, linRandomQuoteCardContainer, false)
                    // Uses the idx-th of the random image indices drawn in doInBackground.
                    Glide.with(activity)
                      .load(SelectImageFragment.imageResIds[randomImageNumbers[idx]])
                      .into(quoteCardView.findViewById(R.id.imgQuoteLeft) as ImageView)
                    // The quote and author text take font FONT_IDS[idx], so each card position
                    // always gets the same font.
                    FontManager.getInstance(activity)
                      .applyFont(quoteCardView.findViewById(R.id.txtQuoteLeft) as AppCompatTextView, SelectFontFragment.FONT_IDS[idx])
                    FontManager.getInstance(activity)
                      .applyFont(quoteCardView.findViewById(R.id.txtQuoteAuthor) as
                      AppCompatTextView, SelectFontFragment.FONT_IDS[idx])
                    (quoteCardView.findViewById(R.id.txtQuoteLeft) as TextView).text = result[idx].quote
                    (quoteCardView.findViewById(R.id.txtQuoteAuthor) as TextView).text = "~ ${result[idx].author}"
                    FontManager.getInstance(activity)
                      .applyFont(quoteCardView.findViewById(R.id.txtCustomize) as TextView, 108)
                    FontManager.getInstance(activity)
                      .applyFont(quoteCardView.findViewById(R.id.txtShare) as TextView, 108)
                    // Opens the tapped quote in QuotesActivity with load type 101 and its id, as
                    // header taps do.
                    quoteCardView.setOnClickListener {
                        EventLogger.Companion.logEvent(activity, "RANDOM_QUOTE_CARD_CLICK", "Random Quote Cards", result[idx].quote, result[idx].author, result[idx].category, null)
                        activity.startActivity(Intent(activity, QuotesActivity::class.java)
                          .putExtras(Bundle().apply {
                              putInt("bundleLoadType", 101)
                              putLong("quoteId", result[idx].id)
                          }))
                    }
                    // At idx 2 the ad container is added before that card, so the order is card 0,
                    // card 1, ad, card 2, card 3, card 4.
                    if (idx == 2) {
                        val adContainerView = LinearLayout(activity)
                        // A fixed id lets the fragment transaction find this container. commit
                        // runs later, after addView has placed it in the hierarchy.
                        adContainerView.id = R.id.lin_random_quote_ad_container
                        // 32 px of bottom padding separates the ad from the next card.
                        adContainerView.setPadding(0, 0, 0, 32)
                        fragmentManager.beginTransaction()
                          .add(adContainerView.id, RectangleAdFragment(), "fragment_ad_container")
                          .commit()
                        linRandomQuoteCardContainer.addView(adContainerView)
                    }
                    (quoteCardView.findViewById(R.id.linCustomize) as RelativeLayout).setOnClickListener {
                        // The customize tap opens the same QuotesActivity screen as tapping the
                        // card, logged under its own event.
                        EventLogger.Companion.logEvent(activity, "RANDOM_QUOTE_CARD_CUSTOMIZE_CLICK", "Random Quote Cards", result[idx].quote, result[idx].author, result[idx].category, null)
                        activity.startActivity(Intent(activity, QuotesActivity::class.java)
                          .putExtras(Bundle().apply {
                              putInt("bundleLoadType", 101)
                              putLong("quoteId", result[idx].id)
                          }))
                    }
                    // Shares plain text made of the quote, a blank line, and "- " followed by the
                    // author.
                    quoteCardView.findViewById<RelativeLayout>(R.id.linShare).setOnClickListener {
                        EventLogger.Companion.logEvent(activity, "RANDOM_QUOTE_CARD_SHARE_CLICK", "Random Quote Cards", result[idx].quote, result[idx].author, result[idx].category, null)
                        activity.startActivity(Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, "${result[idx].quote}\n\n- ${result[idx].author}")
                        })
                    }
                    // Attaches each card in order after any ad container added for the same index.
                    linRandomQuoteCardContainer.addView(quoteCardView)
                }
            }
        }
    }
}
