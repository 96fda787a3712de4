/*
 * Draws the email and password sign-in form and hands both typed values to the caller's onClick
 * when the main button is pressed. The text values and the current error live in the view model's
 * state holders, so the fields read and write them directly and recompose when they change. A
 * field error arrives through errorState, is shown as tappable text above the fields and marks the
 * matching field. Any edit in either field, or a tap on that text, clears the error. isNewUser
 * picks the button label and whether the reset-password link appears beneath it.
 */
package app.introduction.email

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorsaria.amped.R
import app.post.ui.PrimaryButton
import logging.Logger
import signin.SignInWithEmailViewModel
import validation.LoginResult as ErrorResult

/**
 * Only the password-visibility flag is held locally; everything else is read from or written to
 * viewModel, so the typed values live as long as the view model does, not as long as this
 * composable.
 */
@Composable
fun SignupLoginWithEmail(
    viewModel: SignInWithEmailViewModel,
    isNewUser: Boolean,
    onClick: (email: String, password: String) -> Unit,
    onResetPassword: () -> Unit
) {
    // String resource of the current field error, if any
    val errorCode = remember {
        // remember has no key, so this derived state stays bound to the viewModel passed on first
        // composition; derivedStateOf reruns only when errorState changes and notifies readers
        // only when the resulting resource id differs.
        derivedStateOf {
            // Only the two field errors yield a message; any other ErrorResult, or null, gives
            // null, which hides the error text.
            when (val error = viewModel.errorState.value) {
                is ErrorResult.EmailError -> error.messageRes
                is ErrorResult.PasswordError -> error.messageRes
                else -> null
            }
        }
    }

    // Used as the main button's label: one resource when isNewUser is true, the other when it is
    // false.
    val errorFailed = stringResource(
        if (isNewUser) R.string.account_already_existed else R.string.account_disconnected_info,
    )
    // May be null when no software keyboard controller is available, hence the safe calls wherever
    // it is used.
    val hideKeyboard = LocalSoftwareKeyboardController.current

    // password
    val visiblePassword = remember { mutableStateOf(false) }
    // Both are state holders owned by the view model; the fields below write into them on every
    // keystroke.
    val password = viewModel.password

    // email
    val email = viewModel.email

    // Relaunches each time the password text changes, logging a fixed message and never the text
    // itself.
    LaunchedEffect(password.value) {
        Logger.log("password changed")
    }

    // ------------------------------------------
    // Layouts
    // ------------------------------------------
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(top = 150.dp)
            .padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Shown only while errorCode holds a resource id, first in the column, whose top inset is
        // 150 + 32 = 182dp.
        errorCode.value?.let {
            Text(
                text = stringResource(it),
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .clickable {
                        // Setting errorState to null turns errorCode null, which removes this text
                        // and clears isError on both fields.
                        viewModel.errorState.value = null
                    },
                color = colorResource(id = R.color.white),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily(Font(R.font.font_semibold)),
            )
        }
        // Each edit clears errorState before storing the text, so typing here also dismisses a
        // password error. Done only hides the keyboard; it does not move focus to the password
        // field.
        OutlinedTextField(
            value = email.value,
            onValueChange = {
                viewModel.errorState.value = null
                email.value = it
            },
            modifier = Modifier
                .width(400.dp)
                .height(60.dp),
            textStyle = TextStyle(
                color = Color.White,
                fontSize = 15.sp,
                fontFamily = FontFamily(Font(R.font.font_medium)),
                textAlign = TextAlign.Start,
            ),
            label = PasswordComposables.emailLabelContent,
            leadingIcon = PasswordComposables.emailIconContent,
            isError = viewModel.errorState.value is ErrorResult.EmailError,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { hideKeyboard?.hide() }),
            singleLine = true,
            maxLines = 1,
            shape = RoundedCornerShape(28.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                backgroundColor = colorResource(id = R.color.dark_grey_background),
                textColor = colorResource(id = R.color.white),
                focusedBorderColor = colorResource(id = R.color.text_field_border),
                unfocusedBorderColor = colorResource(id = R.color.text_field_border),
                unfocusedLabelColor = colorResource(id = R.color.label_grey),
                focusedLabelColor = colorResource(id = R.color.white),
            ),
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Masked by PasswordVisualTransformation unless visiblePassword is true. The toggle
        // instance is remembered once, which works because visiblePassword is itself remembered,
        // so the toggle always writes the same state.
        OutlinedTextField(
            value = password.value,
            onValueChange = {
                viewModel.errorState.value = null
                password.value = it
            },
            modifier = Modifier
                .width(400.dp)
                .height(60.dp),
            textStyle = TextStyle(
                color = Color.White,
                fontSize = 15.sp,
                fontFamily = FontFamily(Font(R.font.font_medium)),
                textAlign = TextAlign.Start,
            ),
            label = PasswordComposables.passwordLabelContent,
            leadingIcon = PasswordComposables.passwordIconContent,
            trailingIcon = {
                IconButton(
                    onClick = remember { PasswordVisibilityToggle(visiblePassword) },
                    modifier = Modifier
                        .heightIn(max = 28.dp)
                        .padding(end = 8.dp),
                ) {
                    // Reads the same visiblePassword state the toggle writes, so the icon swaps on
                    // the recomposition after each tap.
                    PasswordVisibilityIcon(visiblePassword)
                }
            },
            isError = viewModel.errorState.value is ErrorResult.PasswordError,
            visualTransformation = if (visiblePassword.value) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { hideKeyboard?.hide() }),
            singleLine = true,
            maxLines = 1,
            shape = RoundedCornerShape(28.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                backgroundColor = colorResource(id = R.color.dark_grey_background),
                textColor = colorResource(id = R.color.white),
                focusedBorderColor = colorResource(id = R.color.text_field_border),
                unfocusedBorderColor = colorResource(id = R.color.text_field_border),
                unfocusedLabelColor = colorResource(id = R.color.label_grey),
                focusedLabelColor = colorResource(id = R.color.white),
            ),
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Hides the keyboard, then passes the current email and password as typed; neither value
        // is checked here.
        PrimaryButton(
            text = errorFailed,
            onClick = {
                hideKeyboard?.hide()
                onClick(email.value, password.value)
            },
        )

        // The reset-password link is composed only when isNewUser is true, with a 36dp gap above
        // it.
        if (isNewUser) {
            Spacer(modifier = Modifier.height(36.dp))
            Text(
                text = stringResource(id = R.string.reset_password_question),
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .clickable {
                        hideKeyboard?.hide()
                        // The view model is told first, then the caller's onResetPassword runs.
                        viewModel.onResetPasswordClicked()
                        onResetPassword.invoke()
                    },
                color = colorResource(id = R.color.white),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily(Font(R.font.font_semibold)),
            )
        }
    }
}
