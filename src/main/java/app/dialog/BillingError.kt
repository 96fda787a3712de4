/*
 * Describes the dialogs shown for billing failures. Each case fixes its title, body and secondary
 * text resources and its cancelable flag, and all cases share the error style and the
 * warning-triangle icon. Every case except NoError carries an errorMessage string next to its
 * display resources. NoError takes every default, so it shows the generic error text with no
 * secondary text, is not cancelable, and keeps a null errorMessage.
 */
package app.dialog

import com.lorsaria.amped.R

sealed class BillingError(
        override val titleRes: Int = R.string.error,
        override val confirmTextRes: Int = R.string.error_description,
        override val secondaryTextRes: Int? = null,
        val cancelable: Boolean = false
) : DialogContent(style = DialogStyle.Error) {
    override val iconRes: Int = R.drawable.ic_icon_warning_triangle

    open val errorMessage: String? = null

    data class UpgradeBlockedDialog(
            override val errorMessage: String = "Upgrade is Blocked"
    ) : BillingError(R.string.upgrade_blocked_title, R.string.upgrade_blocked_body, R.string.feature_access_optional, true)

    data class TiersUnavailable(
            override val errorMessage: String
    ) : BillingError(R.string.billing_tiers_unavailable_title, R.string.billing_client_error_body, R.string.feature_access_optional, true)

    /**
     * Both purchase failures keep the default cancelable value of false, unlike the connection and
     * availability cases.
     */
    data class PurchaseError(
            override val errorMessage: String
    ) : BillingError(R.string.faild_to_purchase, R.string.faild_to_purchase_details, R.string.feature_access_optional)

    data class PurchaseNetworkError(
            override val errorMessage: String
    ) : BillingError(R.string.faild_to_purchase, R.string.faild_to_purchase_network_details, R.string.feature_access_optional)

    data class ConnectionError(
            override val errorMessage: String
    ) : BillingError(R.string.billing_client_error_title, R.string.billing_client_error_body, R.string.feature_access_optional, true)

    data class SubscriptionsFeatureUnsupported(
            override val errorMessage: String = "BillingClient: subscriptions feature or capability is not supported by the Play Store on this device."
    ) : BillingError(R.string.billing_subscription_error_title, R.string.billing_client_error_body, R.string.feature_access_optional, true)

    data object NoError : BillingError()
}
