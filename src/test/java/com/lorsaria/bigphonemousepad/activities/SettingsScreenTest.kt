/*
 * Exercises the settings screen: where each row leads, the no-internet dialog shown offline, which
 * purchase rows the store, EEA, pending and paid flags reveal, and what a purchase through
 * BillingStandIn leaves behind. ShadowDialog and ShadowToast record what the screen shows. The
 * last test covers PrivacyPolicyActivity loading its URL.
 */
package com.lorsaria.bigphonemousepad.activities

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import billing.BillingStandIn
import com.common.module.R as CommonR
import com.common.module.activity.PrivacyPolicyActivity
import com.common.module.storage.AppPref
import com.lorsaria.bigphonemousepad.R
import com.lorsaria.bigphonemousepad.freshApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = freshApp()

    @After
    fun tearDown() {
        // BillingStandIn is an object, so its paid flag would outlive this test. Resetting it
        // keeps later tests unpaid.
        BillingStandIn.setPaidForTest(false)
    }

    private fun screen() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    private fun fromStore() = prefs.setValue(AppPref.IS_FROM_PLAY_STORE, true)

    /**
     * A null active network makes the device count as offline.
     */
    private fun offline() =
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)

    /**
     * Clicks the positive button of the newest dialog, then idles the main looper so that work
     * posted by the click runs before the checks.
     */
    private fun confirmLatestDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Gives null when no dialog has been shown, which fails the title comparison.
     */
    private fun latestDialogTitle() =
        ShadowDialog.getLatestDialog()?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text

    @Test
    fun rowsOpenWhatTheyName() {
        val screen = screen()
        // Each tap is followed by reading the next started activity, so the rows are checked one
        // at a time in order.
        fun open(row: View): Intent { row.performClick(); return shadowOf(screen).nextStartedActivity }

        assertEquals("market://search?q=pub:Lorsaria", open(screen.binding.rowOne).dataString)
        assertEquals(LicenseDetailActivity::class.java.name, open(screen.binding.rowFour).component!!.className)
        val policy = open(screen.binding.rowFive)
        assertEquals(PrivacyPolicyActivity::class.java.name, policy.component!!.className)
        assertTrue(policy.getStringExtra("url")!!.startsWith("http"))
        // The share row starts a chooser, and the share intent itself travels inside it as
        // EXTRA_INTENT.
        val share = open(screen.binding.rowSeven).getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(screen.getString(R.string.shareAppText), share.getStringExtra(Intent.EXTRA_TEXT))

        screen.binding.rowSix.performClick()
        // This row asks for confirmation first; the store page opens only after the positive
        // button is clicked.
        confirmLatestDialog()
        assertEquals("market://details?id=${app.packageName}", shadowOf(screen).nextStartedActivity.dataString)

        screen.binding.includedFooter.ivBack.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun onlineRowsShowTheNoInternetDialogOffline() {
        fromStore()
        offline()
        val screen = screen()
        for (row in listOf(screen.binding.rowTwo, screen.binding.rowThree, screen.binding.rowFive)) {
            // Clearing the dialogs before each tap stops an earlier row's dialog from satisfying
            // this row's check.
            ShadowDialog.reset()
            row.performClick()
            assertEquals(screen.getString(R.string.no_internet_title), latestDialogTitle())
        }
        // No row may start an activity while offline.
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun purchaseRowsAreHiddenByTheFlags() {
        var screen = screen()
        // Without the store flag, both purchase rows stay hidden.
        assertEquals(View.GONE, screen.binding.rowTwo.visibility)
        assertEquals(View.GONE, screen.binding.rowThree.visibility)

        fromStore()
        prefs.setValue(AppPref.EEA_USER_KEY, true)
        prefs.setValue(AppPref.IS_PURCHASE_PENDING, true)
        screen = screen()
        assertEquals(View.VISIBLE, screen.binding.rowThree.visibility)
        // No ad is ever loaded here, so the billing answer hides the banner and rowTwo.
        assertEquals(View.GONE, screen.binding.rowTwo.visibility)
        assertEquals(View.GONE, screen.binding.includedHeader.bannerContainer.visibility)
        // The pending flag also makes the screen show the purchase_pending toast at launch.
        assertEquals(screen.getString(R.string.purchase_pending), ShadowToast.getTextOfLatestToast())

        BillingStandIn.setPaidForTest(true)
        // Once BillingStandIn answers paid, a newly built screen hides rowThree.
        assertEquals(View.GONE, screen().binding.rowThree.visibility)
    }

    @Test
    fun purchasesThroughTheStandInLeaveAdsOn() {
        fromStore()
        val screen = screen()
        screen.binding.rowThree.performClick()
        confirmLatestDialog()

        // BillingStandIn answers unpaid, so the remove-ads flag stays false.
        assertEquals(false, prefs.getValue<Boolean>(AppPref.REMOVE_ADS_KEY))
        assertEquals(screen.getString(R.string.purchase_unavailable), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, screen.binding.rowThree.visibility)

        // The toast is reset so the next check can't pass on the toast left by rowThree.
        ShadowToast.reset()
        screen.binding.rowTwo.performClick()
        // The billing answer is posted to the main looper, so the toast appears only after idling.
        ShadowLooper.idleMainLooper()
        assertEquals(screen.getString(R.string.purchase_unavailable), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun privacyPolicyScreenLoadsTheUrl() {
        val url = "http://localhost/policy"
        val intent = Intent(app, PrivacyPolicyActivity::class.java).putExtra("url", url)
        val screen = Robolectric.buildActivity<PrivacyPolicyActivity>(PrivacyPolicyActivity::class.java, intent)
            .setup().get()

        // The WebView shadow records the last URL passed to loadUrl.
        assertEquals(url, shadowOf(screen.findViewById<WebView>(CommonR.id.wvAll)).lastLoadedUrl)
        assertEquals(screen.getString(R.string.privacy_policy),
            screen.findViewById<TextView>(CommonR.id.tvToolbarTitle).text)
        screen.findViewById<View>(CommonR.id.ivEnd).performClick()
        assertTrue(screen.isFinishing)
    }
}
