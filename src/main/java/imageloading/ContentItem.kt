/*
 * Content that a deep link can point at; MyApp.sessionInfo pairs its Type with the linked id. The
 * types are the link kinds DeepLinkNavigator opens: learn (levels, courses, chapters, lessons),
 * songs (songs, song lessons, playlists) and guides (guide courses and chapters); a pay-store
 * link ("paystore/<subscription>/<offer>") buys a subscription (NavigateFromLinkCollector).
 */
package imageloading

sealed class ContentItem {
    enum class Type { LEARN, SONGS, GUIDES, PAYSTORE }
}
