/*
 * The server answers a gift deletion with the updated user, so the reply is a UserResponse.
 */
package app.lesson.models

typealias UserGiftResponse = UserResponse
