/*
 * Fixed list of five skill-level options, each with a label, a short description and a SkillLevel
 * value.
 */
package onboarding;

import app.permissions.JourneyStep;

import java.util.List;

import app.onboarding2.Option;

import app.onboarding2.SkillLevel;

import kotlin.collections.CollectionsKt;

public final class SkillLevelOptions {
   public static final List<Option> skillLevels;

   static {
      // The first three levels lead to RATING_SCREEN_BEGINNER and the last two to
      // RATING_SCREEN_ADVANCED, so Intermediate is where the paths split; both steps are keys in
      // OnboardingScreens.
      skillLevels = CollectionsKt.listOf(new Option[]{new Option("First-timer", "I'm starting from scratch", SkillLevel.FIRST_TIMER, false, JourneyStep.RATING_SCREEN_BEGINNER, 24), new Option("Beginner", "I know very little", SkillLevel.BEGINNER, false, JourneyStep.RATING_SCREEN_BEGINNER, 24), new Option("Easy strummer", "I can play open chords and simple melodies", SkillLevel.EASY_STRUMMER, false, JourneyStep.RATING_SCREEN_BEGINNER, 24), new Option("Intermediate", "I can play barre chords and some scales", SkillLevel.INTERMEDIATE, false, JourneyStep.RATING_SCREEN_ADVANCED, 24), new Option("Advanced", "I can play most solos and songs", SkillLevel.ADVANCED, false, JourneyStep.RATING_SCREEN_ADVANCED, 24)});
   }
}
