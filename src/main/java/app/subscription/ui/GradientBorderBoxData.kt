package app.subscription.ui

import app.billing.PlanFeature

/** Title, gradient colors and items of one gradient-bordered box. */
data class GradientBorderBoxData(
    val title: Int,
    val startColor: Int,
    val endColor: Int,
    val boxItems: List<PlanFeature>,
)
