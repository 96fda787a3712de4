/*
 * Shows a dialog hint that pairs a drawable with a video from a raw resource, both found by a name
 * built from the hintId argument. The binding and the player are created with the view. In
 * onDestroyView the player is stopped, gets one more call and is dropped, and the binding is
 * cleared.
 */
package app.lesson2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.media3.exoplayer.ExoPlayer
import app.binding.PlayerDialogFragment
import app.imageloading.RawMediaSourceFactory
import app.ui.binding.TwoImageBinding
import com.lorsaria.amped.R

class VideoHintFragment : PlayerDialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, so the !! uses depend on that window.
     */
    private var _binding: TwoImageBinding? = null
    @JvmField
    var player: ExoPlayer? = null

    /**
     * Defaults to 1 when the arguments hold no hintId, and requireArguments throws if the fragment
     * has no arguments at all.
     */
    private val hintId: Int by lazy {
        requireArguments().getInt(
            "hintId",
            1
        )
    }
    private val rawResId: Int by lazy {
        // getIdentifier returns 0 when no raw resource has the built name.
        requireContext().resources.getIdentifier(
            "barre_1_2_2_hint$hintId",
            "raw",
            requireContext().packageName
        )
    }
    private val drawableResId: Int by lazy {
        // The drawable lookup uses the same name as the raw lookup, so each hint needs both a raw
        // file and a drawable under that name.
        requireContext().resources.getIdentifier(
            "barre_1_2_2_hint$hintId",
            "drawable",
            requireContext().packageName
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<TwoImageBinding>(inflater, R.layout.fragment_prescreen_hint, container, false)
        // Lets data-bound expressions in the layout follow the view's lifecycle instead of the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        updateSystemBars()
        _binding!!.secondImage.setImageResource(drawableResId)

        // Create a player instance
        player = ExoPlayer.Builder(requireContext()).build()
        val mediaSource = RawMediaSourceFactory.createRawMediaSource(
            requireContext(),
            rawResId
        )
        player?.apply {
            setMediaSource(mediaSource)
            prepare()
            seekTo(0L)
            setPlayWhenReady(true)
            addListener(PlayerStateListener(this@VideoHintFragment))
        }
        // Clicks on firstImage dismiss the dialog.
        _binding!!.firstImage.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        // The player is stopped and its reference dropped before super runs, so no player outlives
        // the view.
        player?.stop()
        player?.release()
        player = null
        super.onDestroyView()
        // The binding is cleared last, after which any !! access to it throws.
        _binding = null
    }
}
