/*
 * View binding of one section of the song-structure list (layout song_song): its name and what it
 * is.
 */
package app.ui.binding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

class SongStructureItemBinding(
    private val root: ConstraintLayout,
    val nameText: TextView,
    val subtitleText: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root
}
