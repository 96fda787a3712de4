/*
 * Shows a dialog-style screen whose only interactive control is a close button that closes it
 * for good. onCreateView inflates the layout, checks that four required children exist and keeps the
 * root and close button in a binding. onViewCreated relies on that binding to refresh the system
 * bars and wire up the close button. onDestroyView then drops the binding.
 */
package app.gridscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import app.binding.PlayerDialogFragment
import app.databinding.FragmentGuidesBinding
import com.google.android.material.button.MaterialButton
import com.lorsaria.amped.core.MyApp
import settings.support.SettingsClickListener

class GuidesFragment : PlayerDialogFragment() {
    private var binding: FragmentGuidesBinding? = null
    private val repository by lazy { MyApp.settingsRepository() }

    // Inflates the layout and fails with the missing view's name if a required child is absent.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558551, container, false)
        var id = 2131361964
        val close = ViewBindings.findChildViewById<MaterialButton>(view, 2131361964)
        if (close != null) {
            id = 2131362027
            if (ViewBindings.findChildViewById<CardView>(view, 2131362027) != null) {
                // The root must be a FrameLayout or this cast throws before the remaining checks
                // run.
                val root = view as FrameLayout
                id = 2131362715
                if (ViewBindings.findChildViewById<TextView>(view, 2131362715) != null) {
                    id = 2131362716
                    if (ViewBindings.findChildViewById<TextView>(view, 2131362716) != null) {
                        // Only the root and close button are kept; the card and text views are
                        // only checked for presence.
                        binding = FragmentGuidesBinding(root, close)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        updateSystemBars()
        // binding is only non-null between onCreateView and onDestroyView, so this must run in
        // that window.
        binding!!.let { bt ->
            bt.close.setOnClickListener {
                SettingsClickListener(4, this@GuidesFragment).onClick(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding a destroyed view hierarchy after
        // its view is gone.
        binding = null
    }
}
