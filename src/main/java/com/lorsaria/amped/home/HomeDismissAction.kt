/*
 * Dismiss action that calls g(null) on the activity's collectJob, if one is set.
 */
package com.lorsaria.amped.home

class HomeDismissAction(
    private val activity: HomeActivity
) : () -> Unit {
    override fun invoke() {
        activity.collectJob?.cancel(null)
    }
}
