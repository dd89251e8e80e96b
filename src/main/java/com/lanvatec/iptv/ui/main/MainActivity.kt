/*
 * Runs the main screen: a two-page pager switched by a bottom bar, a side drawer of files and
 * extra actions, a banner ad, and a toolbar subtitle that names the current file. onCreate builds
 * the drawer, pager and observers, loads the ad, runs a version check and starts a
 * location-permission chain. A drawer click either runs a tagged action or asks MainViewModel to
 * switch files. A file switch shows the progress view until currentFile emits again and updateUI
 * hides it. Permissions are asked coarse first, then fine, and Monedata is initialized only after
 * fine is granted; any denial closes the activity.
 */
package com.lanvatec.iptv.ui.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import com.lanvatec.iptv.R
import com.lanvatec.iptv.ads.IBannerAd
import com.lanvatec.iptv.ads.IInterstitialAd
import com.lanvatec.iptv.data.IpTvFileWithGroups
import com.lanvatec.iptv.lastversion.CheckLastVersion
import com.lanvatec.iptv.lastversion.LastVersionCheckedCallback
import com.lanvatec.iptv.tools.contactUs
import com.lanvatec.iptv.tools.rateApp
import com.lanvatec.iptv.tools.shareApp
import com.lanvatec.iptv.ui.base.BaseActivity
import com.lanvatec.iptv.ui.peekfile.PeekFileActivity
import com.lanvatec.iptv.xtream.ui.account.AccountsActivity
import com.luseen.spacenavigation.SpaceItem
import com.luseen.spacenavigation.SpaceOnClickListener
import com.michaelflisar.gdprdialog.GDPR
import com.michaelflisar.gdprdialog.GDPRConsentState
import com.michaelflisar.gdprdialog.helper.GDPRPreperationData
import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import dagger.hilt.android.AndroidEntryPoint
import io.monedata.Monedata
import kotlinx.android.synthetic.main.activity_main.*
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), Drawer.OnDrawerItemClickListener, GDPR.IGDPRCallback {
    override val layoutId: Int
        get() = R.layout.activity_main
    /**
     * viewModels() scopes this to the activity, so the same instance survives configuration
     * changes.
     */
    private val viewModel: MainViewModel by viewModels()

    @Inject lateinit var interstitialAd: IInterstitialAd
    @Inject lateinit var bannerAd: IBannerAd
    @Inject override lateinit var preferences: SharedPreferences
    /**
     * Must be built in onCreate before observeDb, because the menuDrawerItems observer writes into
     * it.
     */
    private lateinit var drawerMenu : DrawerMenu
    private lateinit var pagerAdapter: MainPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(mainToolbar)
        drawerMenu = DrawerMenu()
        drawerMenu.build(this, savedInstanceState,mainToolbar ,this)
        // Shows the pager and bottom bar and hides the progress view before any file has been
        // loaded.
        setLoading(false)
        setupPager()
        observeDb()
        initAds()
        val checkVersion = CheckLastVersion()
        // If the check reports an outdated version that must be updated regardless, the activity
        // closes; an outdated version with an optional update leaves it open.
        checkVersion.check(this, object : LastVersionCheckedCallback {
            override fun lastVersionChecked(hasOldVersion: Boolean, needUpdateNevertheless: Boolean) {
                if (hasOldVersion && needUpdateNevertheless)
                    finish()
            }
        })
        // Coarse location is asked first. Fine location is asked here only when coarse is already
        // granted; otherwise onRequestPermissionsResult asks for it once coarse is granted.
        if(!hasPermissions(Manifest.permission.ACCESS_COARSE_LOCATION))
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), MONEDATA_REQUEST_CODE_COARSE_LOCATION)
        else if(!hasPermissions(Manifest.permission.ACCESS_FINE_LOCATION))
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), MONEDATA_REQUEST_CODE_FINE_LOCATION)
    }

    private fun observeDb(){
        // Every emission, null included, clears the loading state set by a drawer file switch and
        // refreshes the subtitle.
        viewModel.currentFile.observe(this, Observer { iptvfile ->
            updateUI(iptvfile)
        })
        viewModel.menuDrawerItems.observe(this, Observer { drawerItems ->
            if (drawerItems != null)
                drawerMenu.setItems(drawerItems)
        })
    }

    private fun initAds(){
        // Loads the banner and renders it into adView; onConsentInfoUpdate runs this again.
        bannerAd.load(this, getString(R.string.admob_banner_id))
        bannerAd.render(adView)
    }

    private fun updateUI(currentfile : IpTvFileWithGroups?){
        setLoading(false)
        // The subtitle is cleared first so that a null file leaves no stale title.
        mainToolbar.subtitle = ""
        if (currentfile != null)
            mainToolbar.subtitle = currentfile.ipTvFile.title
    }

    private fun setupPager(){
        pagerAdapter = MainPagerAdapter(supportFragmentManager)
        main_pager.adapter = pagerAdapter
        // Keeping every page alive offscreen (two here) stops the pager from destroying the home
        // or favorites fragment when the user switches pages.
        main_pager.offscreenPageLimit = pagerAdapter.count
        // Items are added in the same order as MainPagerAdapter's fragments, so index 0 is home
        // and 1 is favorites, matching the pager positions.
        spaceNavigation.addSpaceItem(SpaceItem(getString(R.string.title_home), R.drawable.ic_home_black_24dp))
        spaceNavigation.addSpaceItem(SpaceItem(getString(R.string.favorites), R.drawable.ic_favorite_black_24dp))
        spaceNavigation.setSpaceOnClickListener(object: SpaceOnClickListener{
            override fun onCentreButtonClick() {
                PeekFileActivity.start(this@MainActivity)
            }
            override fun onItemClick(itemIndex: Int, itemName: String?) {
                // Negative indexes are ignored; any other index becomes the pager position.
                if (itemIndex >= 0)
                    main_pager.currentItem = itemIndex
            }
            override fun onItemReselected(itemIndex: Int, itemName: String?) {}
        })
        // Keeps the bottom bar in step when the user swipes the pager, the reverse of onItemClick
        // above.
        main_pager.addOnPageChangeListener(object: MainPagerChangeListener(){
            override fun onPageSelected(position: Int) {
                spaceNavigation.changeCurrentItem(position)
            }
        })
    }

    private fun setLoading(loading: Boolean){
        // The progress view and the content are exclusive: loading true shows only main_progress,
        // false shows only the pager and bottom bar.
        main_pager.visibility = if (!loading) View.VISIBLE else View.GONE
        main_progress.visibility = if (loading) View.VISIBLE else View.GONE
        spaceNavigation.visibility = if (loading) View.GONE else View.VISIBLE
    }

    //Left Drawer
    override fun onItemClick(view: View?, position: Int, drawerItem: IDrawerItem<*>): Boolean {
        //special actions
        when(drawerItem.tag){
            // Tagged items run their action and return before reaching the file-switch code below;
            // untagged items fall through to it.
            DrawerMenu.ITEM_TAG_ADD_NEW_FILE -> {
                PeekFileActivity.start(this)
                return false
            }
            DrawerMenu.ITEM_TAG_SHARE -> {
                shareApp(this)
                return false
            }
            DrawerMenu.ITEM_TAG_CONTACT -> {
                contactUs(this)
                return false
            }
            DrawerMenu.ITEM_TAG_RATE -> {
                rateApp(this)
                return false
            }
            DrawerMenu.ITEM_TAG_DARK_MODE -> {

                return false
            }
            DrawerMenu.ITEM_TAG_XTREAM_ACCOUNT -> {
                startActivity(Intent(AccountsActivity.START_ACTION))
                return false
            }
        }

        //switch files
        setLoading(true)
        // The drawer item's identifier is used as the file id, so identifier 5L selects file 5.
        // Loading stays on until currentFile emits and updateUI runs.
        viewModel.setCurrentFile(drawerItem.identifier.toInt())
        return false
    }
    //END Left Drawer

    //BASE LIFECYCLE
    override fun onDestroy() {
        // The ad and its views are released before super.onDestroy.
        bannerAd.destroy()
        adView.removeAllViews()
        drawerMenu.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The banner pauses and resumes together with the activity.
        bannerAd.onResume()
    }
    override fun onPause() {
        super.onPause()
        bannerAd.onPause()
    }
    //END BASE LIFECYCLE

    override fun onConsentInfoUpdate(consentState: GDPRConsentState?, isNewState: Boolean) {
        // Any change in consent info reloads and re-renders the banner.
        initAds()
    }
    override fun onConsentNeedsToBeRequested(data: GDPRPreperationData?) {

    }

    /* ====================================
    Monedata region
     ======================================= */

    private fun hasPermissions(permission: String): Boolean {
        // Below API 23, permissions are granted at install time, so this returns true without a
        // runtime check.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            MONEDATA_REQUEST_CODE_COARSE_LOCATION -> {
                // An empty result array, as when the request is interrupted, counts as a denial.
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED){
                    Toast.makeText(this, "El permiso es requerido para ejecutar la aplicación", Toast.LENGTH_SHORT).show()
                    finish()
                    return
                }
                // Coarse location is granted, so the chain goes on to fine location if it is still
                // missing.
                if(!hasPermissions(Manifest.permission.ACCESS_FINE_LOCATION))
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), MONEDATA_REQUEST_CODE_FINE_LOCATION)
            }
            MONEDATA_REQUEST_CODE_FINE_LOCATION -> {
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED){
                    Toast.makeText(this, "El permiso es requerido para ejecutar la aplicación", Toast.LENGTH_SHORT).show()
                    finish()
                    return
                }
                // Runs only after fine location is granted through this dialog.
                Monedata.initialize(this, "YOUR_MONEDATA_APP_KEY", true);
            }
        }
    }
    /* ====================================
    END Monedata region
     ======================================= */

    companion object {
        private const val TAG = "MainActivity"
        /**
         * Distinct request codes send each result to its own branch in onRequestPermissionsResult.
         */
        private const val MONEDATA_REQUEST_CODE_COARSE_LOCATION = 8730
        private const val MONEDATA_REQUEST_CODE_FINE_LOCATION = 8731

        @JvmStatic
        fun start(context: Context){
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }
}
