/*
 * Shows a dialog hint whose one interaction is a clickable text view that marks playback active
 * on the lesson playback view model. onCreateView inflates the layout and
 * builds its binding by hand, failing at once if a required child view is absent.
 * onViewCreated then sets up the dialog and attaches the click listener. A LessonPlaybackViewModel
 * is resolved lazily from the host activity.
 */
package app.lesson2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.binding.PlayerDialogFragment
import viewmodelfactories.CreatorViewModelFactory
import viewmodels.LessonPlaybackViewModel

class ClickableHintFragment : PlayerDialogFragment() {
    /**
     * The layout's root and its clickable text view.
     */
    private class Binding(val root: ConstraintLayout, val listener: TextView)

    private lateinit var binding: Binding
    /**
     * The view model is scoped to the activity, so fragments of the same activity get the same
     * instance. It is null if the fragment has no activity on first access. The default factory is
     * used unless PlaybackViewModelCreator is non-null.
     */
    private val viewModel: LessonPlaybackViewModel? by lazy {
        activity?.let {
            val creator = ViewModelFactory.instance
            if (creator == null) {
                ViewModelProvider(it)[LessonPlaybackViewModel::class.java]
            } else {
                ViewModelProvider(it, CreatorViewModelFactory(creator))[LessonPlaybackViewModel::class.java]
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131558552, container, false)
        // id of the first required view that is missing
        var missingId = 2131362051
        val listener = ViewBindings.findChildViewById<TextView>(view, 2131362051)
        if (listener != null) {
            val root = view as ConstraintLayout
            // The second view is only checked for presence, and the binding keeps just the root
            // and the text view.
            if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362929) != null) {
                this.binding = Binding(root, listener)
                return root
            }
            // This is reached only when the text view exists but the linear layout does not.
            missingId = 2131362929
        }
        // The resource name of the first absent view goes into the exception, so the message names
        // the view instead of a raw ID.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        updateSystemBars()
        // binding is lateinit and set only in onCreateView, so this line relies on onCreateView
        // having returned a view first.
        binding.listener.setOnClickListener { viewModel?.isPlaybackActive?.value = true }
    }
}
