/*
 * The four transition specs every onboarding destination shares: new screens fade in, old ones
 * fade out, on forward and back navigation alike.
 */
package app.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

val EnterTransitionSpec: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = { fadeIn() }

val ExitTransitionSpec: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = { fadeOut() }

val PopEnterTransitionSpec: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = { fadeIn() }

val PopExitTransitionSpec: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = { fadeOut() }
