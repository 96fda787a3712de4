/*
 * Fragment for the song-structure prescreen. onCreateView inflates the layout and stores its
 * binding. onViewCreated fills the list with a fixed set of section names and descriptions and
 * wires the two choice buttons and the settings button. w() drops the binding, so the non-null
 * accessor works only between view creation and w().
 */
package app.lesson2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.audio.ui.BaseFragment
import app.lesson.SongStructure
import app.lesson.SongStructureAdapter
import app.ui.binding.PrescreenBinding
import com.lorsaria.amped.R
import settings.support.SettingsClickListener

class PrescreenFragment : BaseFragment() {

    private var _binding: PrescreenBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after w() has cleared the backing
     * field.
     */
    val binding: PrescreenBinding get() = _binding!!


    /**
     * Built once on first access and kept for the fragment's lifetime, so the same adapter
     * instance is reattached each time the view is recreated.
     */
    private val sectionsAdapter by lazy {
        SongStructureAdapter(
            listOf(
                SongStructure(
                    "Intro",
                    "The introduction is a unique section that comes at the beginning of the song."
                ),
                SongStructure(
                    "Bridge",
                    "The bridge is a section used to break up a repetitive pattern of a song and keep the listener's attention."
                ),
                SongStructure(
                    "Verse",
                    "Two or more sections of a song that have almost identical music but different lyrics, each section is considered one verse."
                ),
                SongStructure(
                    "Solo",
                    "A guitar solo is a melodic passage or instrumental section. Most popular in blues, rock and heavy metal."
                ),
                SongStructure(
                    "Pre-chorus",
                    "A pre-chorus functions to connect the verse to the chorus with intermediary material."
                ),
                SongStructure("Outro", "A way of ending or completing a song."),
                SongStructure("", ""),
                SongStructure(
                    "Chorus",
                    "The part that contains the “main section” of a song's lyrics and music."
                ),
            )
        )
    }

    /**
     * The field is cleared after the superclass work so the fragment holds no reference to views
     * it no longer shows.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        /**
         * clean up binding reference
         */
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            recyclerView.adapter = sectionsAdapter
            // Both choice listeners get this same binding and recolour the same two buttons in
            // opposite ways.
            primaryButton.setOnClickListener(PrimaryChoiceClickListener(this@PrescreenFragment, this))
            secondaryButton.setOnClickListener(SecondaryChoiceClickListener(this@PrescreenFragment, this))
            settingsButton.setOnClickListener(SettingsClickListener(2, this@PrescreenFragment))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
            // attachToRoot is false, so the container only supplies layout parameters.
            val view = inflater.inflate(R.layout.prescreen, container, false)
            _binding = PrescreenBinding.bind(view)
        return binding.root
    }
}
