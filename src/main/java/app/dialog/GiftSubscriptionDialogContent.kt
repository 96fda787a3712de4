/*
 * Builds the gift subscription dialogs, one subclass per stage, on top of DialogContent. All of
 * them are non-dismissible and laid out vertically. Each subclass fixes its resource ids and
 * passes its date, reformatted by formatIsoDate, into the base message. That message formats the
 * imageRes string resource with the date. The reminder and start dialogs replace contentProvider
 * to put a day count into the title, while the end dialog keeps the base title and is the only one
 * with a tertiary text button.
 */
package app.dialog

import androidx.compose.runtime.Composable
import app.imageloading.DateTimeUtils
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * Sealed, so the three nested classes are the complete set. imageRes serves twice: it overrides
 * the base image and is the string resource that FormattedText formats into the message.
 */
sealed class GiftSubscriptionDialogContent(
    titleRes: Int,
    override val imageRes: Int,
    override val confirmTextRes: Int,
    tertiaryButtonArg: ButtonInfo.TextButtonStyle?,
    formattedDate: String,
) : DialogContent(
    message = FormattedText(imageRes, formattedDate),
    subtitleRes = 2131231209,
    buttonsOrientation = ButtonsOrientation.VERTICAL,
    dismissible = false,
) {
    override val confirmationButton = ButtonInfo.SecondaryButtonStyle
    override val tertiaryButton = tertiaryButtonArg

    /**
     * This backing field is set after the base constructor has run. That works because the base
     * contentProvider reads titleRes only when the lambda is invoked.
     */
    override val titleRes: Int = titleRes

    class GiftSubscriptionReminderDialog(
        val date: String,
    ) : GiftSubscriptionDialogContent(
        titleRes = 2131886579,
        imageRes = 2131886577,
        confirmTextRes = 2131886578,
        tertiaryButtonArg = null,
        formattedDate = DateTimeUtils.formatIsoDate(date)
    ) {
        /**
         * Throws DateTimeParseException if date is not an ISO instant. Integer division truncates
         * toward zero, so a date 2.5 days ahead (216000000 ms) shows 2, and a past date gives 0 or
         * a negative count. Instant.now() is read on every invocation.
         */
        override val contentProvider: @Composable () -> String = {
            val days = (Instant.from(DateTimeFormatter.ISO_INSTANT.withZone(ZoneOffset.UTC).parse(date))
                .toEpochMilli() - Instant.now().toEpochMilli()) // diff
                .div(86400000) // to days
                .toString()
            formattedStringResource(titleRes, days)
        }

        override fun toString(): String = "GiftSubscriptionReminderDialog(date=$date)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GiftSubscriptionReminderDialog) return false
            if (date != other.date) return false
            return true
        }

        override fun hashCode(): Int {
            return date.hashCode()
        }
    }

    class GiftSubscriptionStartDialog(
        val numberOfDays: String,
        val date: String,
    ) : GiftSubscriptionDialogContent(
        titleRes = 2131886582,
        imageRes = 2131886580,
        confirmTextRes = 2131886581,
        tertiaryButtonArg = null,
        formattedDate = DateTimeUtils.formatIsoDate(date)
    ) {
        override val contentProvider: @Composable () -> String = {
            formattedStringResource(titleRes, numberOfDays)
        }

        override fun toString(): String =
            "GiftSubscriptionStartDialog(numberOfDays=$numberOfDays, date=$date)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GiftSubscriptionStartDialog) return false
            if (numberOfDays != other.numberOfDays) return false
            if (date != other.date) return false
            return true
        }

        override fun hashCode(): Int {
            // Combines both fields that equals compares, 31 times the first hash plus the second;
            // Int overflow wraps silently.
            val i1 = numberOfDays.hashCode() * 31
            val i2 = date.hashCode()
            return i1 + i2
        }
    }

    class GiftSubscriptionEndDialog(
        val date: String,
    ) : GiftSubscriptionDialogContent(
        titleRes = 2131886576,
        imageRes = 2131886574,
        confirmTextRes = 2131886575,
        tertiaryButtonArg = ButtonInfo.TextButtonStyle,
        formattedDate = DateTimeUtils.formatIsoDate(date)
    ) {
        override fun toString(): String = "GiftSubscriptionEndDialog(date=$date)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GiftSubscriptionEndDialog) return false
            if (date != other.date) return false
            return true
        }

        override fun hashCode(): Int {
            return date.hashCode()
        }
    }
}
