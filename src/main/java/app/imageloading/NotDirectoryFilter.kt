/*
 * Predicate that keeps file entries and drops directory entries.
 */
package app.imageloading

public object NotDirectoryFilter : Function1<ZipIoEntry, Boolean> {
    public override fun invoke(p1: ZipIoEntry): Boolean {
        return !p1.entry.isDirectory
    }
}
