/*
 * Describes dialog configurations as value objects: a base class holding string and drawable
 * resource ids, button styles, layout orientation and a dismissible flag, plus nested subclasses
 * that each fix one configuration. Text is resolved lazily, because contentProvider and message
 * are composable lambdas that call stringResource only when invoked during composition, so they
 * read whichever titleRes override is in effect at that moment. Most subclasses forward the full
 * base parameter list and keep a shared preset in their companion. Sign-in errors instead route
 * three ids through SigninErrorDialogContent, whose getters replace the base values. For most
 * subclasses equality depends only on the runtime type.
 */
package app.dialog

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString

/**
 * Every constructor parameter has a default, so DialogContent() with no arguments is valid.
 * Properties marked open can be replaced in subclasses, either by a getter or by an initialized
 * override; the others keep the constructor value for the life of the instance. A null
 * secondaryTextRes, primaryTextRes, subtitleRes, secondaryButton or tertiaryButton leaves that
 * slot unset. The nested classes below do not forward dismissible, so all of them except the gift
 * dialogs keep the default true.
 */
open class DialogContent(
    open val titleRes: Int = 2131886418,
    val message: (@Composable () -> String)? = null,
    open val confirmTextRes: Int = 2131887259,
    open val secondaryTextRes: Int? = null,
    open val primaryTextRes: Int? = null,
    open val iconRes: Int = 2131099798,
    val subtitleRes: Int? = null,
    val buttonsOrientation: ButtonsOrientation = ButtonsOrientation.HORIZONTAL,
    open val confirmationButton: ButtonInfo = ButtonInfo.FilledButtonStyle,
    val secondaryButton: ButtonInfo? = null,
    open val tertiaryButton: ButtonInfo? = null,
    val dismissible: Boolean = true,
    val style: DialogStyle = DialogStyle.Default,
) {
    /**
     * Not a constructor parameter, so a base instance always has null here and only a subclass
     * that overrides the property can supply an image; the gift dialogs do this.
     */
    open val imageRes: Int? = null
    /**
     * Fixed for every instance and not open, so no subclass can give a dialog a different style
     * id.
     */
    val styleRes: Int = 2131099790

    /** What a promotional dialog body (app.compose2.PromoCard) shows above its text: an icon tinted with tintColor, else an image (any Coil model); the description shows when diceRes is set. */
    open val iconResourceId: Int? = null
    open val tintColor: Int = android.R.color.white
    open val backgroundImageSize: Any? = null
    open val diceRes: Int? = null
    open val description: (@Composable () -> String)? = null

    // Title text shown by the dialog; subclasses may format it with arguments.
    open val contentProvider: @Composable () -> String = {
        stringResource(titleRes)
    }

    /**
     * Assigned once per instance from defaultAnnotatedStringText and not open, so every subclass
     * shares the same function; changing its behaviour means changing defaultAnnotatedStringText
     * itself.
     */
    val buildAnnotatedStringText: @Composable (Int, Int, () -> Unit) -> AnnotatedString = defaultAnnotatedStringText

    /**
     * Forwards each base parameter by name, and its defaults repeat the base defaults, so leaving
     * an argument out gives the same value DialogContent would. dismissible is not forwarded, so
     * instances stay dismissible.
     */
    class NoInternetDialogContent(
        titleRes: Int = 2131886418,
        message: (@Composable () -> String)? = null,
        confirmTextRes: Int = 2131887259,
        secondaryTextRes: Int? = null,
        primaryTextRes: Int? = null,
        iconRes: Int = 2131099798,
        subtitleRes: Int? = null,
        buttonsOrientation: ButtonsOrientation = ButtonsOrientation.HORIZONTAL,
        confirmationButton: ButtonInfo = ButtonInfo.FilledButtonStyle,
        secondaryButton: ButtonInfo? = null,
        tertiaryButton: ButtonInfo? = null,
    ) : DialogContent(
        titleRes = titleRes, message = message, confirmTextRes = confirmTextRes,
        secondaryTextRes = secondaryTextRes, primaryTextRes = primaryTextRes, iconRes = iconRes,
        subtitleRes = subtitleRes, buttonsOrientation = buttonsOrientation,
        confirmationButton = confirmationButton, secondaryButton = secondaryButton, tertiaryButton = tertiaryButton,
    ) {
        companion object {
            /**
             * Built once, when the companion is first initialized, and shared by every caller. It
             * sets the title, confirm text and primary text ids with a filled confirm button and
             * keeps the other base defaults.
             */
            val preset = NoInternetDialogContent(
                titleRes = 2131886969,
                confirmTextRes = 2131886968,
                primaryTextRes = 2131231476,
                confirmationButton = ButtonInfo.FilledButtonStyle,
            )
        }

        /**
         * Returns a fixed label whatever the constructor arguments were.
         */
        override fun toString(): String = "NoInternet"

        /**
         * No field is compared, so any two instances are equal; for example the preset equals
         * NoInternetDialogContent(titleRes = 2131886418) even though their titles differ.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NoInternetDialogContent) return false

            // Reached for any other instance of this class, whatever its ids or buttons.
            return true
        }

        override fun hashCode(): Int {
            // Constant, which agrees with equals because all instances compare equal. In hashed
            // collections every instance falls into one bucket and counts as a single key.
            return -1456058434
        }
    }

    /**
     * Same forwarding pattern as NoInternetDialogContent. Instances are always dismissible, and
     * only the type decides equality.
     */
    class EditProfilePremiumDialogContent(
        titleRes: Int = 2131886418,
        message: (@Composable () -> String)? = null,
        confirmTextRes: Int = 2131887259,
        secondaryTextRes: Int? = null,
        primaryTextRes: Int? = null,
        iconRes: Int = 2131099798,
        subtitleRes: Int? = null,
        buttonsOrientation: ButtonsOrientation = ButtonsOrientation.HORIZONTAL,
        confirmationButton: ButtonInfo = ButtonInfo.FilledButtonStyle,
        secondaryButton: ButtonInfo? = null,
        tertiaryButton: ButtonInfo? = null,
    ) : DialogContent(
        titleRes = titleRes, message = message, confirmTextRes = confirmTextRes,
        secondaryTextRes = secondaryTextRes, primaryTextRes = primaryTextRes, iconRes = iconRes,
        subtitleRes = subtitleRes, buttonsOrientation = buttonsOrientation,
        confirmationButton = confirmationButton, secondaryButton = secondaryButton, tertiaryButton = tertiaryButton,
    ) {
        companion object {
            /**
             * The only preset here that sets secondaryButton, pairing an outlined secondary button
             * with a destructive confirm button. Its iconRes and buttonsOrientation arguments
             * equal the defaults, so they change nothing.
             */
            val preset = EditProfilePremiumDialogContent(
                titleRes = 2131887085,
                confirmTextRes = 2131887084,
                primaryTextRes = 2131231267,
                iconRes = 2131099798,
                buttonsOrientation = ButtonsOrientation.HORIZONTAL,
                confirmationButton = ButtonInfo.DestructiveButtonStyle,
                secondaryButton = ButtonInfo.OutlinedButtonStyle,
            )
        }

        /**
         * Fixed label, independent of instance state.
         */
        override fun toString(): String {
            return "EditProfilePremium"
        }

        /**
         * Type-only equality: instances built with different ids still compare equal to the
         * preset.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EditProfilePremiumDialogContent) return false
            return true
        }

        override fun hashCode(): Int {
            // Constant hash consistent with the type-only equals above.
            return 1065830580
        }
    }

    /**
     * Forwards all base parameters and keeps the default dismissible flag.
     */
    class CameraPermissionDialogContent(
        titleRes: Int = 2131886418,
        message: (@Composable () -> String)? = null,
        confirmTextRes: Int = 2131887259,
        secondaryTextRes: Int? = null,
        primaryTextRes: Int? = null,
        iconRes: Int = 2131099798,
        subtitleRes: Int? = null,
        buttonsOrientation: ButtonsOrientation = ButtonsOrientation.HORIZONTAL,
        confirmationButton: ButtonInfo = ButtonInfo.FilledButtonStyle,
        secondaryButton: ButtonInfo? = null,
        tertiaryButton: ButtonInfo? = null,
    ) : DialogContent(
        titleRes = titleRes, message = message, confirmTextRes = confirmTextRes,
        secondaryTextRes = secondaryTextRes, primaryTextRes = primaryTextRes, iconRes = iconRes,
        subtitleRes = subtitleRes, buttonsOrientation = buttonsOrientation,
        confirmationButton = confirmationButton, secondaryButton = secondaryButton, tertiaryButton = tertiaryButton,
    ) {
        companion object {
            /**
             * Uses PrimaryButtonStyle for the confirm button instead of the filled default.
             */
            val preset = CameraPermissionDialogContent(
                titleRes = 2131886315,
                confirmTextRes = 2131886314,
                primaryTextRes = 2131231889,
                confirmationButton = ButtonInfo.PrimaryButtonStyle,
            )
        }

        /**
         * Fixed label, whatever ids the instance holds.
         */
        override fun toString(): String {
            return "CameraPermission"
        }

        /**
         * Equal to any other CameraPermissionDialogContent, whatever its arguments.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is CameraPermissionDialogContent) return false

            return true
        }

        override fun hashCode(): Int {
            // Constant, so every instance shares one hash, matching equals.
            return -1327760
        }
    }

    /**
     * Same layout as CameraPermissionDialogContent but a distinct type, so instances of the two
     * never compare equal.
     */
    class MicPermissionDialogContent(
        titleRes: Int = 2131886418,
        message: (@Composable () -> String)? = null,
        confirmTextRes: Int = 2131887259,
        secondaryTextRes: Int? = null,
        primaryTextRes: Int? = null,
        iconRes: Int = 2131099798,
        subtitleRes: Int? = null,
        buttonsOrientation: ButtonsOrientation = ButtonsOrientation.HORIZONTAL,
        confirmationButton: ButtonInfo = ButtonInfo.FilledButtonStyle,
        secondaryButton: ButtonInfo? = null,
        tertiaryButton: ButtonInfo? = null,
    ) : DialogContent(
        titleRes = titleRes, message = message, confirmTextRes = confirmTextRes,
        secondaryTextRes = secondaryTextRes, primaryTextRes = primaryTextRes, iconRes = iconRes,
        subtitleRes = subtitleRes, buttonsOrientation = buttonsOrientation,
        confirmationButton = confirmationButton, secondaryButton = secondaryButton, tertiaryButton = tertiaryButton,
    ) {
        companion object {
            /**
             * Shared preset with a PrimaryButtonStyle confirm button and the remaining base
             * defaults.
             */
            val preset = MicPermissionDialogContent(
                titleRes = 2131886872,
                confirmTextRes = 2131886871,
                primaryTextRes = 2131231587,
                confirmationButton = ButtonInfo.PrimaryButtonStyle,
            )
        }

        /**
         * Fixed label; constructor arguments do not appear in it.
         */
        override fun toString(): String {
            return "MicPermission"
        }

        /**
         * Only the runtime type matters; the ids and buttons are ignored.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is MicPermissionDialogContent) return false

            return true
        }

        override fun hashCode(): Int {
            // Constant hash matching the type-only equality.
            return 1332182618
        }
    }

    /**
     * Forwards every base parameter; equality depends only on the type.
     */
    class CalibrationHelperDialogContent(
        titleRes: Int = 2131886418,
        message: (@Composable () -> String)? = null,
        confirmTextRes: Int = 2131887259,
        secondaryTextRes: Int? = null,
        primaryTextRes: Int? = null,
        iconRes: Int = 2131099798,
        subtitleRes: Int? = null,
        buttonsOrientation: ButtonsOrientation = ButtonsOrientation.HORIZONTAL,
        confirmationButton: ButtonInfo = ButtonInfo.FilledButtonStyle,
        secondaryButton: ButtonInfo? = null,
        tertiaryButton: ButtonInfo? = null,
    ) : DialogContent(
        titleRes = titleRes, message = message, confirmTextRes = confirmTextRes,
        secondaryTextRes = secondaryTextRes, primaryTextRes = primaryTextRes, iconRes = iconRes,
        subtitleRes = subtitleRes, buttonsOrientation = buttonsOrientation,
        confirmationButton = confirmationButton, secondaryButton = secondaryButton, tertiaryButton = tertiaryButton,
    ) {
        companion object {
            /**
             * Shared preset that keeps the filled confirm button and the other base defaults.
             */
            val preset = CalibrationHelperDialogContent(
                titleRes = 2131886289,
                confirmTextRes = 2131886288,
                primaryTextRes = 2131230939,
                confirmationButton = ButtonInfo.FilledButtonStyle,
            )
        }

        /**
         * Unlike most siblings, this label includes the class-name suffix.
         */
        override fun toString(): String {
            return "CalibrationHelperDialogContent"
        }

        /**
         * Any two instances compare equal regardless of their resource ids.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is CalibrationHelperDialogContent) return false

            return true
        }

        override fun hashCode(): Int {
            // Constant, consistent with equals.
            return -815834027
        }
    }

    /**
     * Forwards all base parameters; instances stay dismissible and compare by type only.
     */
    class UserAvatarUpdateErrorDialogContent(
        titleRes: Int = 2131886418,
        message: (@Composable () -> String)? = null,
        confirmTextRes: Int = 2131887259,
        secondaryTextRes: Int? = null,
        primaryTextRes: Int? = null,
        iconRes: Int = 2131099798,
        subtitleRes: Int? = null,
        buttonsOrientation: ButtonsOrientation = ButtonsOrientation.HORIZONTAL,
        confirmationButton: ButtonInfo = ButtonInfo.FilledButtonStyle,
        secondaryButton: ButtonInfo? = null,
        tertiaryButton: ButtonInfo? = null,
    ) : DialogContent(
        titleRes = titleRes, message = message, confirmTextRes = confirmTextRes,
        secondaryTextRes = secondaryTextRes, primaryTextRes = primaryTextRes, iconRes = iconRes,
        subtitleRes = subtitleRes, buttonsOrientation = buttonsOrientation,
        confirmationButton = confirmationButton, secondaryButton = secondaryButton, tertiaryButton = tertiaryButton,
    ) {
        companion object {
            /**
             * Shared preset. Its titleRes is the same id the base uses as the default
             * confirmTextRes.
             */
            val preset = UserAvatarUpdateErrorDialogContent(
                titleRes = 2131887259,
                confirmTextRes = 2131887095,
                primaryTextRes = 2131231476,
                confirmationButton = ButtonInfo.FilledButtonStyle,
            )
        }

        /**
         * Fixed label independent of field values.
         */
        override fun toString(): String {
            return "UserAvatarUpdateError"
        }

        /**
         * Type-only comparison; differing ids do not make instances unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is UserAvatarUpdateErrorDialogContent) return false

            return true
        }

        override fun hashCode(): Int {
            // Constant hash agreeing with the type-only equals.
            return 1533117951
        }
    }

    /**
     * Same forwarding pattern and type-only equality as UserAvatarUpdateErrorDialogContent, but a
     * separate type, so instances of the two are never equal.
     */
    class UsernameUpdateErrorDialogContent(
        titleRes: Int = 2131886418,
        message: (@Composable () -> String)? = null,
        confirmTextRes: Int = 2131887259,
        secondaryTextRes: Int? = null,
        primaryTextRes: Int? = null,
        iconRes: Int = 2131099798,
        subtitleRes: Int? = null,
        buttonsOrientation: ButtonsOrientation = ButtonsOrientation.HORIZONTAL,
        confirmationButton: ButtonInfo = ButtonInfo.FilledButtonStyle,
        secondaryButton: ButtonInfo? = null,
        tertiaryButton: ButtonInfo? = null,
    ) : DialogContent(
        titleRes = titleRes, message = message, confirmTextRes = confirmTextRes,
        secondaryTextRes = secondaryTextRes, primaryTextRes = primaryTextRes, iconRes = iconRes,
        subtitleRes = subtitleRes, buttonsOrientation = buttonsOrientation,
        confirmationButton = confirmationButton, secondaryButton = secondaryButton, tertiaryButton = tertiaryButton,
    ) {
        companion object {
            /**
             * Shares its title and primary text ids with the avatar error preset and differs only
             * in confirm text.
             */
            val preset = UsernameUpdateErrorDialogContent(
                titleRes = 2131887259,
                confirmTextRes = 2131887104,
                primaryTextRes = 2131231476,
                confirmationButton = ButtonInfo.FilledButtonStyle,
            )
        }

        /**
         * Fixed label.
         */
        override fun toString(): String {
            return "UsernameUpdateError"
        }

        /**
         * Equal to any other instance of this class whatever its arguments.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is UsernameUpdateErrorDialogContent) return false

            return true
        }

        override fun hashCode(): Int {
            // Constant, consistent with equals.
            return -1767799827
        }
    }

    /**
     * Forwards all base parameters; its preset is the only forwarding-style preset that sets
     * secondaryTextRes.
     */
    class GenericHttpErrorDialogContent(
        titleRes: Int = 2131886418,
        message: (@Composable () -> String)? = null,
        confirmTextRes: Int = 2131887259,
        secondaryTextRes: Int? = null,
        primaryTextRes: Int? = null,
        iconRes: Int = 2131099798,
        subtitleRes: Int? = null,
        buttonsOrientation: ButtonsOrientation = ButtonsOrientation.HORIZONTAL,
        confirmationButton: ButtonInfo = ButtonInfo.FilledButtonStyle,
        secondaryButton: ButtonInfo? = null,
        tertiaryButton: ButtonInfo? = null,
    ) : DialogContent(
        titleRes = titleRes, message = message, confirmTextRes = confirmTextRes,
        secondaryTextRes = secondaryTextRes, primaryTextRes = primaryTextRes, iconRes = iconRes,
        subtitleRes = subtitleRes, buttonsOrientation = buttonsOrientation,
        confirmationButton = confirmationButton, secondaryButton = secondaryButton, tertiaryButton = tertiaryButton,
    ) {
        companion object {
            /**
             * The secondaryTextRes id here is the same one the developer and generic sign-in error
             * dialogs use as secondary text.
             */
            val preset = GenericHttpErrorDialogContent(
                titleRes = 2131887259,
                confirmTextRes = 2131886404,
                secondaryTextRes = 2131886563,
                primaryTextRes = 2131231476,
                confirmationButton = ButtonInfo.FilledButtonStyle,
            )
        }

        /**
         * Fixed label independent of instance state.
         */
        override fun toString(): String {
            return "GenericHttpError"
        }

        /**
         * Compares the type only, so a customised instance equals the preset.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is GenericHttpErrorDialogContent) return false

            return true
        }

        override fun hashCode(): Int {
            // Constant hash matching type-only equality.
            return 399403237
        }
    }

    /**
     * Forwards all base parameters; equality and hash depend only on the type.
     */
    class SigninAccountExistsDialogContent(
        titleRes: Int = 2131886418,
        message: (@Composable () -> String)? = null,
        confirmTextRes: Int = 2131887259,
        secondaryTextRes: Int? = null,
        primaryTextRes: Int? = null,
        iconRes: Int = 2131099798,
        subtitleRes: Int? = null,
        buttonsOrientation: ButtonsOrientation = ButtonsOrientation.HORIZONTAL,
        confirmationButton: ButtonInfo = ButtonInfo.FilledButtonStyle,
        secondaryButton: ButtonInfo? = null,
        tertiaryButton: ButtonInfo? = null,
    ) : DialogContent(
        titleRes = titleRes, message = message, confirmTextRes = confirmTextRes,
        secondaryTextRes = secondaryTextRes, primaryTextRes = primaryTextRes, iconRes = iconRes,
        subtitleRes = subtitleRes, buttonsOrientation = buttonsOrientation,
        confirmationButton = confirmationButton, secondaryButton = secondaryButton, tertiaryButton = tertiaryButton,
    ) {
        companion object {
            /**
             * Its primaryTextRes is the same id that SigninErrorDialogContent fixes for every
             * sign-in error.
             */
            val preset = SigninAccountExistsDialogContent(
                titleRes = 2131886719,
                confirmTextRes = 2131886718,
                primaryTextRes = 2131230940,
                confirmationButton = ButtonInfo.FilledButtonStyle,
            )
        }

        /**
         * Fixed label including the class-name suffix.
         */
        override fun toString(): String {
            return "SigninAccountExistsDialogContent"
        }

        /**
         * Any two instances are equal whatever their ids.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is SigninAccountExistsDialogContent) return false

            return true
        }

        override fun hashCode(): Int {
            // Constant, consistent with equals.
            return -973137018
        }
    }

    /**
     * Passes the three error ids to the base constructor and also overrides the matching getters
     * to return them, so reads through a DialogContent reference give the error ids.
     * primaryTextRes and the filled confirm button are fixed for every sign-in error, and
     * dismissible keeps its default true. Because confirmTextRes and secondaryTextRes are final,
     * subclasses can change only the title.
     */
    open class SigninErrorDialogContent(
        @field:StringRes val errorTitleRes: Int,
        @field:StringRes val errorConfirmTextRes: Int,
        @field:StringRes val errorSecondaryTextRes: Int?,
    ) : DialogContent(
        titleRes = errorTitleRes,
        confirmTextRes = errorConfirmTextRes,
        secondaryTextRes = errorSecondaryTextRes,
        primaryTextRes = 2131230940,
        confirmationButton = ButtonInfo.FilledButtonStyle
    ) {
        /**
         * Left open so SigninGenericErrorDialogContent can send the title to its own title field.
         */
        override val titleRes: Int
            get() = errorTitleRes

        /**
         * Final, so no sign-in error subclass can supply a confirm text other than
         * errorConfirmTextRes.
         */
        final override val confirmTextRes: Int
            get() = errorConfirmTextRes

        /**
         * Final; a null errorSecondaryTextRes leaves the secondary text slot unset.
         */
        final override val secondaryTextRes: Int?
            get() = errorSecondaryTextRes
    }

    /**
     * Adds nothing to SigninErrorDialogContent except a preset and type-based identity.
     */
    class SigninAccountRequiredErrorDialogContent(
        @StringRes errorTitleRes: Int,
        @StringRes errorConfirmTextRes: Int,
        @StringRes errorSecondaryTextRes: Int?,
    ) : SigninErrorDialogContent(
        errorTitleRes = errorTitleRes,
        errorConfirmTextRes = errorConfirmTextRes,
        errorSecondaryTextRes = errorSecondaryTextRes,
    ) {
        companion object {
            /**
             * A null secondary text id leaves only the confirm text set.
             */
            val preset = SigninAccountRequiredErrorDialogContent(
                errorTitleRes = 2131887245,
                errorConfirmTextRes = 2131887244,
                errorSecondaryTextRes = null,
            )
        }

        /**
         * Fixed label, not built from the three ids.
         */
        override fun toString(): String {
            return "SigninAccountRequiredErrorDialogContent"
        }

        /**
         * The three ids are not compared, so instances built with different ids are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is SigninAccountRequiredErrorDialogContent) return false

            return true
        }

        override fun hashCode(): Int {
            // Constant hash, consistent with that equality.
            return -797914793
        }
    }

    /**
     * Same shape as SigninAccountRequiredErrorDialogContent, but its preset sets a secondary text
     * id.
     */
    class SigninDeveloperErrorDialogContent(
        @StringRes errorTitleRes: Int,
        @StringRes errorConfirmTextRes: Int,
        @StringRes errorSecondaryTextRes: Int?,
    ) : SigninErrorDialogContent(
        errorTitleRes = errorTitleRes,
        errorConfirmTextRes = errorConfirmTextRes,
        errorSecondaryTextRes = errorSecondaryTextRes,
    ) {
        companion object {
            /**
             * Shared preset; its secondary text id matches the generic HTTP and generic sign-in
             * error dialogs.
             */
            val preset = SigninDeveloperErrorDialogContent(
                errorTitleRes = 2131887247,
                errorConfirmTextRes = 2131887246,
                errorSecondaryTextRes = 2131886563,
            )
        }

        /**
         * Fixed label.
         */
        override fun toString(): String {
            return "SigninDeveloperErrorDialogContent"
        }

        /**
         * Type-only comparison; the error ids are ignored.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is SigninDeveloperErrorDialogContent) return false

            return true
        }

        override fun hashCode(): Int {
            // Constant hash matching equals.
            return -1688516043
        }
    }

    /**
     * Only the title varies. The confirm and secondary ids are fixed, and there is no preset, so
     * callers construct it directly, with the default title when no argument is given.
     */
    class SigninGenericErrorDialogContent(
        @field:StringRes val title: Int = 2131887249,
    ) : SigninErrorDialogContent(
        errorTitleRes = title,
        errorConfirmTextRes = 2131887248,
        errorSecondaryTextRes = 2131886563,
    ) {
        /**
         * Returns title, which is also the errorTitleRes passed to the parent, so both routes give
         * the same id.
         */
        override val titleRes: Int
            get() = title

        override fun toString() =
            "SigninGenericErrorDialogContent(title=$title)"

        /**
         * The only sign-in error compared by value: SigninGenericErrorDialogContent() equals
         * SigninGenericErrorDialogContent(2131887249) but not one built with a different title.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SigninGenericErrorDialogContent) return false
            return title == other.title
        }

        /**
         * Int.hashCode returns the value itself, so equal titles give equal hashes, as equals
         * requires.
         */
        override fun hashCode(): Int {
            return title.hashCode()
        }
    }

    /**
     * Forwards the three ids unchanged; equality depends only on the type.
     */
    class SigninInternalErrorDialogContent(
        @StringRes errorTitleRes: Int,
        @StringRes errorConfirmTextRes: Int,
        @StringRes errorSecondaryTextRes: Int?,
    ) : SigninErrorDialogContent(
        errorTitleRes = errorTitleRes,
        errorConfirmTextRes = errorConfirmTextRes,
        errorSecondaryTextRes = errorSecondaryTextRes,
    ) {
        companion object {
            /**
             * Preset with no secondary text id.
             */
            val preset = SigninInternalErrorDialogContent(
                errorTitleRes = 2131887251,
                errorConfirmTextRes = 2131887250,
                errorSecondaryTextRes = null,
            )
        }

        /**
         * Fixed label.
         */
        override fun toString(): String {
            return "SigninInternalErrorDialogContent"
        }

        /**
         * Instances are equal whatever ids they hold.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SigninInternalErrorDialogContent) return false
            return true
        }

        override fun hashCode(): Int {
            // Constant, consistent with equals.
            return 295196260
        }
    }

    /**
     * Same forwarding and type-only identity as SigninInternalErrorDialogContent, as a distinct
     * type.
     */
    class SigninNetworkErrorDialogContent(
        @StringRes errorTitleRes: Int,
        @StringRes errorConfirmTextRes: Int,
        @StringRes errorSecondaryTextRes: Int?,
    ) : SigninErrorDialogContent(
        errorTitleRes = errorTitleRes,
        errorConfirmTextRes = errorConfirmTextRes,
        errorSecondaryTextRes = errorSecondaryTextRes,
    ) {
        companion object {
            /**
             * Preset with no secondary text id.
             */
            val preset = SigninNetworkErrorDialogContent(
                errorTitleRes = 2131887253,
                errorConfirmTextRes = 2131887252,
                errorSecondaryTextRes = null,
            )
        }

        /**
         * Fixed label independent of the ids.
         */
        override fun toString(): String {
            return "SigninNetworkErrorDialogContent"
        }

        /**
         * Compares the type only.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SigninNetworkErrorDialogContent) return false
            return true
        }

        override fun hashCode(): Int {
            // Constant hash matching equals.
            return -453575655
        }
    }

    /**
     * Forwards all base parameters, stays dismissible and compares by type only.
     */
    class ResetPasswordSuccessDialogContent(
        titleRes: Int = 2131886418,
        message: (@Composable () -> String)? = null,
        confirmTextRes: Int = 2131887259,
        secondaryTextRes: Int? = null,
        primaryTextRes: Int? = null,
        iconRes: Int = 2131099798,
        subtitleRes: Int? = null,
        buttonsOrientation: ButtonsOrientation = ButtonsOrientation.HORIZONTAL,
        confirmationButton: ButtonInfo = ButtonInfo.FilledButtonStyle,
        secondaryButton: ButtonInfo? = null,
        tertiaryButton: ButtonInfo? = null,
    ) : DialogContent(
        titleRes = titleRes, message = message, confirmTextRes = confirmTextRes,
        secondaryTextRes = secondaryTextRes, primaryTextRes = primaryTextRes, iconRes = iconRes,
        subtitleRes = subtitleRes, buttonsOrientation = buttonsOrientation,
        confirmationButton = confirmationButton, secondaryButton = secondaryButton, tertiaryButton = tertiaryButton,
    ) {
        companion object {
            /**
             * Shared preset with a filled confirm button and the remaining base defaults.
             */
            val preset = ResetPasswordSuccessDialogContent(
                titleRes = 2131887166,
                confirmTextRes = 2131887165,
                primaryTextRes = 2131231567,
                confirmationButton = ButtonInfo.FilledButtonStyle,
            )
        }

        /**
         * Fixed label.
         */
        override fun toString(): String {
            return "ResetPasswordSuccess"
        }

        /**
         * Any two instances compare equal regardless of their arguments.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is ResetPasswordSuccessDialogContent) return false

            return true
        }

        override fun hashCode(): Int {
            // Constant, consistent with the type-only equals.
            return 551620661
        }
    }
}
