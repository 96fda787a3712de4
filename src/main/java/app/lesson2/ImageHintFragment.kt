/*
 * Dialog fragment that shows a drawable chosen by name. The name is read from the arguments under the key
 * imageHintName and resolved among the package's drawable resources. The result is set on the
 * second image, and the first image gets a click action. The binding exists from onCreateView
 * until onDestroyView clears it.
 */
package app.lesson2

import app.settings.ClickActionListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.PlayerDialogFragment
import androidx.databinding.DataBindingUtil
import com.lorsaria.amped.R
import app.ui.binding.TwoImageBinding

class ImageHintFragment : PlayerDialogFragment() {

    private var _binding: TwoImageBinding? = null
    val binding: TwoImageBinding get() = _binding!!

    private val imageHintName by lazy {
        requireArguments().getString("imageHintName", "")
    }

    private val imageResId by lazy {
        // getIdentifier returns 0 when no drawable has that name.
        requireContext().resources.getIdentifier(imageHintName, "drawable", requireContext().packageName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        updateSystemBars()
        with(binding) {
            secondImage.setImageResource(imageResId)
            firstImage.setOnClickListener(ClickActionListener(0x3, this@ImageHintFragment))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = DataBindingUtil.inflate<TwoImageBinding>(inflater, R.layout.fragment_prescreen_hint, container,false).also {
            it.lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }
}
