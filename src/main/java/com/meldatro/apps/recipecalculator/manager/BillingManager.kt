package com.meldatro.apps.recipecalculator.manager

import android.app.Activity
import com.meldatro.apps.recipecalculator.data.ProductDetailsData
import java.lang.ref.WeakReference

/**
 * What the purchase screen needs from billing: the screen it runs on (attach connects billing)
 * and the store's products by id, filled by BillingClientLifecycle.
 */
object BillingManager {
    private var activity: WeakReference<Activity>? = null

    val productDetailsMap = HashMap<String, ProductDetailsData>()

    fun attach(activity: Activity) {
        this.activity = WeakReference(activity)
        BillingClientLifecycle.connect(activity)
    }

    fun getActivity(): Activity? = activity?.get()
}
