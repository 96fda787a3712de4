/*
 * Static registry of onboarding screens: a map from each JourneyStep to one screen instance, plus
 * a short ordered list of entry values. Steps named elsewhere are all keys of this map, such as
 * RATING_SCREEN_BEGINNER and RATING_SCREEN_ADVANCED from skill levels, REQUEST_ARE_YOU_WITH_GUITAR
 * from guitar types, and the steps returned by SharingBeginnerScreen and LevelUpScreen. A new step
 * used there should get an entry here too.
 */
package onboarding;

import app.permissions.JourneyStep;

import java.util.HashMap;

import java.util.List;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import kotlin.collections.MapsKt;

public final class OnboardingScreens {
   public static final HashMap<JourneyStep, OnboardingScreen> screensByRequest;
   public static final List<Object> orderedScreens;

   static {
      // Each screen is built once when the class initializes and is shared by every lookup, so any
      // state a screen keeps lasts across visits to its step.
      HashMap screens = MapsKt.hashMapOf(new Pair[]{new Pair(JourneyStep.REQUEST_AGE_SPAN_SCREEN, new AgeQuestion()), new Pair(JourneyStep.REQUSET_SKILL_LEVEL, new SkillLevelScreen()), new Pair(JourneyStep.RATING_SCREEN_BEGINNER, new LessonsTailoredStep("GUITAR LEARNING MADE EASY", "For all skill levels. Works with any guitar.", "RATING_SCREEN_BEGINNER")), new Pair(JourneyStep.RATING_SCREEN_ADVANCED, new HaveGuitarStep("ADVANCE YOUR PLAYING", "Works with any guitar.", "RATING_SCREEN_ADVANCED")), new Pair(JourneyStep.LESSONS_TAILORED, new LessonsTailoredScreen()), new Pair(JourneyStep.REQUEST_HAVE_GUITAR, new GuitarTypeScreen()), new Pair(JourneyStep.REQUEST_ARE_YOU_WITH_GUITAR, new GuitarLocationQuestion()), new Pair(JourneyStep.REQUEST_GOALS_BEGINNER, new BeginnerGoalsStep()), new Pair(JourneyStep.REQUEST_GOALS_ADVANCED, new AdvancedGoalsStep()), new Pair(JourneyStep.SHARING_EXPERIENCE_BEGINNER, new BeginnerSharingExperience()), new Pair(JourneyStep.SHARING_EXPERIENCE_ADVANCED, new AdvancedSharingExperience()), new Pair(JourneyStep.REQUEST_FREQUENCY_PRACTICE, new PracticeFrequencyScreen()), new Pair(JourneyStep.TIMELINE_JOURNEY_BEGINNER, new BeginnerTimelineJourney()), new Pair(JourneyStep.TIMELINE_JOURNEY_EASY_STRUMMER, new EasyStrummerTimelineJourney()), new Pair(JourneyStep.REQUEST_FAVORITE_GENRES, new GenresScreen()), new Pair(JourneyStep.LOADING_JOURNEY, new LoadingJourneyScreen())});
      screensByRequest = screens;
      // Holds three values of different types, WELCOME, LOGIN_SCREEN and SIGNUP_SCREEN, which is
      // why the list is typed as Object.
      orderedScreens = CollectionsKt.listOf(new Object[]{OnboardingStep.WELCOME, AuthScreen.LOGIN_SCREEN, AuthScreen.SIGNUP_SCREEN});
   }
}
