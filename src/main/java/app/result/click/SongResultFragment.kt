/*
 * Page 0 of the lesson result screen: the song's score card (fragment_song_result with the
 * included share_result_view), bound to the result activity's ResultViewModel. Its buttons share
 * the score card, redo the lesson and go on to the next lesson.
 */
package app.result.click

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.result.ResultActionClickListener
import app.result.ResultNextLessonClickListener
import app.result.ResultRedoClickListener
import app.ui.binding.FragmentShareResultBinding
import com.lorsaria.amped.R
import com.lorsaria.amped.result.ResultActivity

class SongResultFragment : Fragment() {

    var viewBinding: FragmentShareResultBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentShareResultBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_song_result, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setDetailViewModel((requireActivity() as ResultActivity).viewModel)
        viewBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity() as ResultActivity
        view.requireViewById<View>(R.id.share_button).setOnClickListener(ResultActionClickListener(this, 1))
        view.requireViewById<View>(R.id.share_back_button).setOnClickListener(ResultRedoClickListener(activity, 0))
        view.requireViewById<View>(R.id.share_next_button).setOnClickListener(ResultNextLessonClickListener(activity, 0))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
