/*
 * Builds the settings screen. On creation it titles the toolbar, sets up ads and a banner, hides
 * purchase rows according to stored flags, and registers itself as the click listener for the back
 * icon and the rows. onClick dispatches by view id to navigation, sharing, rating, privacy policy
 * and ad-free purchase actions; several of these first check connectivity and show a no-internet
 * dialog when offline. The activity returns itself as its presenter, so onComplete re-applies
 * banner and row visibility from the ad state and the stored purchase flags. Every flag is read
 * fresh from AppPref's shared preferences, with false as the default.
 */
package com.lorsaria.bigphonemousepad.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import binding.OptionsBinding
import com.common.module.activity.PrivacyPolicyActivity
import com.common.module.storage.AppPref
import com.lorsaria.bigphonemousepad.R
import com.module.utils.showDialogBuyAdFree
import com.module.utils.showRateAppDialog
import interfaces.PresenterContract
import utils.AdHelper
import utils.AppActions
import utils.AppNavigator

class SettingActivity : BaseActivity<OptionsBinding>(OptionsBinding::inflate), PresenterContract, View.OnClickListener {

    private fun init() {
        binding.includedFooter.ivBack.visibility = View.VISIBLE
        binding.includedFooter.tvToolbarTitle.text = getString(R.string.settingsTitle)
        prepareToolbar()
        AdHelper.init(this)
        binding.includedFooter.ivBack.setImageResource(R.drawable.toolbarIcon)
        val isPurchased =
            AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
        // Purchase rows are only offered when ads are not removed yet and the install came from the Play Store
        val showBilling =
            !isPurchased && AppPref.getInstance().sharedPreferences.getBoolean(
                "IS_FROM_PLAY_STORE",
                false
            )
        // GONE is used rather than INVISIBLE, so the hidden rows take no layout space.
        if (!showBilling){
            binding.rowTwo.visibility = View.GONE
            binding.rowThree.visibility = View.GONE
        }
        // This check is separate from the billing check. For example, if isPurchased is false and
        // IS_FROM_PLAY_STORE is true, both rows stay visible. If EEA_USER is then false, rowTwo is
        // hidden anyway, and only rowThree remains.
        if (!AppPref.getInstance().sharedPreferences.getBoolean("EEA_USER",false)) {
            binding.rowTwo.visibility = View.GONE
        }
        AdHelper.showBanner(this, binding.includedHeader.bannerContainer)
        setClickListeners()
    }

    /**
     * The back icon and every row share this activity as their listener, so each click is routed
     * through the when on the view id in onClick.
     */
    private fun setClickListeners() {
        binding.includedFooter.ivBack.setOnClickListener(this)
        binding.rowOne.setOnClickListener(this)
        binding.rowFour.setOnClickListener(this)
        binding.rowFive.setOnClickListener(this)
        binding.rowTwo.setOnClickListener(this)
        binding.rowSix.setOnClickListener(this)
        binding.rowSeven.setOnClickListener(this)
        binding.rowThree.setOnClickListener(this)
    }

    override fun createPresenter(): PresenterContract {
        return this
    }

    /**
     * The normal back handling runs first, then AdHelper is notified. The back-icon branch in
     * onClick also calls this method, so both paths reach AdHelper.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        AdHelper.onBackPressed(this)
    }

    override fun onClick(view: View?) {
        // The view may be null. A null or unmatched id falls through the when, and nothing
        // happens.
        when (view?.id) {
            R.id.backButton -> {
                onBackPressed()
            }
            R.id.linearOne -> {
                AppNavigator.openMoreApps(this@SettingActivity)
            }
            R.id.linearFive -> {
                openLicenseDetail()
            }
            R.id.linearTen -> {
                AppActions.shareText(this@SettingActivity, getString(R.string.shareAppText))
            }
            R.id.linearSeven -> {
                onPrivacyPolicyClick()
            }

            // Connectivity is checked here, and onRemoveAdsClick checks it again before
            // purchasing.
            R.id.linearTwo -> {
                if (AppActions.isOnline(this)) {
                    onRemoveAdsClick()
                } else {
                    AppNavigator.showNoInternetDialog(this)
                }
            }
            R.id.linearEight->{
                // A function reference is passed as the dialog's callback, so rating happens only
                // through the dialog.
                showRateAppDialog(this,::rateAppFromDialog)
            }
            R.id.linearThree -> {
                if (AppActions.isOnline(this)) {
                     showDialogBuyAdFree(this, ::buyAdFreeFromDialog)
                } else {
                    AppNavigator.showNoInternetDialog(this)
                }
            }
        }

    }

    /**
     * The View argument is unused. It exists only so the method fits the callback shape that
     * showRateAppDialog accepts.
     */
    private fun rateAppFromDialog(anyData: View) {
            AppActions.rateApp(this)
    }

    private fun buyAdFreeFromDialog(anyData: View) {
        buyAdFree()
    }

    /**
     * The purchase flag is read at click time rather than taken from init. If a purchase has
     * already gone through, the row is hidden instead of starting a second purchase.
     */
    private fun onRemoveAdsClick() {
        if (AppActions.isOnline(this)) {
            val isPurchased = AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
            if (!isPurchased)
                startPurchase()
            else
                binding.rowTwo.visibility = View.GONE
        } else {
            AppNavigator.showNoInternetDialog(this)
        }
    }

    private fun onPrivacyPolicyClick() {
        if (AppActions.isOnline(this)) {
            openPrivacyPolicy()
        } else {
            AppNavigator.showNoInternetDialog(this)
        }
    }

    private fun openLicenseDetail() {
        startNewActivity(Intent(this@SettingActivity, LicenseDetailActivity::class.java))
    }

    private fun openPrivacyPolicy() {
        val intent = Intent(this@SettingActivity, PrivacyPolicyActivity::class.java)
        // The policy address is passed to PrivacyPolicyActivity under the "url" extra key.
        intent.putExtra("url", "http://policy-host.example:8081/consent/policy/PUBLISHER")
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // init runs only after super.onCreate has returned.
        init()
    }

    /**
     * Without a loaded ad, the banner container and rowTwo are hidden; otherwise the banner is
     * shown again. rowThree is hidden once ads are removed. A stored pending-purchase flag shows
     * the pending notice on each call.
     */
    override fun onComplete() {
        if (!AdHelper.isAdLoaded()) {
            binding.includedHeader.bannerContainer.visibility = View.GONE
            binding.rowTwo.visibility = View.GONE
        } else {
            AdHelper.showBanner(this, binding.includedHeader.bannerContainer)
        }
        if (AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false))
            binding.rowThree.visibility = View.GONE
        if (AppPref.getInstance().sharedPreferences.getBoolean("IS_PURCHASE_PENDING", false)) {
            AppNavigator.showPurchasePending(this)
        }

    }
}
