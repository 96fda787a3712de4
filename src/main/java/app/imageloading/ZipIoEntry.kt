/*
 * Pairs one zip entry with the file its contents are written to.
 */
package app.imageloading

import java.io.File
import java.util.zip.ZipEntry

public data class ZipIoEntry(
    val entry: ZipEntry,
    val output: File
) {
    override fun toString(): String = "ZipIO(entry=$entry, output=$output)"
}
