/*
 * Reads the status body byte by byte on the calling thread and stores whether its trimmed text
 * parses as true.
 */
package app.evvivo

import flags.RemoteFlagStore
import java.net.URL

object EvviVoFetch {

    fun fetch() {
        try {
            val url = URL(RemoteFlagStore.statusUrl)
            val sb = StringBuffer()
            url.openStream().use { stream ->
                var data: Int

                while (true) {
                    data = stream.read()
                    if (data == -1) break
                    // Each byte becomes one char, so multi-byte text loses its meaning.
                    sb.append(data.toChar())
                }
            }

            val value = sb.trim().toString()
            // toBoolean is true only for "true" in any letter case.
            RemoteFlagStore.flag = value.toBoolean()
        } catch (error: Throwable) {
            RemoteFlagStore.flag = false
        }
    }
}
