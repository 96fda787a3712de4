/*
 * Builds dialog content for failures. Every Failure passes its error message, title and optional
 * secondary text resource ids to DialogContent, together with one fixed set of remaining
 * arguments, and exposes only the message string as a property. The constructor that takes
 * rawErrorMessage supplies a default error message resource id and null secondary text, then
 * forwards to the primary constructor. Each nested subclass picks a constructor by the shape of
 * its arguments, and some pin the resource ids so callers supply only the reason, message and raw
 * value.
 */
package app.dialog

import app.home.ui2.ErrorCode

/**
 * Dialog content describing a failure, keeping the failure message.
 */
open class Failure(
    failureReason: ErrorCode,
    val message2: String?,
    errorMessageResourceId: Int,
    titleResourceId: Int,
    secondaryTextResourceId: Int?
) : DialogContent(
    errorMessageResourceId,
    null,
    titleResourceId,
    secondaryTextResourceId,
    2131231476,
    0,
    null,
    ButtonsOrientation.HORIZONTAL,
    ButtonInfo.PrimaryButtonStyle,
    null,
    ButtonInfo.IconButtonStyle
) {

    // rawErrorMessage is not used
    constructor(
        failureReason: ErrorCode,
        message: String?,
        rawErrorMessage: Int,
        errorMessageResourceId: Int = 2131887259,
        titleResourceId: Int,
        secondaryTextResourceId: Int? = null
    ) : this(failureReason, message, errorMessageResourceId, titleResourceId, secondaryTextResourceId)

    /**
     * Forwards its arguments by position including rawErrorMessage, so it resolves to the
     * secondary constructor and keeps that constructor's defaults for error message and secondary
     * text.
     */
    class RetryableFailure(
        failureReason: ErrorCode,
        message: String?,
        rawErrorMessage: Int,
        errorMessageResourceId: Int = 2131887259,
        titleResourceId: Int,
        secondaryTextResourceId: Int? = null
    ) : Failure(
        failureReason,
        message,
        rawErrorMessage,
        errorMessageResourceId,
        titleResourceId,
        secondaryTextResourceId
    )

    /**
     * Passes five positional arguments to the primary constructor, so every resource id must be
     * given by the caller; the server, timeout and auth variants below forward the same way.
     */
    class NetworkFailure(
        failureReason: ErrorCode,
        message: String?,
        errorMessageResourceId: Int,
        titleResourceId: Int,
        secondaryTextResourceId: Int?
    ) : Failure(
        failureReason,
        message,
        errorMessageResourceId,
        titleResourceId,
        secondaryTextResourceId
    )

    class ServerFailure(
        failureReason: ErrorCode,
        message: String?,
        errorMessageResourceId: Int,
        titleResourceId: Int,
        secondaryTextResourceId: Int?
    ) : Failure(
        failureReason,
        message,
        errorMessageResourceId,
        titleResourceId,
        secondaryTextResourceId
    )

    /**
     * Named arguments select the secondary constructor with a fixed error message and title, and
     * secondary text stays null by default.
     */
    class ValidationFailure(
        failureReason: ErrorCode,
        message: String,
        rawErrorMessage: Int,
    ) : Failure(
        failureReason = failureReason,
        message = message,
        rawErrorMessage = rawErrorMessage,
        errorMessageResourceId = 2131887079,
        titleResourceId = 2131886696
    )

    class TimeoutFailure(
        failureReason: ErrorCode,
        message: String?,
        errorMessageResourceId: Int,
        titleResourceId: Int,
        secondaryTextResourceId: Int?
    ) : Failure(
        failureReason,
        message,
        errorMessageResourceId,
        titleResourceId,
        secondaryTextResourceId
    )

    class AuthFailure(
        failureReason: ErrorCode,
        message: String?,
        errorMessageResourceId: Int,
        titleResourceId: Int,
        secondaryTextResourceId: Int?
    ) : Failure(
        failureReason,
        message,
        errorMessageResourceId,
        titleResourceId,
        secondaryTextResourceId
    )

    /**
     * Keeps the secondary constructor's default error message id and fixes the title and secondary
     * text ids.
     */
    class NotFoundFailure(
        failureReason: ErrorCode,
        message: String,
        rawErrorMessage: Int,
    ) : Failure(
        failureReason = failureReason,
        message = message,
        rawErrorMessage = rawErrorMessage,
        titleResourceId = 2131886695,
        secondaryTextResourceId = 2131886563
    )
}
