/*
 * Content that a deep link can point at; MyApp.sessionInfo pairs its Type with the linked id.
 */
package imageloading

sealed class ContentItem {
    enum class Type
}
