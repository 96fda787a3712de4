/*
 * The state of a user gift as the server reports it in the gift's status field.
 */
package app.lesson.models

enum class GiftState(val value: String) {
    ACTIVE("active"),
    EXPIRED("expired")
}
