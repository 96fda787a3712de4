/*
 * Draws branded sign-in buttons with Jetpack Compose and stacks them in a column. The Facebook,
 * Google and Email buttons each fix a label, a drawable, a background color and a text color, then
 * pass the drawing to one shared composable. SocialButtons lays out those three in order and
 * forwards each tap to its own callback. TextButton is separate: a smaller pill-shaped Material
 * button with an uppercased label.
 */
package app.social

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorsaria.amped.R
import java.util.Locale

/**
 * Renders one full-width rounded row with the icon pinned at its start and the label centered
 * across the whole row, so the labels line up whatever the icon's width.
 */
@Composable
fun SocialButton(
    text: String,
    icon: Int?,
    color: Color,
    textColor: Color,
    hasBorder: Boolean = false,
    onClick: () -> Unit
) {
    // Order matters here. Padding comes before clip, so the rounded, colored and clickable area
    // sits inside the 16dp/4dp margin. Clip comes before background and clickable, so both the
    // fill and the touch ripple follow the 12dp corners.
    var modifier = Modifier
        .height(50.dp)
        .padding(horizontal = 16.dp, vertical = 4.dp)
        .clip(RoundedCornerShape(12.dp))
        .background(color = color)
        .clickable(onClick = onClick)
        .fillMaxWidth()
    if (hasBorder) {
        // The border reuses the 12dp shape so its outline matches the clipped corners.
        modifier =
            modifier.border(width = 2.dp, color = Color.White, shape = RoundedCornerShape(12.dp))
    }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart
    ) {
        Icon(
            painter = painterResource(id = icon!!),
            contentDescription = "Icon description",
            tint = Color.Unspecified,
            modifier = Modifier.padding(start = 16.dp)
        )
        // align overrides the Box's CenterStart alignment for the label only, centering it in the
        // row while the icon stays at the start.
        Text(
            text = text,
            color = textColor,
            modifier = Modifier
                .padding(top = 4.dp)
                .align(Alignment.Center),
            style = TextStyle(fontSize = 18.sp),
            fontFamily = FontFamily(
                Font(R.font.montserrat)
            )
        )
    }
}

/**
 * The only preset that sets hasBorder, so it is the only one drawn with the 2dp outline.
 */
@Composable
fun EmailButton(onClick: () -> Unit) {
    SocialButton(
        text = "Email",
        icon = R.drawable.ic_email,
        color = colorResource(id = R.color.email_button),
        textColor = Color.White,
        hasBorder = true,
        onClick = onClick
    )
}

@Composable
fun TextButton(text: String, onClick: () -> Unit) {
    // A 25dp corner radius on a 40dp-high button exceeds half the height (20dp), so both ends
    // become full semicircles.
    Button(
        onClick = onClick, modifier = Modifier.padding(top = 32.dp).width(200.dp).height(40.dp), shape =
        RoundedCornerShape(25.dp), colors
            = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(id = R.color.google_button),
                contentColor = Color.Black
            ), contentPadding =
            PaddingValues(2.dp)
    ) {
        // Locale.ROOT makes the casing independent of the device language; under a Turkish default
        // locale "i" would become a dotted capital, but here it always becomes "I".
        Text(
            text = text.uppercase(Locale.ROOT), modifier = Modifier
                .padding(top = 7.dp), fontFamily = FontFamily(
                Font
                    (R.font.montserrat)
            ), style = TextStyle(fontSize = 13.sp), textAlign = TextAlign.Start
        )
    }
}

@Composable
fun FacebookButton(onClick: () -> Unit) {
    SocialButton(
        text = "Facebook",
        icon = R.drawable.ic_facebook,
        color = colorResource(id = R.color.facebook_button),
        textColor = Color.White,
        onClick = onClick
    )
}

@Composable
fun GoogleButton(onClick: () -> Unit) {
    SocialButton(
        text = "Google",
        icon = R.drawable.ic_google,
        color = colorResource(id = R.color.google_button),
        textColor = Color.Black,
        onClick = onClick
    )
}

@Composable
fun SocialButtons(
    onFacebookClick: () -> Unit,
    onGoogleClick: () -> Unit,
    onEmailClick: () -> Unit
) {
    // Buttons stack top to bottom as Facebook, Google, Email, and each wraps its callback in a
    // lambda that runs on tap.
    Column(
        modifier = Modifier.width(MaxWidth),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        FacebookButton(onClick = { onFacebookClick() })
        GoogleButton(onClick = { onGoogleClick() })
        EmailButton(onClick = { onEmailClick() })
    }
}
