/*
 * Asks whether the guitar is at hand, offering GuitarOwnershipOptions.options as a single
 * selection. The next screen is chosen from the journey level rather than from the answer, while
 * the answer only shapes the header text: YES and NO each map to a "guitar_location" value,
 * anything else to none.
 */
package onboarding;

import app.permissions.JourneyStep;

import app.onboarding2.GuitarOwnership;
import app.onboarding2.Option;
import app.onboarding2.LabelProvider;
import app.telemetry.AnalyticsEvent2;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class GuitarLocationQuestion extends OnboardingScreen {

    public final AnalyticsEvent2 introType = AnalyticsEvent2.INTRO_SCREENS_GUITARLOCATION_SELECTED;

    public final String questionText;
    public final ButtonStyle answerType;
    public final List<Option> options;
    public final ImageType selectionType;

    public GuitarLocationQuestion() {
        this.questionText = "ARE YOU WITH YOUR GUITAR RIGHT NOW?";
        this.answerType = ButtonStyle.SINGLE_SELECTION;
        this.options = GuitarOwnershipOptions.options;
        JourneyStep previousEvent = JourneyStep.REQUEST_AGE_SPAN_SCREEN;
        JourneyStep.REQUEST_ARE_YOU_WITH_GUITAR.toString();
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
    public String getTitle() {
        return questionText;
    }

    @Override
    public JourneyStep getItemScreenEvent(Option item) {
        JourneyStep nextEvent;
        // The picked item is never read; ordinal 0 of getJourneyLevel() leads to
        // REQUEST_GOALS_BEGINNER and ordinal 1 to REQUEST_GOALS_ADVANCED.
        switch (getJourneyLevel().ordinal()) {
            case 0: {
                nextEvent = JourneyStep.REQUEST_GOALS_BEGINNER;
            }
            break;
            case 1: {
                nextEvent = JourneyStep.REQUEST_GOALS_ADVANCED;
            }
            break;
            default:
                // Any further journey level has no branch and throws NoWhenBranchMatchedException,
                // so adding a level needs a case here.
                throw new NoWhenBranchMatchedException();
        }
        return nextEvent;
    }

    @Override
    public kotlin.Pair<String, String> getHeaderText(Option option) {
        kotlin.Pair<String, String> header = null;
        LabelProvider value;
        // A null option is treated like an unknown value, so the method returns null instead of
        // throwing.
        if (option != null) {
            value = option.getDataType();
        } else {
            value = null;
        }
        // Compares by identity with the GuitarOwnership constants: YES gives ("guitar_location",
        // "with_me"), NO gives ("guitar_location", "not_with_me").
        if (value == GuitarOwnership.YES) {
            header = new kotlin.Pair<>("guitar_location", "with_me");
        } else if (value == GuitarOwnership.NO) {
            header = new kotlin.Pair<>("guitar_location", "not_with_me");
        }
        return header;
    }
}
