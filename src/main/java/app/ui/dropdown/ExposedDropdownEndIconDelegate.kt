/*
 * Drives an exposed dropdown end icon on a TextInputLayout: clicks, touches, focus changes and
 * accessibility events all lead to togglePopup, which flips isPopupShowing and shows or dismisses
 * the AutoCompleteTextView's dropdown. setUp builds the fade animators and fetches the
 * AccessibilityManager, so it has to run before setEditText, setPopupShowing or postFocusCheck
 * reach those lateinit fields. setEditText attaches listeners to the text view and tearDown
 * detaches them. An accessibility-driven toggle sets ignoreNextClick and stamps lastEventTime, so
 * a click arriving within 300 ms afterwards is swallowed rather than toggling the popup straight
 * back.
 */
package app.ui.dropdown

import app.accessibility.ImageType
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Spinner
import app.loadingbutton.LoadingAnimationEndDispatcher
import app.motion.Interpolators
import com.google.android.material.textfield.TextInputLayout
import app.actions.PostedAction

/**
 * endLayout is asserted non-null for the superclass and again in init, so passing null throws at
 * construction.
 */
class ExposedDropdownEndIconDelegate(
    endLayout: com.google.android.material.textfield.a_2?,
) : EndIconDelegate(
    endLayout!!
) {
    private val dropdownClickListener: DispatchingClickListener
    private val focusChangeListener: DropdownFocusChangeListener
    private val accessibilityDelegate: ImageType

    @JvmField
    val fadeInDuration: Int
    @JvmField
    val fadeOutDuration: Int
    lateinit var fadeInAnimator: ValueAnimator
    lateinit var fadeOutAnimator: ValueAnimator

    private val interpolator: TimeInterpolator

    var autoCompleteTextView: AutoCompleteTextView? = null
    lateinit var accessibilityManager: AccessibilityManager

    /**
     * Starts at Long.MAX_VALUE, so the first togglePopup sees a negative difference and clears
     * ignoreNextClick.
     */
    var lastEventTime: Long
    var dropdownEnabled = false
    /**
     * Set after an accessibility-driven toggle; the next togglePopup inside the 300 ms window
     * consumes it instead of toggling.
     */
    var ignoreNextClick = false
    /**
     * The delegate's own record of the popup state, which can fall out of step with the view's
     * dropdown; onAccessibilityEvent checks for that mismatch.
     */
    override var isPopupShowing: Boolean = false
        private set

    init {
        dropdownClickListener = DispatchingClickListener(this, 0)
        focusChangeListener = DropdownFocusChangeListener(this)
        accessibilityDelegate = ImageType(this)
        lastEventTime = Long.Companion.MAX_VALUE

        this.fadeInDuration = Y9.l_2.c(
            endLayout!!.getContext(),
            2130969491, 67
        )
        this.fadeOutDuration = Y9.l_2.c(
            endLayout.getContext(),
            2130969491, 50
        )

        this.interpolator = Y9.l_2.d(
            endLayout.getContext(),
            2130969500, Interpolators.LinearInterpolator
        )
    }

    override fun isBoxBackgroundModeSupported(boxBackgroundMode: Int): Boolean {
        return boxBackgroundMode != TextInputLayout.BOX_BACKGROUND_NONE
    }

    override fun getIconResId(): Int {
        return 2131232009
    }

    override fun getContentDescriptionResId(): Int {
        return 2131886499
    }

    override fun getOnClickListener(): View.OnClickListener? {
        return this.dropdownClickListener
    }

    override fun isDropdownEnabled(): Boolean {
        return this.dropdownEnabled
    }

    override fun getOnFocusChangeListener(): View.OnFocusChangeListener {
        return this.focusChangeListener
    }

    override fun getAccessibilityDelegate(): ImageType {
        return this.accessibilityDelegate
    }

    override fun setEditText(editText: EditText?) {
        // A null editText also fails this check and throws.
        if (editText !is AutoCompleteTextView) {
            throw RuntimeException("EditText needs to be an AutoCompleteTextView if an Exposed Dropdown Menu is being used.")
        }
        this.autoCompleteTextView = editText

        autoCompleteTextView!!.setOnTouchListener(
            RequestContext(
                this
            )
        )
        autoCompleteTextView!!.setOnDismissListener(PitchClass(this))

        this.autoCompleteTextView!!.setThreshold(0)

        val textInputLayout = this.textInputLayout
        textInputLayout.setErrorIconDrawable(null)
        // May read accessibilityManager, so setUp must have run first or the lateinit access
        // throws.
        if (!kotlin.jvm.internal.l_2.l(editText) && accessibilityManager.isTouchExplorationEnabled()) {
            this.editText.setImportantForAccessibility(2)
        }

        textInputLayout.setEndIconVisible(true)
    }

    override fun onInitializeAccessibilityNodeInfo(
        accessibilityNodeInfo: s2.i_2
    ) {
        if (!kotlin.jvm.internal.l_2.l(this.autoCompleteTextView)) {
            accessibilityNodeInfo.h(Spinner::class.java.getName())
        }

        val nodeInfo = accessibilityNodeInfo.a
        if (nodeInfo.isShowingHintText()) {
            nodeInfo.setHintText(null)
        }
    }

    @SuppressLint("WrongConstant")
    override fun onAccessibilityEvent(event: AccessibilityEvent) {
        // Acts only while accessibility is enabled; isDropDownToggle catches the case where this
        // delegate still believes the popup is open but the view's dropdown has already closed.
        if (this.accessibilityManager!!.isEnabled && !kotlin.jvm.internal.l_2.l(this.autoCompleteTextView)) {
            var isDropDownToggle =
                (event.getEventType() == 32768 || event.getEventType() == 8) && isPopupShowing && !autoCompleteTextView!!.isPopupShowing()

            if (event.getEventType() == 1 || isDropDownToggle) {
                // The toggle runs before ignoreNextClick is set, so this toggle itself is not
                // swallowed; the flag and timestamp then suppress a click that may follow.
                togglePopup()
                ignoreNextClick = true
                this.lastEventTime = System.currentTimeMillis()
            }
        }
    }

    override fun setUp() {
        // Must run before any popup toggle, because setPopupShowing cancels and starts these
        // lateinit animators.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.setInterpolator(this.interpolator)
        animator.setDuration(this.fadeInDuration.toLong())
        animator.addUpdateListener(DropdownAnimatorUpdateListener(this))
        this.fadeInAnimator = animator

        val animator2 = ValueAnimator.ofFloat(1f, 0f)
        animator2.setInterpolator(this.interpolator)
        animator2.setDuration(this.fadeOutDuration.toLong())
        animator2.addUpdateListener(DropdownAnimatorUpdateListener(this))
        this.fadeOutAnimator = animator2

        // Only the fade-out animator gets an end listener.
        this.fadeOutAnimator.addListener(LoadingAnimationEndDispatcher(this, 1))

        accessibilityManager = this.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun tearDown() {
        // Only the listeners are detached; autoCompleteTextView keeps its reference until a later
        // setEditText replaces it.
        if (this.autoCompleteTextView != null) {
            this.autoCompleteTextView!!.setOnTouchListener(null)
            autoCompleteTextView!!.setOnDismissListener(null)
        }
    }

    override fun postFocusCheck() {
        // With touch exploration on, a dropdown left open after the field loses focus is
        // dismissed.
        if (accessibilityManager!!.isTouchExplorationEnabled) {
            if (kotlin.jvm.internal.l_2.l(this.autoCompleteTextView) && !editText.hasFocus()) {
                autoCompleteTextView!!.dismissDropDown()
            }
        }

        // Throws if setEditText never ran; the posted action runs later from the view's message
        // queue, after the current focus handling returns.
        autoCompleteTextView!!.post(PostedAction(this, 1))
    }

    fun setPopupShowing(isPopupShowing: Boolean) {
        // Repeated calls with the same value do nothing, so the animators are not restarted.
        if (this.isPopupShowing != isPopupShowing) {
            this.isPopupShowing = isPopupShowing
            this.fadeInAnimator.cancel()
            this.fadeOutAnimator.start()
        }
    }

    fun togglePopup() {
        // Before setEditText there is no view to show a dropdown on, so toggles are ignored.
        if (this.autoCompleteTextView == null) {
            return
        }

        val now = System.currentTimeMillis()
        val timeDiff = now - lastEventTime
        // With lastEventTime 1000, a call at 1200 (diff 200) keeps the flag and is swallowed,
        // while one at 1400 (diff 400) clears it and toggles; a negative diff, as after the
        // initial MAX_VALUE, also clears it.
        if (timeDiff < 0 || timeDiff > 300) {
            ignoreNextClick = false
        }

        if (!ignoreNextClick) {
            setPopupShowing(!this.isPopupShowing)

            if (this.isPopupShowing) {
                // Focus is requested before the dropdown is shown.
                autoCompleteTextView!!.requestFocus()
                autoCompleteTextView!!.showDropDown()
            } else {
                autoCompleteTextView!!.dismissDropDown()
            }
        } else {
            // Exactly one toggle is swallowed, and later calls behave normally again.
            ignoreNextClick = false
        }
    }
}
