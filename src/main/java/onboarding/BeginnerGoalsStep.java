/*
 * A goals screen, built with the name "REQUEST_GOALS_BEGINNER", whose getItems returns the shared
 * GoalOptions.beginnerGoals list; GoalsScreen supplies the rest.
 */
package onboarding;

import app.permissions.JourneyStep;

import app.onboarding2.Option;

import java.util.List;

public final class BeginnerGoalsStep extends GoalsScreen {
    public final List<Option> options;

    public BeginnerGoalsStep() {
        super("REQUEST_GOALS_BEGINNER");
        this.options = GoalOptions.beginnerGoals;
        JourneyStep previousEvent = JourneyStep.REQUEST_AGE_SPAN_SCREEN;
    }

    @Override
    public List<Option> getItems() {
        return options;
    }
}
