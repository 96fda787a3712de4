/*
 * The kinds of game content loaded from the content plists; AnalyticsTracker names them in its
 * load-success reports.
 */
package app.gamedata.sync

sealed class ContentType(val name: String) {
    object Learn : ContentType("Learn")
    object Songs : ContentType("Songs")
    object Guides : ContentType("Guides")
    object GuidesUI : ContentType("GuidesUI")

    override fun toString(): String = name
}
