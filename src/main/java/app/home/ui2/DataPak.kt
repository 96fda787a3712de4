/*
 * What the home screens hand on to the screens they open: CurrentDataRepository keeps the title of
 * the chapter last picked on the lessons home.
 */
package app.home.ui2

object DataPak {

    object CurrentDataRepository {
        var selectedChapterTitle: String? = null
            private set

        fun setSelectedChapter(title: String) {
            selectedChapterTitle = title
        }
    }
}
