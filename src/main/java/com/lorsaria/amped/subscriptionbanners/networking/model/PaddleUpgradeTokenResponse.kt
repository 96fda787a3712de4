/*
 * A response that wraps a single token string; @Keep keeps it through code shrinking.
 */
package com.lorsaria.amped.subscriptionbanners.networking.model

import androidx.annotation.Keep

@Keep
 data class PaddleUpgradeTokenResponse(val token: String)
