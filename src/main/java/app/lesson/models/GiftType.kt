/*
 * The kind of a user gift; a subscription gift grants access to the famous songs.
 */
package app.lesson.models

enum class GiftType {
    SUBSCRIPTION
}
