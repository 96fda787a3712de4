/*
 * Builds a plan comparison screen. RatingContent stacks two heading text blocks and then one
 * StyledCard for each top-level card value. StyledCard draws a gradient-bordered box that holds an
 * ItemList, then places a gradient title badge over the top edge. ItemList turns each PlanFeature
 * into an IconTextRow and resolves its title and description strings. The three card values are
 * shared inputs, and only the last card depends on the caller's flag.
 */
package app.subscription.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose2.MultilineText
import app.billing.PlanFeature
import app.billing.PlanLists

/**
 * Holds a title string resource, two color resources for the gradient ends and a feature list.
 * RatingContent always shows this card first.
 */
val defaultStyle = GradientBorderBoxData(
    title = 2131887052,
    startColor = 2131099831,
    endColor = 2131099687,
    boxItems = PlanLists.basicPlans,
)

/**
 * RatingContent always shows this card second.
 */
val alternateStyle = GradientBorderBoxData(
    title = 2131887061,
    startColor = 2131100532,
    endColor = 2131100531,
    boxItems = PlanLists.fullAccessPlans,
)

/**
 * This card is drawn only when RatingContent gets isPurchaseScreen = true.
 */
val accentStyle = GradientBorderBoxData(
    title = 2131887058,
    startColor = 2131100530,
    endColor = 2131100529,
    boxItems = PlanLists.songBundles,
)

/**
 * Puts a tinted icon on the left and stacks the title above the description. The icon and title
 * use the given color, while the description color comes from one of two resources.
 */
@Composable
fun IconTextRow(iconRes: Int, title: String, description: String, color: Color) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 8.dp,
                end = 24.dp,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // A null contentDescription gives the icon no accessibility label, so screen readers
        // announce only the two texts.
        Icon(painter = painterResource(iconRes), contentDescription = null, tint = color)
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 4.dp),
                color = color,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(2131296267)),
            )
            // The description tint depends on whether the row uses the default black tint
            val descColor = if (color == Color.Black) {
                // Only an exact Color.Black match takes this branch. StyledCard never passes a
                // color, so ItemList's default Black always leads here in the shown screens.
                colorResource(2131099831)
            } else {
                colorResource(2131099837)
            }
            Text(
                text = description,
                modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
                color = descColor,
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(2131296266)),
            )
        }
    }
}

/**
 * Adds one IconTextRow per feature in list order, and an empty list leaves just the padded Column.
 * The 35.dp top padding leaves room for the title badge that StyledCard lays over the top edge of
 * the box.
 */
@Composable
fun ItemList(items: List<PlanFeature>, color: Color = Color.Black) {
    Column(
        modifier = Modifier.padding(start = 12.dp, top = 35.dp, end = 12.dp, bottom = 10.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        for (item in items) {
            GradientBoxContent(
                iconRes = item.iconRes,
                title = stringResource(item.titleRes),
                description = stringResource(item.descriptionRes),
                color = color,
            )()
            // A spacer follows every row, including the last, so the bottom gap is the 10.dp
            // spacer plus the 10.dp padding.
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}

@Composable
fun StyledCard(style: GradientBorderBoxData) {
    // The offsets are in pixels, so the gradient reaches the end color at (350, 200), and wider
    // cards show that end color past that point. One brush serves both the border and the badge,
    // so their colors match.
    val brush = Brush.linearGradient(
        colors = listOf(colorResource(style.startColor), colorResource(style.endColor)),
        start = Offset(0.0f, 0.0f),
        end = Offset(350.0f, 200.0f),
    )
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopCenter,
    ) {
        // The padding is applied before the border, which insets the border 10.dp from the outer
        // Box and lets the badge at TopCenter sit across its top edge.
        Box(
            modifier = Modifier
                .padding(10.dp)
                .border(4.dp, brush, RoundedCornerShape(18.dp)),
        ) {
            ItemList(items = style.boxItems)
        }
        // Title badge drawn over the top edge of the bordered box
        Box(
            modifier = Modifier
                .height(28.dp)
                .align(Alignment.TopCenter)
                .background(brush, RoundedCornerShape(14.dp))
                .padding(horizontal = 8.dp, vertical = 4.dp),
        ) {
            // The badge is a fixed 28.dp tall. Its 8.dp of vertical padding plus this 4.dp top
            // padding leave 16.dp for the 16.sp text.
            Text(
                text = stringResource(style.title),
                modifier = Modifier.padding(horizontal = 4.dp).padding(top = 4.dp),
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(2131296267)),
                letterSpacing = 0.2.sp,
            )
        }
    }
}

@Composable
fun RatingContent(isPurchaseScreen: Boolean) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        val textColor = Color.Black
        // The heading and subheading differ only in font, size, spacing and the isHeading flag,
        // and both use the same black textColor.
        MultilineText(
            lines = stringResource(2131887057).lines(),
            isHeading = true,
            centered = true,
            fontRes = 2131296268,
            fontSize = 32.sp,
            color = textColor,
            spacing = 1.1.sp,
        )
        MultilineText(
            lines = stringResource(2131887066).lines(),
            centered = true,
            fontRes = 2131296287,
            fontSize = 16.sp,
            color = textColor,
            spacing = 1.6.sp,
        )
        Spacer(modifier = Modifier.height(20.dp))
        StyledCard(style = defaultStyle)
        Spacer(modifier = Modifier.height(20.dp))
        StyledCard(style = alternateStyle)
        // The third card uses an 8.dp gap instead of the 20.dp placed before the other cards.
        if (isPurchaseScreen) {
            Spacer(modifier = Modifier.height(8.dp))
            StyledCard(style = accentStyle)
        }
    }
}
