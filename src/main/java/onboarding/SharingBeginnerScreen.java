/*
 * Onboarding screen with a fixed title, analytics event and no-select image type. Whatever option
 * is chosen, it leads to the practice-frequency request step.
 */
package onboarding;

import app.permissions.JourneyStep;

import app.telemetry.AnalyticsEvent2;

import app.onboarding2.Option;

public class SharingBeginnerScreen extends OnboardingScreen {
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
    * The option is ignored, so every choice advances to REQUEST_FREQUENCY_PRACTICE, which
    * OnboardingScreens maps to PracticeFrequencyScreen.
    */
   @Override
   public final JourneyStep getItemScreenEvent(Option option) {
      return JourneyStep.REQUEST_FREQUENCY_PRACTICE;
   }

   @Override
   public final ImageType getImageType() {
      return this.imageType;
   }

   public SharingBeginnerScreen(String subtitle) {
      this.analyticsEvent = AnalyticsEvent2.INTRO_SCREENS_127YEARS_NEXT_TAPPED;
      this.title = "SHARING 127+ YEARS OF EXPERIENCE";
      this.imageType = ImageType.NO_SELECT_IMAGE_TYPE;
   }
}
