/*
 * Checks SubscriptionDataModel's derived flags and labels for a yearly plan, a monthly plan and a
 * plan of neither kind. Every case comes from model(), which fixes all other fields and leaves
 * only the plan type and the three prices to vary.
 */
package app.billing

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SubscriptionDataModelTest {

    /**
     * Defaults are 10.0 as the reference monthly price, 7.5 monthly and 90.0 per cycle;
     * subscriptionType stays YEAR_PREMIUM in every test, so only planType and prices differ.
     */
    private fun model(
        planType: PlanType,
        reference: Double = 10.0,
        monthly: Double = 7.5,
        cycle: Double = 90.0,
    ) = SubscriptionDataModel(
        subscriptionType = SubscriptionType.YEAR_PREMIUM,
        planType = planType,
        hasAccessToFamousSongs = false,
        isFreeTrial = false,
        nbDaysFreeTrials = null,
        referenceMonthlyPrice = reference,
        monthlyPrice = monthly,
        cyclePrice = cycle,
        formattedCyclePrice = "90.00",
        currency = "EUR",
        bannerColor = null,
        selectedCheckMarkColor = null,
    )

    @Test
    fun yearlyPlanShowsDiscountAndPricePerYear() {
        val yearly = model(PlanType.Yearly)
        assertTrue(yearly.isYearly)
        assertFalse(yearly.isMonthly)
        assertTrue(yearly.hasDiscount)
        // The defaults' 7.5 against a reference of 10.0 is 2.5 lower, which is a quarter, matching
        // the expected "25%".
        assertEquals("25%", yearly.discountLabel)
        assertTrue(yearly.cycleLabel, yearly.cycleLabel.endsWith("EUR/year"))
        assertTrue(yearly.cycleLabel, yearly.cycleLabel.startsWith("90"))
        assertTrue(yearly.referenceLabel, yearly.referenceLabel.startsWith("10") && yearly.referenceLabel.endsWith("EUR/month"))
    }

    @Test
    fun monthlyPlanReusesMonthlyLabelForItsCycle() {
        // Reference and monthly prices are equal here, so the expected discount is "0%" and
        // hasDiscount is false.
        val monthly = model(PlanType.Monthly, reference = 7.5, monthly = 7.5, cycle = 7.5)
        assertTrue(monthly.isMonthly)
        assertFalse(monthly.hasDiscount)
        assertEquals("0%", monthly.discountLabel)
        assertEquals(monthly.monthlyLabel, monthly.cycleLabel)
        assertTrue(monthly.monthlyLabel, monthly.monthlyLabel.endsWith("EUR/month"))
    }

    @Test
    fun otherPlanTypesFallBackToCyclePriceAndPlanName() {
        val plus = model(PlanType.PREMIUM_PLUS_MONTHLY, cycle = 1234.5)
        assertFalse(plus.isMonthly || plus.isYearly)
        assertTrue(plus.cycleLabel, plus.cycleLabel.endsWith(" EUR PREMIUM_PLUS_MONTHLY"))
        // 1234.5 is expected with its thousands set apart by a space; only the prefix is checked,
        // so the decimals' form is left open.
        assertTrue(plus.cycleLabel, plus.cycleLabel.startsWith("1 234"))
    }
}
