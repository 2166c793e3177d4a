/*
 * Helpers for system intents: sharing text, checking connectivity and opening the store app, with
 * a fallback to a web page.
 */
package utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri

object AppActions {
    fun shareText(activity: Activity, text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // A null chooser title lets the system use its default title.
        activity.startActivity(Intent.createChooser(send, null))
    }

    @Suppress("DEPRECATION")
    fun isOnline(context: Context): Boolean {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // True only when an active network exists and reports connected. With no active network,
        // the result is false.
        return connectivity.activeNetworkInfo?.isConnected == true
    }

    /** Opens the app's page in the store app, or on the store's web site when no store app answers. */
    fun rateApp(activity: Activity) {
        // For a package named a.b, the query is details?id=a.b, used for both the store address
        // and the web address.
        val query = "details?id=${activity.packageName}"
        openStore(activity, "market://$query", "https://play.google.com/store/apps/$query")
    }

    /**
     * Only ActivityNotFoundException triggers the web fallback. If no app handles the web address
     * either, that second exception reaches the caller.
     */
    fun openStore(activity: Activity, storeUri: String, webUri: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeUri)))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(webUri)))
        }
    }
}
