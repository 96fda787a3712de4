/*
 * Fixed list of four guitar-type options. Electric, Acoustic and Both all lead to
 * REQUEST_ARE_YOU_WITH_GUITAR, while the no-guitar option carries no JourneyStep and a different
 * final number.
 */
package onboarding;

import app.permissions.JourneyStep;

import java.util.List;

import app.onboarding2.GuitarType;

import app.onboarding2.Option;

import kotlin.collections.CollectionsKt;

public final class GuitarTypeOptions {
   public static final List<Option> guitarTypes;

   static {
      guitarTypes = CollectionsKt.listOf(new Option[]{new Option("Electric", (String)null, GuitarType.ELECTRIC, false, JourneyStep.REQUEST_ARE_YOU_WITH_GUITAR, 26), new Option("Acoustic", (String)null, GuitarType.ACOUSTIC, false, JourneyStep.REQUEST_ARE_YOU_WITH_GUITAR, 26), new Option("Both", (String)null, GuitarType.BOTH, false, JourneyStep.REQUEST_ARE_YOU_WITH_GUITAR, 26), new Option("I don't have a guitar", (String)null, GuitarType.NO_GUITAR, false, (JourneyStep)null, 58)});
   }
}
