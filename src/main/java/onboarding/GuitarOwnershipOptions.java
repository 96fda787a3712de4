/*
 * Fixed yes-or-no pair of options on whether the guitar is at hand, mapped to GuitarOwnership.YES
 * and NO; neither carries a JourneyStep.
 */
package onboarding;

import app.permissions.JourneyStep;

import java.util.List;

import app.onboarding2.GuitarOwnership;

import app.onboarding2.Option;

import kotlin.collections.CollectionsKt;

public final class GuitarOwnershipOptions {
   public static final List<Option> options = CollectionsKt.listOf(new Option[]{new Option("Yes, I've got it!", (String)null, GuitarOwnership.YES, false, (JourneyStep)null, 58), new Option("No it's somewhere else", (String)null, GuitarOwnership.NO, false, (JourneyStep)null, 58)});
}
