/*
 * Statically pairs each subscription type with its billing period, legacy, premium and premium
 * plus, each yearly and monthly, as six ValuePairs built into one map.
 */
package app.billing;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class PlanMapping {
    /**
     * The field is declared as Object, so callers must cast it before using it as a map.
     */
    public static final Object planMap = MapsKt.mapOf(new Pair[]{new Pair<>(SubscriptionType.YEAR_LEGACY, BillingPeriod.YEARLY_LEGACY), new Pair<>(SubscriptionType.MONTH_LEGACY, BillingPeriod.MONTHLY_LEGACY), new Pair<>(SubscriptionType.YEAR_PREMIUM, BillingPeriod.YEARLY_PREMIUM), new Pair<>(SubscriptionType.MONTH_PREMIUM, BillingPeriod.MONTHLY_PREMIUM), new Pair<>(SubscriptionType.YEAR_PREMIUM_PLUS, BillingPeriod.YEARLY_PREMIUM_PLUS), new Pair<>(SubscriptionType.MONTH_PREMIUM_PLUS, BillingPeriod.MONTHLY_PREMIUM_PLUS)});
}
