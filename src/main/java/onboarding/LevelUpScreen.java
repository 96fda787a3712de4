/*
 * Onboarding screen with a fixed title, analytics event and animation image type that always leads
 * on to the favorite-genres request.
 */
package onboarding;

import app.permissions.JourneyStep;

import androidx.lifecycle.LifecycleOwner;

import app.telemetry.AnalyticsEvent2;

import app.onboarding2.Option;

public class LevelUpScreen extends OnboardingScreen {
   public final AnalyticsEvent2 analyticsEvent;
   public final String title;
   public final ImageType imageType;

   @Override
   public final AnalyticsEvent2 getAnalyticsEvent() {
      return this.analyticsEvent;
   }

   @Override
   public final String getTitle() {
      return this.title;
   }

   /**
    * Every option advances to REQUEST_FAVORITE_GENRES, which OnboardingScreens maps to
    * GenresScreen.
    */
   @Override
   public final JourneyStep getItemScreenEvent(Option option) {
      return JourneyStep.REQUEST_FAVORITE_GENRES;
   }

   @Override
   public final ImageType getImageType() {
      return this.imageType;
   }

   /**
    * Marks the screen visible as soon as it is called; the lifecycle owner is not observed or
    * otherwise used.
    */
   @Override
   public void setScreenTypeResolver(kotlin.jvm.functions.Function1 lifecycleOwner) {
      this.visibleState.setValue(true);
   }

   public LevelUpScreen(String subtitle) {
      this.analyticsEvent = AnalyticsEvent2.INTRO_SCREENS_JOURNEY_NEXT_TAPPED;
      this.title = "LEVEL UP IN 1 WEEK!";
      this.imageType = ImageType.NO_SELECT_ANIMATION_TYPE;
   }
}
