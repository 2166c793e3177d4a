/*
 * Both public dialogs are built by showConfirmDialog, which shows a title, a message, a confirm
 * button and a cancel button.
 */
package com.module.utils

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.lorsaria.bigphonemousepad.R

/** Asks the user to rate the app; the confirm button calls onRate with the clicked view. */
fun showRateAppDialog(activity: Activity, onRate: (View) -> Unit) {
    showConfirmDialog(activity, R.string.rate_app, R.string.rate_message, R.string.rate_now, onRate)
}

/** Offers the ad-free purchase; the confirm button calls onBuy with the clicked view. */
fun showDialogBuyAdFree(activity: Activity, onBuy: (View) -> Unit) {
    showConfirmDialog(activity, R.string.buy_ad_free, R.string.buy_ad_free_message, R.string.buy, onBuy)
}

private fun showConfirmDialog(
    activity: Activity,
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes confirm: Int,
    onConfirm: (View) -> Unit
) {
    // The null listeners keep the buttons' labels, and cancel just closes the dialog.
    val dialog = AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(confirm, null)
        .setNegativeButton(R.string.cancel, null)
        .show()
    // Installed after show() because getButton returns null until the dialog is created. A
    // listener set this way replaces the button's default handling, so the dialog no longer closes
    // by itself. onConfirm runs first, then dismiss closes it.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
        onConfirm(it)
        dialog.dismiss()
    }
}
