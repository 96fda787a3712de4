/*
 * Fixed list of four practice-frequency options, ordered from most to least often. Only the 3 days
 * per week option passes true and a different final number from the rest, so it is the one entry
 * set apart.
 */
package onboarding;

import app.permissions.JourneyStep;

import java.util.List;

import app.onboarding2.Option;

import app.onboarding2.PracticeFrequency;

import kotlin.collections.CollectionsKt;

public final class PracticeFrequencyOptions {
   public static final List<Option> frequencies = CollectionsKt.listOf(new Option[]{new Option("4-7 days per week", (String)null, PracticeFrequency.FOUR_SEVEN_DAYS, false, (JourneyStep)null, 58), new Option("3 days per week", (String)null, PracticeFrequency.THREE_DAYS, true, (JourneyStep)null, 50), new Option("1-2 days per week", (String)null, PracticeFrequency.ONE_TWO_DAYS, false, (JourneyStep)null, 58), new Option("A few times per month", (String)null, PracticeFrequency.LESS_THAN_ONE_DAY, false, (JourneyStep)null, 58)});
}
