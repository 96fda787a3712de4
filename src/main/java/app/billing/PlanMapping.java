/*
 * Statically pairs each subscription type with its billing period, legacy, premium and premium
 * plus, each yearly and monthly, as six ValuePairs built into one map.
 */
package app.billing;

import collections.MapUtils;
import tuples.ValuePair;

public final class PlanMapping {
    /**
     * The field is declared as Object, so callers must cast it before using it as a map.
     */
    public static final Object planMap = MapUtils.mapOf(new ValuePair[]{new ValuePair<>(SubscriptionType.YEAR_LEGACY, BillingPeriod.YEARLY_LEGACY), new ValuePair<>(SubscriptionType.MONTH_LEGACY, BillingPeriod.MONTHLY_LEGACY), new ValuePair<>(SubscriptionType.YEAR_PREMIUM, BillingPeriod.YEARLY_PREMIUM), new ValuePair<>(SubscriptionType.MONTH_PREMIUM, BillingPeriod.MONTHLY_PREMIUM), new ValuePair<>(SubscriptionType.YEAR_PREMIUM_PLUS, BillingPeriod.YEARLY_PREMIUM_PLUS), new ValuePair<>(SubscriptionType.MONTH_PREMIUM_PLUS, BillingPeriod.MONTHLY_PREMIUM_PLUS)});
}
