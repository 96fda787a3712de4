/*
 * Checks the button layout that each dialog content type sets: the base DialogContent, a preset,
 * the sign-in error subclasses, the two gift-subscription dialogs and a retryable Failure. Each
 * test builds or reads a content object and asserts its orientation, button styles, texts and
 * dismissible flag, with no state shared between tests.
 */
package app.dialog

import app.home.ui2.ErrorCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The button rules DialogContent and its subclasses fix. */
class DialogContentTest {

    @Test
    fun baseDialogHasOneFilledButtonSideBySide() {
        // A default-built DialogContent is the baseline that the subclasses below are compared
        // against.
        val content = DialogContent()
        assertEquals(ButtonsOrientation.HORIZONTAL, content.buttonsOrientation)
        assertEquals(ButtonInfo.FilledButtonStyle, content.confirmationButton)
        assertNull(content.secondaryButton)
        assertNull(content.tertiaryButton)
        assertTrue(content.dismissible)
    }

    @Test
    fun presetsKeepTheFilledConfirmButton() {
        // The preset is read from the type itself rather than built here, so these checks cover
        // the instance the type hands out.
        assertEquals(ButtonInfo.FilledButtonStyle, DialogContent.NoInternetDialogContent.preset.confirmationButton)
        assertEquals(ButtonsOrientation.HORIZONTAL, DialogContent.NoInternetDialogContent.preset.buttonsOrientation)
        assertTrue(DialogContent.NoInternetDialogContent.preset.dismissible)
    }

    @Test
    fun signinErrorsReadTheirOwnButtonTexts() {
        // Only the title id is passed in, and 7 is just a value that is easy to spot in titleRes;
        // the confirm and secondary text ids come from the subclass itself.
        val content = DialogContent.SigninGenericErrorDialogContent(title = 7)
        assertEquals(7, content.titleRes)
        assertEquals(2131887248, content.confirmTextRes)
        assertEquals(2131886563, content.secondaryTextRes)
        assertEquals(ButtonInfo.FilledButtonStyle, content.confirmationButton)
        // Unlike the generic error, the account-required preset has no secondary text.
        assertNull(DialogContent.SigninAccountRequiredErrorDialogContent.preset.secondaryTextRes)
    }

    @Test
    fun giftDialogsStackTheirButtonsAndOnlyTheEndDialogHasATextButton() {
        // The timestamp string is only a constructor argument, and none of the asserted button
        // rules depend on its value.
        val end = GiftSubscriptionDialogContent.GiftSubscriptionEndDialog("2026-01-10T00:00:00Z")
        assertEquals(ButtonsOrientation.VERTICAL, end.buttonsOrientation)
        assertEquals(ButtonInfo.SecondaryButtonStyle, end.confirmationButton)
        assertEquals(ButtonInfo.TextButtonStyle, end.tertiaryButton)
        assertFalse(end.dismissible)

        // The reminder keeps the end dialog's vertical, non-dismissible layout but has no
        // text-style tertiary button.
        val reminder = GiftSubscriptionDialogContent.GiftSubscriptionReminderDialog("2026-01-10T00:00:00Z")
        assertEquals(ButtonsOrientation.VERTICAL, reminder.buttonsOrientation)
        assertNull(reminder.tertiaryButton)
        assertFalse(reminder.dismissible)
    }

    @Test
    fun failuresUseAPrimaryConfirmAndAnIconButton() {
        // Any ErrorCode will do, since only the button styles, the message and dismissible are
        // checked; message2 holds the "boom" string passed second.
        val failure = Failure.RetryableFailure(ErrorCode.values().first(), "boom", -1, titleResourceId = 3)
        assertEquals(ButtonInfo.PrimaryButtonStyle, failure.confirmationButton)
        assertEquals(ButtonInfo.IconButtonStyle, failure.tertiaryButton)
        assertNull(failure.secondaryButton)
        assertEquals("boom", failure.message2)
        assertTrue(failure.dismissible)
    }
}
