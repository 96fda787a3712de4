/*
 * Shows a card dialog whose title, message, image, icon and button labels are kept as fields and
 * handed to a TunerSettingsViewModel that the inflated data binding reads. Each setter stores its
 * value on the fragment and pushes it into the view model only while the fragment is added and its
 * state is not saved. On view creation the card scales in while the leading container fades in,
 * and click and back-key listeners are attached. Dismiss and cancel both play the reverse
 * animation first.
 */
package app.campaign.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.binding.PlayerDialogFragment
import app.ui.binding.BaseItemBinding
import app.viewmodel.ProviderBuilder
import com.lorsaria.amped.R

class SettingsDialogFragment : PlayerDialogFragment() {
    var titleRes: Int? = null
    var message: String? = null
    var positiveRes: Int? = null
    var iconRes: Int? = null
    var iconEnabled: Boolean = false
    var imageRes: Int? = null
    var positiveButtonRes: Int? = null
    var neutralButtonRes: Int? = null
    var dismissable: Boolean = false
    /**
     * Runs with this fragment as receiver and gets the subtitle view; AccessibilitySettingsAction
     * has this shape.
     */
    var positiveCallback: (SettingsDialogFragment.(subtitle: TextView) -> Unit)? = null
    var neutralCallback: (SettingsDialogFragment.(subtitle: TextView) -> Unit)? = null

    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated and animateOut assert it
     * with !!, so neither may run outside that window.
     */
    var binding: BaseItemBinding? = null

    /**
     * Built on first access from whatever fields are set at that moment. After that, changes reach
     * it only through the setters. It lives in this fragment's own viewModelStore.
     */
    val viewModel: TunerSettingsViewModel by lazy {
        ViewModelProvider(viewModelStore, ProviderBuilder(ViewModelArgsSupplier(this)), CreationExtras.Empty)
            .get(TunerSettingsViewModel::class.java)
    }

    override fun onStart() {
        super.onStart()
        // Built-in cancelling is turned off, so the dialog closes only through the listeners
        // attached in onViewCreated and through dismiss().
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        updateSystemBars()
        val binding = binding!!
        val container = binding.cardView
        // The card starts at zero scale so the animation below grows it from nothing; the
        // overshoot carries it briefly past 1 before it settles.
        container.scaleX = 0f
        container.scaleY = 0f
        container.visibility = View.VISIBLE
        val toolbarContainer = binding.leadingContainer
        toolbarContainer.alpha = 0f
        toolbarContainer.visibility = View.VISIBLE

        toolbarContainer.animate()
            .alpha(1f)
            .setDuration(200L)
            .start()

        container.animate()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(250L)
            .setInterpolator(OvershootInterpolator())
            .setStartDelay(25L)
            .start()

        // Each button callback gets the dialog and the clicked button; with no positive callback
        // the click just dismisses.
        binding.titleText.setOnClickListener {
            positiveCallback?.let { it(this, binding.titleText) } ?: dismiss()
        }
        binding.subtitleText.setOnClickListener { neutralCallback?.invoke(this, binding.subtitleText) }
        dialog?.setOnKeyListener(BackKeyListener(this))
        binding.leadingImage.setOnClickListener { dismiss() }
    }

    // Plays the exit animation first and dismisses once it has finished.
    override fun dismiss() {
        // This guard is repeated when the 175 ms animation ends because the fragment may be
        // detached or have its state saved while the animation runs.
        if (!isAdded || isStateSaved) return
        animateOut {
            if (!isAdded || isStateSaved) return@animateOut
            dismissAllowingStateLoss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (isDismissed) return
        super.show(manager, tag)
    }

    /**
     * Only the leading container's animation reports its end. Both animations last 175 ms, so the
     * card has finished shrinking by the time onEnd runs.
     */
    fun animateOut(onEnd: () -> Unit) {
        val binding = binding!!
        val container = binding.cardView
        container.animate()
            .scaleX(0f)
            .scaleY(0f)
            .alpha(0f)
            .setInterpolator(LinearInterpolator())
            .setDuration(175L)
            .start()

        val toolbarContainer = binding.leadingContainer
        toolbarContainer.animate()
            .alpha(0f)
            .setDuration(175L)
            .withEndAction { onEnd() }
            .start()
    }

    override fun onCancel(dialog: DialogInterface) {
        if (!isAdded || isStateSaved) return
        // Cancel only plays the exit animation; it never calls dismissAllowingStateLoss itself.
        animateOut { !isAdded }
    }

    fun setTitle(titleRes: Int?) {
        this.titleRes = titleRes
        // Before the fragment is added, the value lives only in the field and is picked up when
        // the view model is first created.
        if (!isStateSaved && isAdded) {
            viewModel.title.value = titleRes
        }
    }

    /**
     * A null label or callback is stored as given, so passing null clears the positive button's
     * earlier values.
     */
    fun setPositiveButton(buttonRes: Int?, clickCallback: (SettingsDialogFragment.(subtitle: TextView) -> Unit)?) {
        positiveButtonRes = buttonRes
        positiveCallback = clickCallback
        if (!isStateSaved && isAdded) {
            viewModel.accidental.value = buttonRes
        }
    }

    fun setNeutralButton(buttonRes: Int?, clickCallback: SettingsDialogFragment.(subtitle: TextView) -> Unit) {
        neutralButtonRes = buttonRes
        neutralCallback = clickCallback
        if (!isStateSaved && isAdded) {
            viewModel.tuningOffset.value = buttonRes
        }
    }

    fun setImage(imageRes: Int?) {
        this.imageRes = imageRes
        if (!isStateSaved && isAdded) {
            viewModel.image.value = imageRes
        }
    }

    /**
     * The flag is kept as iconEnabled and forwarded as tunerEnabled together with the icon.
     */
    fun setIcon(iconRes: Int?, tunerModeEnabled: Boolean) {
        this.iconRes = iconRes
        iconEnabled = tunerModeEnabled
        if (!isStateSaved && isAdded) {
            viewModel.concertPitch.value = iconRes
            viewModel.tunerEnabled.value = tunerModeEnabled
        }
    }

    // The names other screens use for the setters above.
    @JvmName("setTitleResImage")
    fun setTitleRes(imageRes: Int?) = setImage(imageRes)

    fun setTitleRes(textRes: Int?, tunerModeEnabled: Boolean) = setIcon(textRes, tunerModeEnabled)

    @JvmName("setImageResText")
    fun setImageRes(textRes: Int?) = setTitle(textRes)

    fun setMessageRes(textRes: Int?) = setTitle(textRes)

    fun setMessage(textRes: Int?) = setTitle(textRes)

    fun setIcon(imageRes: Int?) = setImage(imageRes)

    fun setTitle(textRes: Int?, tunerModeEnabled: Boolean) = setIcon(textRes, tunerModeEnabled)

    fun setButton(buttonRes: Int?, clickCallback: (SettingsDialogFragment.(subtitle: TextView) -> Unit)?) =
        setPositiveButton(buttonRes, clickCallback)

    fun setPositiveAction(buttonRes: Int?, clickCallback: (SettingsDialogFragment.(subtitle: TextView) -> Unit)?) =
        setPositiveButton(buttonRes, clickCallback)

    /** A positive button whose tap dismisses the dialog and then runs clickCallback. */
    fun setPositiveRes(buttonRes: Int?, clickCallback: () -> Unit) =
        setPositiveButton(buttonRes, app.solberix.ConfirmDialogAction(clickCallback))

    fun setNegativeButton(buttonRes: Int?, clickCallback: SettingsDialogFragment.(subtitle: TextView) -> Unit) =
        setNeutralButton(buttonRes, clickCallback)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binding the view model here forces its lazy creation from the fields as they stand now.
        val binding = DataBindingUtil.inflate<BaseItemBinding>(inflater, R.layout.amped_dialog_fragment, container, false)
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.bindItem(viewModel)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view is not kept alive; a later animateOut would then fail on
        // its !! assertion.
        binding = null
    }
}
