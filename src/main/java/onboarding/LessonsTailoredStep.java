/*
 * A content screen passing title, description and image URL to ContentScreen; whichever option is
 * selected yields LESSONS_TAILORED.
 */
package onboarding;

import app.permissions.JourneyStep;

import app.onboarding2.Option;

public final class LessonsTailoredStep extends ContentScreen {
    public LessonsTailoredStep(final String title, final String description, final String imageUrl) {
        super(title, description, imageUrl);
    }

    @Override
    public JourneyStep getItemScreenEvent(final Option item) {
        return JourneyStep.LESSONS_TAILORED;
    }
}
