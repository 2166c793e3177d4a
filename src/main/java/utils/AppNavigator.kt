/*
 * Navigation helpers: the store search for the maker's apps, the no-internet alert and the
 * pending-purchase toast.
 */
package utils

import android.app.Activity
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.lorsaria.bigphonemousepad.R

object AppNavigator {
    /** Opens the store's list of the maker's apps. */
    fun openMoreApps(activity: Activity) {
        // The developer_name string goes into a pub: search, which opens through
        // AppActions.openStore with the same web fallback.
        val query = "search?q=pub:${activity.getString(R.string.developer_name)}"
        AppActions.openStore(activity, "market://$query", "https://play.google.com/store/$query")
    }

    fun showNoInternetDialog(activity: Activity) {
        // The OK button has no listener, so it only closes the alert.
        AlertDialog.Builder(activity)
            .setTitle(R.string.no_internet_title)
            .setMessage(R.string.no_internet_message)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    fun showPurchasePending(activity: Activity) {
        Toast.makeText(activity, R.string.purchase_pending, Toast.LENGTH_LONG).show()
    }
}
