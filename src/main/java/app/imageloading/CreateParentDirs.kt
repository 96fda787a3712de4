/*
 * Used as a mapping step: creates any missing parent folders, then returns the same entry
 * unchanged.
 */
package app.imageloading

import java.io.File

/** Makes sure the directory the entry is extracted into exists. */
public object CreateParentDirs : Function1<ZipIoEntry, ZipIoEntry> {
    public override fun invoke(p1: ZipIoEntry): ZipIoEntry {
        val parentFile: File? = p1.output.parentFile
        if (parentFile != null && !parentFile.exists()) {
            // mkdirs also creates missing ancestors above the parent.
            parentFile.mkdirs()
        }
        return p1
    }
}
