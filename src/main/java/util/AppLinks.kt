/*
 * App links: the URL prefixes the app answers, and the mapping of a link's path ("learn/course/<id>",
 * as a notification's link names it) to the content it opens. The host comes from the
 * app_link_host system property so that runs can point it at another machine.
 */
package util

import imageloading.ContentItem

object AppLinks {
    var appLinkPrefixes: List<String> =
        System.getProperty("app_link_host", "app.lorsaria.example").let { host ->
            listOf("https://$host/", "http://$host/")
        }

    /**
     * The content type whose name starts the link (case-insensitive), paired with the whole link;
     * null when no type matches.
     */
    fun parse(link: String): Pair<ContentItem.Type, String>? =
        ContentItem.Type.entries
            .firstOrNull { link.startsWith(it.name, ignoreCase = true) }
            ?.let { it to link }
}
