/*
 * The onboarding journey a person follows, chosen from their skill level: the beginner journey or
 * the advanced one.
 */
package app.onboarding

enum class JourneyLevel {
    BEGINNER,
    ADVANCED,
}
