/*
 * Common base for the app's screens. Each subclass passes its binding's inflate function, and
 * onCreate builds the binding, shows its root and queries billing. Every billing answer, from that
 * query or from startPurchase, goes through onPurchaseAnswer. That method writes REMOVE_ADS_KEY
 * and then calls the presenter that getCallbacks returns, if there is one.
 */
package com.lorsaria.bigphonemousepad.activities

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import billing.BillingStandIn
import com.common.module.storage.AppPref
import com.lorsaria.bigphonemousepad.R
import interfaces.PresenterContract
import androidx.viewbinding.ViewBinding

/**
 * Inflates the screen's binding and shows it, and stores the billing answer before telling the
 * screen's presenter.
 */
abstract class BaseActivity<B : ViewBinding>(private val inflate: (LayoutInflater) -> B) :
    AppCompatActivity() {

    /**
     * Set in onCreate. Subclasses may read it only after super.onCreate, because earlier access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: B
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before anything else so that AppPref.getInstance works in onPurchaseAnswer and in
        // the subclasses' onCreate.
        AppPref.initialize(applicationContext)
        super.onCreate(savedInstanceState)
        binding = inflate(layoutInflater)
        setContentView(binding.root)
        BillingStandIn.queryPurchase(::onPurchaseAnswer)
    }

    /** Keeps the toolbar include clear of the status bar. */
    fun prepareToolbar() {
        // Screens whose layout has no includedFooter view are left alone. Each time insets arrive,
        // the listener replaces the toolbar's top padding with the status-bar height. It returns
        // the insets so that children still receive them.
        val toolbar = findViewById<View>(R.id.includedFooter) ?: return
        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { view, insets ->
            view.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            insets
        }
    }

    fun startNewActivity(intent: Intent) {
        startActivity(intent)
    }

    open fun getCallbacks(): PresenterContract? = createPresenter()

    /**
     * Returning null, as here, makes onPurchaseAnswer skip the presenter call.
     */
    open fun createPresenter(): PresenterContract? = null

    /**
     * A refused or failed purchase still goes to onPurchaseAnswer, so REMOVE_ADS_KEY is written
     * false after the toast.
     */
    fun startPurchase() {
        BillingStandIn.purchase { purchased ->
            if (!purchased) Toast.makeText(this, R.string.purchase_unavailable, Toast.LENGTH_LONG).show()
            onPurchaseAnswer(purchased)
        }
    }

    fun buyAdFree() {
        startPurchase()
    }

    private fun onPurchaseAnswer(purchased: Boolean) {
        AppPref.getInstance().setValue(AppPref.REMOVE_ADS_KEY, purchased)
        getCallbacks()?.onComplete()
    }
}
