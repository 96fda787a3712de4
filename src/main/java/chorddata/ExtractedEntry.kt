/*
 * A zip entry paired with the file it is extracted to.
 */
package chorddata

import java.io.File
import java.util.zip.ZipEntry

data class ExtractedEntry(
    val entry: ZipEntry,
    val file: File
)
