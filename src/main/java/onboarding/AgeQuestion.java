/*
 * A fixed single-selection age question: the constructor sets title, subtitle, button style,
 * option list and image type once, and the overridden getters hand those fields back unchanged to
 * the OnboardingScreen machinery.
 */
package onboarding;

import app.permissions.JourneyStep;

import app.onboarding2.Option;
import app.telemetry.AnalyticsEvent2;

import java.util.List;

public final class AgeQuestion extends OnboardingScreen {

    /**
     * Every instance reports this same event from getAnalyticsEvent.
     */
    public final AnalyticsEvent2 introType = AnalyticsEvent2.INTRO_SCREENS_AGE_SELECTED;

    public final String questionText;
    public final String descriptionText;
    public final ButtonStyle answerType;
    public final List<Option> options;
    public final ImageType selectionType;

    public AgeQuestion() {
        this.questionText = "WHAT IS YOUR AGE?";
        this.descriptionText = "We will tailor your experience based on age, taste, and skill level. And don't worry, all content will still be available.";
        this.answerType = ButtonStyle.SINGLE_SELECTION;
        // The shared AgeGroupOptions.ageGroups list itself is stored and returned by getItems, so
        // every instance exposes the same list.
        this.options = AgeGroupOptions.ageGroups;
        JourneyStep.REQUEST_AGE_SPAN_SCREEN.toString();
        this.selectionType = ImageType.SINGLE_SELECT_TYPE;
    }

    @Override
    public AnalyticsEvent2 getAnalyticsEvent() {
        return introType;
    }

    @Override
    public ButtonStyle getButtonStyle() {
        return answerType;
    }

    @Override
    public List<Option> getItems() {
        return options;
    }

    @Override
    public ImageType getImageType() {
        return selectionType;
    }

    @Override
    public String getSubtitle() {
        return descriptionText;
    }

    @Override
    public String getTitle() {
        return questionText;
    }

    @Override
    public JourneyStep getItemScreenEvent(Option item) {
        // The chosen age is ignored here; every answer moves on to REQUSET_SKILL_LEVEL.
        return JourneyStep.REQUSET_SKILL_LEVEL;
    }
}
