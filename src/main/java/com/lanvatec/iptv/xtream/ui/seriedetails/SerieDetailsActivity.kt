/*
 * Shows a series detail screen: its launch values come from intent extras through the delegate
 * objects, the collapsing app bar is filled from them, and SerieViewModel is then asked for season
 * data that becomes one EpisodesFragment tab per season. start() packs the series bundle,
 * credentials and account id into the extras, whose keys must equal the delegated property names.
 * Loading, error and data states switch the visibility of pager, progress bar, tabs and error
 * text. play() forwards playback to PlayerActivity together with the account id.
 */
package com.lanvatec.iptv.xtream.ui.seriedetails

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.activity.viewModels
import com.lanvatec.iptv.R
import com.lanvatec.iptv.common.BaseFragmentsPagerAdapter
import com.lanvatec.iptv.common.load
import com.lanvatec.iptv.data.Task
import com.lanvatec.iptv.tools.hide
import com.lanvatec.iptv.tools.show
import com.lanvatec.iptv.ui.player.PlayerAction
import com.lanvatec.iptv.ui.player.PlayerActivity
import com.lanvatec.iptv.xtream.data.model.XtreamSerie
import com.lanvatec.iptv.xtream.data.model.toBundle
import com.lanvatec.iptv.xtream.ui.base.PlayUrlListener
import com.lanvatec.iptv.xtream.ui.episodes.EpisodesFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_serie_details.*
import javax.inject.Inject

@AndroidEntryPoint
class SerieDetailsActivity : Hilt_SerieDetailsActivity(), PlayUrlListener {

    /**
     * Each delegate reads the intent extra whose key is the property name, so renaming a property
     * changes which extra it reads.
     */
    private val username: String? by UsernameExtra
    private val password: String? by PasswordExtra
    private val url: String? by UrlExtra
    private val name: String? by NameExtra
    private val cover: String? by CoverExtra
    private val releaseDate: String? by ReleaseDateExtra
    private val rating: String? by RatingExtra
    private val accountId: Int? by AccountIdExtra
    private val rating_5based: Double? by Rating5BasedExtra
    private val series_id: Int? by SeriesIdExtra

    private val viewModel: SerieViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(serieToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        initAppBar()
        setLoading(true)
        initData()
    }

    @Inject
    override lateinit var preferences: SharedPreferences

    private fun initData() {
        // LiveData observed with this activity as owner; each emission switches the screen to
        // loading, error or the season tabs.
        viewModel.getSerieData(username, password, url, series_id).observe(this, {
            when (it) {
                is Task.Loading -> setLoading(true)
                is Task.Error -> showError(it.exception)
                is Task.Success -> showData(it.data as? List<Int>)
            }
        })
    }

    /**
     * Logs the URL, then opens PlayerActivity with this screen's accountId, which may be null if
     * the extra was missing.
     */
    override fun play(url: String, name: String?, @PlayerAction action: String) {
        Log.d(TAG, "play: $url ")
        PlayerActivity.start(this, url, name, accountId, action)
    }

    private fun showData(seasons: List<Int>?) {

        // A null or empty season list is shown as an error instead of an empty pager.
        if (seasons == null || seasons.isEmpty()) {
            val exception = Throwable("$seasons empty")
            showError(Exception("No data for $name serie",exception))
            return
        }
        // The !! operators rely on start() having put username, password and url into the extras.
        val fragments = seasons.map {
            EpisodesFragment.newInstance(it, username!!, password!!, url!!)
        }
        val adapter = BaseFragmentsPagerAdapter(fragments,supportFragmentManager)

        // Titles count positions, not season values: seasons [2, 5] get tabs "Season 1" and
        // "Season 2" while their fragments receive 2 and 5.
        for (i in 1..seasons.size) {
            adapter.addTitles("Season $i")
        }
        fragmentsPagerView.adapter = adapter
        // Setting the limit to the adapter's count keeps every season page retained instead of
        // recreated on swipe.
        fragmentsPagerView.offscreenPageLimit = adapter.count

        seasonsTabs.setupWithViewPager(fragmentsPagerView)

        setLoading(false)

    }

    /**
     * Hides the pager, spinner and tabs and shows the exception message in their place.
     */
    private fun showError(exception: Exception) {
        fragmentsPagerView.hide()
        loadingProgressBar.hide()
        seasonsTabs.hide()
        pagerLayoutError.text = exception.message
        pagerLayoutError.show()
        Log.e(TAG, "showError: ", exception)
    }

    /**
     * Also hides any earlier error text, so a new Loading emission clears a previous error.
     */
    private fun setLoading(loading: Boolean) {
        fragmentsPagerView.visibility = if (loading) GONE else VISIBLE
        loadingProgressBar.visibility = if (loading) VISIBLE else GONE
        pagerLayoutError.hide()
        seasonsTabs.visibility = if (loading) GONE else VISIBLE
    }


    private fun initAppBar() {
        serieCover.load(cover)
        serieDate.text = releaseDate ?: "N/N"
        // A missing rating shows as "Rating : nan/10"; the star bar falls back to 0 when
        // rating_5based is null.
        serieRating.text = "Rating : ${rating ?: "nan"}/10"
        serieRatingBar.rating = rating_5based?.toFloat() ?: 0f
        serieToolbar.title = name
        title = name
        collapsingLayout.title = name
    }

    /**
     * Closing the activity returns to the previous screen; true marks up-navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        private const val TAG = "SerieDetailsActivity"

        @JvmStatic
        fun start(
            context: Context,
            serie: XtreamSerie,
            username: String,
            password: String,
            url: String,
            accountId: Int
        ) {
            // Extra keys here match the delegated property names username, password, url and
            // accountId.
            val intent = Intent(context, SerieDetailsActivity::class.java)
            val bundle = serie.toBundle()
            bundle.putString("username", username)
            bundle.putString("password", password)
            bundle.putString("url", url)
            bundle.putInt("accountId", accountId)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override val layoutId get() = R.layout.activity_serie_details
}
