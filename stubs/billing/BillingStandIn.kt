package billing

import android.os.Handler
import android.os.Looper

/**
 * Stand-in for the store's billing service (billing is not rebuilt here). It answers on the main
 * thread, as the real client does, and always answers unpaid: a purchase never completes. Only a
 * test's own call to setPaidForTest may make it answer paid.
 */
object BillingStandIn {
    private var paid = false

    fun setPaidForTest(value: Boolean) {
        paid = value
    }

    /** Answers whether the ad-free product is owned. */
    fun queryPurchase(onAnswer: (purchased: Boolean) -> Unit) {
        Handler(Looper.getMainLooper()).post { onAnswer(paid) }
    }

    /** Starts a purchase of the ad-free product; the answer says whether it completed. */
    fun purchase(onAnswer: (purchased: Boolean) -> Unit) {
        queryPurchase(onAnswer)
    }
}
