/*
 * Shows a list of SongStructure items as rows. onCreateViewHolder inflates each row and finds its
 * two text views by hand, then wraps them in a SongItemBinding held by a SongViewHolder.
 * onBindViewHolder then fills that binding with the name and subtitle of the song at the given
 * position.
 */
package app.lesson

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SongStructureItemBinding as SongItemBinding
import com.lorsaria.amped.R
import androidx.viewbinding.ViewBindings as ViewBinder

class SongStructureAdapter(val songs: List<SongStructure>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return songs.size
    }

    inner class SongViewHolder(val binding: SongItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.getContext())
        val view = inflater.inflate(R.layout.song_song, parent, false)
        // Bind the child views by hand; a missing one fails with its resource name
        var missingId = 2131362595
        val nameView = ViewBinder.findChildViewById(view, 2131362595) as TextView?
        if (nameView != null) {
            missingId = 2131362897
            val subtitleView = ViewBinder.findChildViewById(view, 2131362897) as TextView?
            if (subtitleView != null) {
                // The cast throws a ClassCastException if the layout's root view is not a
                // ConstraintLayout.
                val binding = SongItemBinding(view as ConstraintLayout, nameView, subtitleView)
                return SongViewHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val song: SongStructure = songs.get(position)
        // This cast holds because onCreateViewHolder returns only SongViewHolder instances.
        val songViewHolder = holder as SongViewHolder
        songViewHolder.binding.nameText.text = song.name
        songViewHolder.binding.subtitleText.text = song.subtitle
    }
}
