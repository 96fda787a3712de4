/*
 * Requests Play in-app messages over the activity's content view and can also start a purchase
 * check. The message request runs only when the client is connected and supports the feature;
 * otherwise it logs one line and does nothing more. The purchase check does not depend on the
 * activity and runs even when it is null.
 */
package app.subscription2

import Wf.T_2
import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.google.android.gms.internal.play_billing.zze
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import kotlinx.coroutines.launch

/**
 * Shows Google Play in-app messages for the given activity when the billing client's
 * connection state is 1 or 2, and, if [checkPurchases] is set, launches the billing
 * wrapper's purchase check on its coroutine scope.
 */
public class InAppMessageLauncher(
    private val activity: Activity?,
    private val checkPurchases: Boolean,
    private val billing: SubscriptionHandler,
) : () -> Unit {

    override fun invoke() {
        if (activity != null) {
            val wrapper = billing.billingWrapper
            val connectionState = wrapper.billingClient.a()
            if (connectionState == 1 || connectionState == 2) {
                Cg.a_2.a.a("enableInAppMessage")
                // In-app message category ids to show
                val categories = HashSet<Int>()
                categories.add(2)
                // putIntegerArrayList needs an ArrayList, so the set is copied into a fresh
                // mutable list.
                val categoryIds = ArrayList(Collections.unmodifiableList(ArrayList(categories)))
                val client = wrapper.billingClient
                val listener = E.h_2()
                if (!client.c()) {
                    zze.zzl("BillingClient", "Service disconnected.")
                } else if (!client.p) {
                    zze.zzl("BillingClient", "Current client doesn't support showing in-app messages.")
                } else {
                    val view = activity.findViewById<View>(android.R.id.content)
                    val windowToken = view.windowToken
                    val rect = Rect()
                    // Fills rect with the content view's visible bounds in global coordinates;
                    // these go into the bundle beside the window token.
                    view.getGlobalVisibleRect(rect)
                    val bundle = Bundle()
                    bundle.putBinder("KEY_WINDOW_TOKEN", windowToken)
                    bundle.putInt("KEY_DIMEN_LEFT", rect.left)
                    bundle.putInt("KEY_DIMEN_TOP", rect.top)
                    bundle.putInt("KEY_DIMEN_RIGHT", rect.right)
                    bundle.putInt("KEY_DIMEN_BOTTOM", rect.bottom)
                    bundle.putString("playBillingLibraryVersion", client.c)
                    bundle.putIntegerArrayList("KEY_CATEGORY_IDS", categoryIds)
                    val handler: Handler = client.d
                    // Pairs the client's handler with listener; the same handler is also passed to
                    // s5.c_2.g along with the request.
                    val responseForwarder = s5.r_2(handler, listener)
                    s5.c_2.g(s5.n_2(client, bundle, activity, responseForwarder), 5000L, null, handler, client.k())
                }
            }
        }
        if (checkPurchases) {
            val wrapper = billing.billingWrapper
            // Launched rather than awaited, so invoke returns before the check finishes; the check
            // runs on the wrapper's scope with T_2.a.
            wrapper.coroutineScope.launch(T_2.a) {
                wrapper.checkForUnacknowledgedPurchases()
            }
        }
    }
}
