/*
 * A goals screen, built with the name "REQUEST_GOALS_ADVANCED", whose getItems returns the shared
 * GoalOptions.advancedGoals list; GoalsScreen supplies the rest.
 */
package onboarding;

import app.permissions.JourneyStep;

import app.onboarding2.Option;

import java.util.List;

public final class AdvancedGoalsStep extends GoalsScreen {
    public final List<Option> options;

    public AdvancedGoalsStep() {
        super("REQUEST_GOALS_ADVANCED");
        this.options = GoalOptions.advancedGoals;
        JourneyStep previousEvent = JourneyStep.REQUEST_AGE_SPAN_SCREEN;
    }

    @Override
    public List<Option> getItems() {
        return options;
    }
}
