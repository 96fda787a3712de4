/*
 * Fixed list of eight age-group options in declaration order, each pairing a display label with an
 * AgeGroup value. Unlike the skill-level and guitar-type options, no entry carries a JourneyStep.
 * Every entry passes the same flag and final number, so none is set apart from the others.
 */
package onboarding;

import app.permissions.JourneyStep;

import java.util.List;

import app.onboarding2.AgeGroup;

import app.onboarding2.Option;

import kotlin.collections.CollectionsKt;

public final class AgeGroupOptions {
   public static final List<Option> ageGroups = CollectionsKt.listOf(new Option[]{new Option("19 or Under", (String)null, AgeGroup.LESS_THAN_19, false, (JourneyStep)null, 58), new Option("20-29", (String)null, AgeGroup.BETWEEN_20_AND_29, false, (JourneyStep)null, 58), new Option("30-39", (String)null, AgeGroup.BETWEEN_30_AND_39, false, (JourneyStep)null, 58), new Option("40-49", (String)null, AgeGroup.BETWEEN_40_AND_49, false, (JourneyStep)null, 58), new Option("50-59", (String)null, AgeGroup.BETWEEN_50_AND_59, false, (JourneyStep)null, 58), new Option("60-69", (String)null, AgeGroup.BETWEEN_60_AND_69, false, (JourneyStep)null, 58), new Option("70 Or Over", (String)null, AgeGroup.BETWEEN_70_AND_79, false, (JourneyStep)null, 58), new Option("Rather Not Say", (String)null, AgeGroup.RATHER_NOT_SAY, false, (JourneyStep)null, 58)});
}
