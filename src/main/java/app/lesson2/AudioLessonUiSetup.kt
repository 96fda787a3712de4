/*
 * Keeps the prescreen audio button in step with the parent view model's part status while the
 * fragment's view is at least started, and pauses the media player when the status reaches the
 * last handled state.
 */
package app.lesson2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * updates the audio button image and pauses the audio from the prescreen status flow
 */
class AudioLessonUiSetup(private val fragment: PreScreenFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle restarts collection each time the view lifecycle reaches STARTED and
        // cancels it when the lifecycle drops below that state.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.prescreenParentVm.state.collect { status ->
                when (status.ordinal) {
                    // Ordinals 0 and 1 share one image, while 2 and 3 share the other. Only 3 also
                    // pauses playback, and any other ordinal leaves the view unchanged.
                    0, 1 -> {
                        val binding = fragment.binding!!
                        binding.closeImage.setImageResource(2131231299)
                    }
                    2 -> {
                        val binding = fragment.binding!!
                        binding.closeImage.setImageResource(2131231300)
                    }
                    3 -> {
                        val binding = fragment.binding!!
                        binding.closeImage.setImageResource(2131231300)
                        // When mediaPlayer is null, nothing is paused.
                        fragment.mediaPlayer?.pause()
                    }
                }
            }
        }
    }
}
