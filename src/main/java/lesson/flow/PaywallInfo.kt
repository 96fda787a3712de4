/*
 * The backend's paywall answer for a lesson: whether the premium (hard) or the basic (soft)
 * paywall has to be shown before it starts.
 */
package lesson.flow

import com.google.gson.annotations.SerializedName

data class PaywallInfo(
    @SerializedName("hard_paywall")
    val hardPaywall: Boolean = false,
    @SerializedName("soft_paywall")
    val softPaywall: Boolean = false,
) {
    fun needsPremiumPaywall(): Boolean = hardPaywall

    fun needsBasicPaywall(): Boolean = softPaywall
}
