/*
 * A content screen that passes title, description and image URL to ContentScreen and sends every
 * chosen option to REQUEST_HAVE_GUITAR.
 */
package onboarding;

import app.permissions.JourneyStep;

import app.onboarding2.Option;

public final class HaveGuitarStep extends ContentScreen {
    public HaveGuitarStep(final String title, final String description, final String imageUrl) {
        super(title, description, imageUrl);
    }

    @Override
    public JourneyStep getItemScreenEvent(final Option item) {
        return JourneyStep.REQUEST_HAVE_GUITAR;
    }
}
