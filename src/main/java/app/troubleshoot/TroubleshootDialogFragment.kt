/*
 * Card-style dialog that pages through troubleshooting tips chosen by the "dialog_type" argument.
 * It pops in the card over a fading background. Dismiss and cancel are deferred until a 175 ms
 * fade-out finishes. Cancel by touch is disabled. Back is handled by its own key listener, and
 * tapping the subtitle advances the pager until the last page. Binding lives only between
 * onCreateView and onDestroyView.
 */
package app.troubleshoot

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.PlayerDialogFragment
import app.troubleshooting.utils.DialogType
import app.ui.binding.CardPagerBinding

class TroubleshootDialogFragment() : PlayerDialogFragment() {

    private val dialogType: DialogType by lazy {
        // Throws if the fragment has no arguments, and throws ClassCastException if the value
        // isn't a DialogType.
        requireArguments().getSerializable("dialog_type") as DialogType
    }

    internal val primaryViewModel: TroubleshootViewModel by lazy {
        // Both view-model properties request the same class from the same store with the default
        // key. They therefore get the same instance, and the second factory is never used once the
        // first has created it.
        ViewModelProvider(viewModelStore, SimpleSavedStateViewModelFactory { TroubleshootViewModel(dialogType) })
            .get(TroubleshootViewModel::class)
    }

    internal val secondaryViewModel: TroubleshootViewModel by lazy {
        ViewModelProvider(viewModelStore, SimpleSavedStateViewModelFactory { TroubleshootViewModel(dialogType) })
            .get(TroubleshootViewModel::class)
    }

    private var binding: CardPagerBinding? = null

    override fun onStart() {
        super.onStart()
        // Turning off cancelation stops Back and outside touches from canceling, which leaves Back
        // to BackKeyListener.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        updateSystemBars()
        // Non-null here because onCreateView stored it just before.
        val b = binding!!
        b.cardView.run {
            // The card starts at zero scale so it can grow in with an overshoot.
            scaleX = 0F; scaleY = 0F
            isVisible = true
        }
        b.startContainer.run {
            alpha = 0F
            isVisible = true
            // * Animate background first
            animate().alpha(1F).setDuration(200L).start()
            // * Animate the cardView
            b.cardView.animate().scaleX(1F).scaleY(1F)
                .setDuration(250L)
                .setInterpolator(OvershootInterpolator())
                .setStartDelay(MOTA)
                .start()
        }
        b.subtitleView.run {
            setTextColor(Color.BLACK)
            setOnClickListener {
                // The last index is the page count minus one: earlier pages advance the pager and
                // the last one closes the dialog.
                val viewPager = b.troubleShootViewPager
                if (viewPager.currentItem >= (secondaryViewModel.items.value?.let { it.size - 1 } ?: 0)) {
                    this@TroubleshootDialogFragment.dismiss()
                } else {
                    viewPager.setCurrentItem(viewPager.currentItem + 1)
                    viewPager.requestLayout()
                }
            }
        }
        b.iconView.setOnClickListener { dismiss() }
        b.titleView.setOnClickListener { dismiss() }
        b.troubleShootViewPager.run {
            // Six is more than the longest page list of five, so every page stays attached.
            setOffscreenPageLimit(6)
            registerOnPageChangeCallback(PageChangeCallback(b))
        }
        dialog?.setOnKeyListener(BackKeyListener(this))
    }

    override fun dismiss() {
        // The real dismiss is delayed until the fade-out completes.
        animateOutThen { super.dismiss() }
    }

    class PageChangeCallback(private val binding: CardPagerBinding) :
        ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // The cast assumes the pager's first child is a RecyclerView. The resize is posted
            // only if the page's view is laid out.
            binding.troubleShootViewPager.let { viewPager ->
                (viewPager[0] as RecyclerView).layoutManager
                    ?.findViewByPosition(position)
                    ?.let { page ->
                        page.post {
                            // The pager takes the height the page needs at its own width.
                            page.measure(
                                View.MeasureSpec.makeMeasureSpec(page.width, View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                            )
                            if (viewPager.layoutParams.height != page.measuredHeight) {
                                viewPager.layoutParams = viewPager.layoutParams.also { it.height = page.measuredHeight }
                            }
                        }
                    }
            }
        }

        override fun onPageSelected(position: Int) {

        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    /**
     * Animates the card and the background out and runs [endAction]
     * once the background fade-out has finished.
     * @param endAction The function to invoke
     * when the fade out is completed.
     * @see onCancel
     * @see dismiss
     */
    private fun animateOutThen(endAction: () -> Unit) {
        // The card shrinks and fades over the same 175 ms as the background. Only the background
        // animation carries the end action.
        binding!!.cardView.animate()
            .scaleX(0F).scaleY(0F).alpha(0F)
            .setInterpolator(LinearInterpolator())
            .setDuration(175L)
            .start()
        // The end action runs once, after the background fade-out ends.
        binding!!.startContainer.animate().alpha(0F).setDuration(175L).withEndAction { endAction() }.start()
    }

    /**
     * Plays the fade-out animation before passing the cancel on.
     * */
    override fun onCancel(dialog: DialogInterface) {
        // The cancel is passed on only after the fade-out, so listeners see it about 175 ms later.
        animateOutThen { super.onCancel(dialog) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = CardPagerBinding.inflate(inflater, container, false).run {
        lifecycleOwner = this@TroubleshootDialogFragment.viewLifecycleOwner
        // The layout binds to primaryViewModel, which is the same instance the click listener
        // reads as secondaryViewModel.
        pagerViewModel = primaryViewModel
        setLifecycleOwner(this@TroubleshootDialogFragment.viewLifecycleOwner)
        binding = this
        root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the view references once the view is destroyed.
        binding = null
    }

    private companion object {
        /**
         * Delay in milliseconds before the card's scale-in starts.
         */
        const val MOTA = 25L
    }
}
