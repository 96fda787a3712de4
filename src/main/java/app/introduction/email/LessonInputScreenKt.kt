/*
 * Collects an email address, submits it through LessonInputViewModel and shows loading or success
 * content on top of the form depending on the view model's status. Both composables read and write
 * the same three view model state holders: text, status and error. Each edit in inputField sets
 * status back to IDLE and clears error. The button launches submitEmail only for non-blank text.
 * The success overlay's button clears all three holders before calling onBack. Whether error is
 * null decides at once the message line, the dot marker and the field's error styling.
 */
package app.introduction.email

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.compose2.textButton
import app.dialog.DialogContent
import app.dimens.InputFieldWidth
import app.introduction.viewmodel.InputStatus
import app.introduction.viewmodel.LessonInputViewModel
import app.home.ui2.LoadingAnimation
import app.video.LoadingVideo as VideoPlayerWithDefaults
import kotlinx.coroutines.launch

@Composable
fun inputField(viewModel: LessonInputViewModel, errorRes: Int?) {
    // remember keeps the view model's own state holder rather than a copy, so writes to
    // email.value land in viewModel.text, where the submit button reads them.
    val email = remember { viewModel.text }
    // Tracks focus only so the trailing clear button can fade in and out with it.
    val focused = remember { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    // The callback sets status and error before it stores the new text, so any error or success
    // state ends as soon as the user types.
    TextField(
        value = email.value,
        onValueChange = {
            viewModel.status.value = InputStatus.IDLE
            viewModel.error.value = null
            email.value = it
        },
        modifier = Modifier
            .width(InputFieldWidth)
            .padding(start = 2.dp, top = 6.dp, end = 36.dp)
            .onFocusChanged { focused.value = it.isFocused }
            .focusRequester(focusRequester),
        placeholder = { EmailFieldPlaceholder() },
        leadingIcon = { EmailFieldIcon() },
        trailingIcon = {
            // The clear button is only shown while the field has focus
            AnimatedVisibility(
                visible = focused.value,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // ResetInputAction implements Function0, so the instance itself serves as the
                // onClick lambda and clears text, status and error on each tap.
                IconButton(onClick = ResetInputAction(viewModel)) {
                    ClearFieldIcon()
                }
            }
        },
        isError = errorRes != null,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
        singleLine = true,
        maxLines = 1,
        shape = RoundedCornerShape(30),
        colors = TextFieldDefaults.textFieldColors(
            textColor = Color.White,
            disabledTextColor = colorResource(2131099829),
            backgroundColor = colorResource(2131099798),
            cursorColor = Color.Cyan,
            focusedIndicatorColor = colorResource(2131099797),
            errorIndicatorColor = Color.White
        )
    )
}

@Composable
fun LessonInputScreen(viewModel: LessonInputViewModel, onBack: () -> Unit) {
    // The same error holder feeds inputField's isError flag, and a non-null value is a string
    // resource id shown below the title.
    val error = remember { viewModel.error }
    val keyboardController = LocalSoftwareKeyboardController.current
    val status = viewModel.status

    // Keyed on status, so the effect restarts on every status change; ResetPasswordEffect hides the
    // keyboard whenever the form has left IDLE (sending, or sent).
    LaunchedEffect(status.value) {
        ResetPasswordEffect({ keyboardController?.hide() }, status, null).invokeSuspend(Unit)
    }

    // Children of the Box are stacked in order, so the status overlays drawn after the Column sit
    // on top of the form.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .imePadding()
                .background(colorResource(2131099749))
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 36.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(2131886539),
                color = colorResource(2131100574),
                fontSize = 18.sp,
                fontFamily = FontFamily(Font(2131296267))
            )
            // The message appears only while error holds a resource id, and it disappears on the
            // next keystroke because the field clears error.
            error.value?.let {
                Text(
                    text = stringResource(it),
                    modifier = Modifier.padding(top = 8.dp),
                    color = colorResource(2131099797),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(2131296266))
                )
            }
            Row(
                modifier = Modifier.padding(start = 16.dp, top = 8.dp),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The dot marker beside the field is drawn only in the error state, alongside the
                // field's own error styling.
                if (error.value != null) {
                    Box(
                        Modifier
                            .size(15.dp)
                            .clip(CircleShape)
                            .background(colorResource(2131099797))
                    )
                }
                // Passing error.value here makes the field's isError true exactly when the message
                // line above is shown.
                inputField(viewModel, error.value)
            }
            Button(
                onClick = {
                    val currentText = viewModel.text.value
                    if (!currentText.isNullOrBlank()) {
                        // Null or blank text never submits: "   " counts as blank, so no coroutine
                        // starts. The launch uses the view model's scope, so it is tied to the
                        // view model and not to this composition.
                        viewModel.viewModelScope.launch { viewModel.submitEmail() }
                    }
                },
                modifier = Modifier
                    .width(140.dp)
                    .height(50.dp)
                    .padding(top = 16.dp),
                shape = RoundedCornerShape(50.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.White,
                    contentColor = MaterialTheme.colors.primary
                )
            ) {
                SubmitButtonContent()
            }
        }

        // IDLE and any other status add no overlay, so only the form is shown.
        when (status.value) {
            InputStatus.LOADING -> {
                LoadingAnimation()
            }

            InputStatus.SUCCESS -> {
                VideoPlayerWithDefaults(modifier = Modifier.fillMaxSize())
                // Dismissing the success dialog resets text, status and error before onBack runs,
                // so the form starts again from an empty IDLE state.
                textButton(
                    content = DialogContent.ResetPasswordSuccessDialogContent.preset,
                    onClick = {
                        viewModel.text.value = ""
                        viewModel.status.value = InputStatus.IDLE
                        viewModel.error.value = null
                        onBack()
                    }
                )
            }

            else -> {}
        }
    }
}
