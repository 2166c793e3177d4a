/*
 * Shows a web page, whose address comes from the launching intent's "url" extra, in a WebView
 * screen under a toolbar titled with the privacy policy string. onCreate turns on edge-to-edge
 * drawing before the base class runs, inflates the binding, and pads the root by the system-bar
 * and cutout insets. It then sets the WebView's side margins, configures and loads the page, and
 * sets the status bar icon style. Last, it wires the toolbar's end icon to back navigation.
 */
package com.common.module.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.common.module.databinding.CommanActivityWebviewAllBinding

class PrivacyPolicyActivity : AppCompatActivity() {

    lateinit var binding: CommanActivityWebviewAllBinding

    /**
     * Pads the root by the combined system-bar and display-cutout insets so edge-to-edge content
     * stays clear of them. Returning the insets unconsumed lets child views still receive them.
     */
    private fun displayCutOutInsets() {
        // Callback when the insets change state
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBarsInsets = insets.getInsets(
                WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.displayCutout()
            )

            v.setPadding(
                systemBarsInsets.left,
                systemBarsInsets.top,
                systemBarsInsets.right,
                systemBarsInsets.bottom
            )

            insets
        }
    }


    @SuppressLint("CutPasteId")
    private fun init() {


        val webView = findViewById<WebView>(com.common.module.R.id.wvAll)
        // The margins are 20 pixels on the left and right and none on the top or bottom.
        val params = (webView?.layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(20, 0, 20, 0)
        }
        findViewById<WebView>(com.common.module.R.id.wvAll)?.apply {
            layoutParams = params
        }

        //Load Url
        loadUrl()
        //Status bar appearance
        setStatusBarLight(false)

    }

    /**
     * Empties the cache, including disk files, then enables JavaScript and zoom, and loads the
     * "url" extra. Any exception is swallowed, including the one from a missing extra, so the
     * screen stays blank instead of crashing.
     */
    private fun loadUrl() {
        try {
            if (intent == null) {
                finish()
            }
            findViewById<WebView>(com.common.module.R.id.wvAll)?.clearCache(true)
            findViewById<WebView>(com.common.module.R.id.wvAll)?.settings?.javaScriptEnabled = true
            findViewById<WebView>(com.common.module.R.id.wvAll)?.settings?.builtInZoomControls = true
            // Together with overview mode and a wide viewport, the minimal initial scale opens the
            // page zoomed out to fit the screen width.
            findViewById<WebView>(com.common.module.R.id.wvAll)?.setInitialScale(1)
            findViewById<WebView>(com.common.module.R.id.wvAll)?.settings?.loadWithOverviewMode = true
            findViewById<WebView>(com.common.module.R.id.wvAll)?.settings?.useWideViewPort = true
            findViewById<WebView>(com.common.module.R.id.wvAll)?.loadUrl(intent.getStringExtra("url")!!)
        } catch (e: Exception) {
        }
    }


    /**
     * Passing false gives light-coloured status bar icons, suited to a dark background behind the
     * bar.
     */
    private fun setStatusBarLight(isLight: Boolean) {
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)

        windowInsetsController.isAppearanceLightStatusBars = isLight
    }


    private fun setUpToolbar() {
        findViewById<AppCompatTextView>(com.common.module.R.id.tvToolbarTitle)?.text =
            getString(com.common.module.R.string.privacy_policy)
        findViewById<AppCompatImageView>(com.common.module.R.id.ivEnd)?.setOnClickListener {
            onBackPressed()
        }
    }


    /**
     * binding must be set before displayCutOutInsets, and the layout must be inflated before init
     * and loadUrl, because they look views up by id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = CommanActivityWebviewAllBinding.inflate(layoutInflater)
        setContentView(binding.root)
        displayCutOutInsets()

        //Initialization
        init()
        //ToolBar Initialization
        setUpToolbar()
        //Load url
        loadUrl()
    }


}
