/*
 * Builds and positions the views that draw lesson notes on a scrolling track: note labels, bend
 * tails with vibrato strips, barre arcs and chord detail labels. pixelsPerMs holds milliseconds
 * per pixel, so every width or x offset is a duration divided by getZoom(). addBendView stores a
 * bend container on the note, placeBendView later attaches and moves it, and tintBend finds its
 * parts again by the tags set there.
 */
package app.lesson.chord

import app.ui.binding.ChapterGraphBinding
import app.ui.binding.PlayerControlsBinding3
import app.ui.binding.ScreenBinding
import app.bend.PitchBendView
import app.conduct.SettingsActionLambda
import logging.Logger
import rhythm.notes.Note2
import rhythm.notes.TechniqueNote
import chart.MultinoteData
import lesson.flow.LessonCallback
import com.lorsaria.amped.R
import com.lorsaria.amped.gamemodels.datamodel.BendPoint
import com.lorsaria.amped.gamemodels.datamodel.Chord
import com.lorsaria.amped.gamemodels.datamodel.Note
import com.lorsaria.amped.gameview.widget.Arc

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import java.util.Stack

import kotlin.NoWhenBranchMatchedException
import kotlin.math.abs

/**
 * Mode ordinal 0 needs a PlayerControlsBinding3 and ordinal 1 a ScreenBinding; any other ordinal
 * or binding type throws while the fields initialise.
 */
internal class NotationRenderer(binding: androidx.viewbinding.ViewBinding, internal val context: Context, isLong: Boolean, mode: ChordBindings) {
    internal val layout: ConstraintLayout = when (mode.ordinal) { 0 -> (binding as PlayerControlsBinding3).rootContainer; 1 -> (binding as ScreenBinding).rootLayout; else -> throw NoWhenBranchMatchedException() }
    internal val topImage: ImageView = when (mode.ordinal) { 0 -> (binding as PlayerControlsBinding3).imageTwo; 1 -> (binding as ScreenBinding).iconTwo; else -> throw NoWhenBranchMatchedException() }
    internal val bottomImage: ImageView = when (mode.ordinal) { 0 -> (binding as PlayerControlsBinding3).imageSix; 1 -> (binding as ScreenBinding).actionIconOne; else -> throw NoWhenBranchMatchedException() }
    internal val fretLayouts = lazy(ViewIdsProvider(0, mode, binding))
    internal val fretSpacings = lazy(SettingsActionLambda(1, mode, binding))
    internal val recycledViews: Stack<View> = Stack()
    /**
     * The feedback labels shown beside the notes, reused once their animation ends.
     */
    internal val flyTextPool: Stack<View> = Stack()
    /** Where the feedback labels are added: the track. */
    internal val container: ViewGroup? get() = layout
    /** The string rows by string index. */
    internal val stringViews: Map<Int, FrameLayout> get() = getFretLayouts()
    /** The strike line's x, where the notes are played. */
    internal val playheadX: Float get() = trackMargin
    internal val flyTextHeight: Float get() = halfNoteHeight
    /**
     * The event views built for this renderer, emptied when the view hierarchy goes away.
     */
    internal val eventViews: ArrayList<View> = ArrayList()

    @JvmField
    internal val noteHeight = context.resources.getDimension(R.dimen.note_height)
    internal val gap = context.resources.getDimension(R.dimen.note_margin_top)
    /** The note margin, under the name the note labels are placed by: a label sits half of it above its note. */
    @JvmField
    internal val yOff = gap
    internal val bendHeight = context.resources.getDimension(R.dimen.bend_height)
    /**
     * These are the fitTextSize thresholds as fractions of noteHeight: 50, 40 and 30 px for a 60
     * px note.
     */
    internal val wideTextThreshold = noteHeight * 5f / 6f
    internal val mediumTextThreshold = noteHeight * 2f / 3f
    internal val halfNoteHeight = noteHeight / 2f
    internal val minTextSize = context.resources.getDimension(R.dimen.text_small)
    internal val durationMs = if (isLong) 6000L else 4000L
    /**
     * Computed once on the first getZoom() call: 4000 ms over 1000 usable px gives 4 ms per pixel,
     * so a 500 ms span is 125 px wide.
     */
    internal val pixelsPerMs: Lazy<Float> = lazy(PixelsPerMsCalculator(this))

    internal val noteRadius = halfNoteHeight
    internal val offsetStep = noteRadius * 2f / 3f
    internal val bendRadius = bendHeight / 2f
    internal val trackMargin = context.resources.getDimension(R.dimen.track_margin)
    internal val lazyDimension = lazy(LessonCallback(this, 1))
    internal val bendHitbox = noteRadius * 1.4f
    internal val doubleHeight = noteHeight * 2f
    /**
     * Two dp truncated to whole pixels, used as the dashed outline's stroke width.
     */
    internal val strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics).toInt()
    /**
     * Shared by every BendScaleListener of this renderer; each listener resets it before scaling.
     */
    internal val matrix = Matrix()

    /**
     * Each tile is 2 × viewHeight tall, so scale = 2 × viewHeight / intrinsicHeight and a tile
     * spans intrinsicWidth × scale. With 189 × 39 and viewHeight 10, scale ≈ 0.51 and a tile ≈ 97
     * px, so a width of 250 gives 2.58: two full tiles and one partial.
     */
    internal fun fillBendStrip(layout: LinearLayout, color: Int, width: Int, viewHeight: Int) {
        val drawable = androidx.core.content.ContextCompat.getDrawable(layout.context, R.drawable.bend_asset)
        val intrinsicWidth = drawable?.intrinsicWidth ?: 189
        val drawable2 = androidx.core.content.ContextCompat.getDrawable(layout.context, R.drawable.bend_asset)
        val scale = (viewHeight * 2f) / (drawable2?.intrinsicHeight ?: 39)
        val fullImages = width / (intrinsicWidth * scale)
        val full = fullImages.toInt()
        val partial = fullImages - full
        layout.visibility = View.VISIBLE
        layout.layoutParams?.width = width
        repeat(full) {
            layout.addView(createBendImage(color, viewHeight, false, 1f))
        }
        // The leftover fraction gets one more tile, drawn through a matrix at the same scale the
        // full tiles reach through adjustViewBounds.
        if (partial != 0f) {
            layout.addView(createBendImage(color, viewHeight, true, scale))
        }
    }

    /**
     * At 4 ms per pixel with a 60 px note, 1000 ms gives 250 + 30 = 280 px.
     */
    internal fun sectionWidth(event: Note2) = (((event.endTimeMs - event.startTimeMs) / getZoom()) + context.resources.getDimension(R.dimen.note_height) / 2).toInt()

    internal fun getZoom() = pixelsPerMs.value

    /**
     * Centres a label of size value in the row, for example (60 - 40) / 2 = 10. Tapped notes use
     * bendHeight as the row, and a null value throws.
     */
    fun noteOffset(event: TechniqueNote): Float {
        val height = if (event is Note && event.tap) bendHeight else noteHeight
        return (height - (event.value ?: throw IllegalStateException("Required value was null."))) / 2f
    }

    /**
     * Takes the top image's y minus half its height, less the same for the bottom image. height /
     * 2 is integer division, and before layout both heights read 0.
     */
    internal fun verticalGap(): Float {
        val topOffset = topImage.run { y - height / 2 }
        return topOffset - bottomImage.y + bottomImage.height / 2
    }

    @Suppress("UNCHECKED_CAST")
    internal fun getFretLayouts() = fretLayouts.value as Map<Int, FrameLayout>

    internal fun noteRadiusFor(event: TechniqueNote): Float {
        return if (event is Note && event.tap) bendRadius else noteRadius
    }

    /**
     * The view is 2 × height tall with wrap-content width, and adjustViewBounds keeps the aspect
     * ratio. Only partial tiles use MATRIX.
     */
    internal fun createBendImage(color: Int, height: Int, needsScale: Boolean, scale: Float): ImageView = ImageView(context).apply {
        layoutParams = LinearLayout.LayoutParams(-2, 2 * height)
        adjustViewBounds = true
        setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.bend_asset))
        setColorFilter(color)
        if (needsScale) {
            scaleType = ImageView.ScaleType.MATRIX
            addOnLayoutChangeListener(BendScaleListener(this@NotationRenderer, scale, this))
        }
    }

    /**
     * Builds the bend container and stores it in note.bendView without attaching it. Invisible
     * notes return before any view is built, leaving bendView unchanged.
     */
    fun addBendView(note: Note, followingEvent: TechniqueNote?, previousNote: Note?, bendFlag: Boolean, tailFlag: Boolean) {
        Logger.level.log("startTime=${note.startTs} hasBend=true type=NOTE notations=bend")
        if (note.invisible) return
        // Throws if the note's string has no fret layout.
        val fretLayout = getFretLayouts()[note.finger.string] as View
        val alignY = fretLayout.y + fretLayout.height / 2
        val stringNum = note.finger.string
        // Per-string value from fretSpacings, or 15 if absent; the vibrato code below uses it as a
        // pixel height.
        val color = (fretSpacings.value as Map<*, *>)[stringNum] as Int? ?: 15
        val fingerColor = note.finger.getColor(context)
        // True only when the previous note is a flag, this bend starts bent, its first point
        // equals the previous bend's last value, and the notes are under 500 ms apart in either
        // direction. With no previous note the result is false.
        val continuesAfter = previousNote?.let {
            note.pitchBend.startsBent && it.isFlag() && it.pitchBend.lastPositive.toFloat() == note.pitchBend.points[0].halfSemitoneValue && abs(note.startTimeMs - it.endTimeMs) < 500f
        } ?: false
        val overlapOffset = followingEvent?.let { (it.startTimeMs - note.startTimeMs) / getZoom() }
        val rangeHeight = getZoom()
        val offset = verticalGap()
        val height = halfNoteHeight
        val tail = PitchBendView(context, note, rangeHeight, height, fingerColor, color, offset, continuesAfter, overlapOffset, bendFlag, tailFlag).apply {
            tag = "bendTail"
        }

        val container = FrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(-2, -2)
            addView(tail)
            y = alignY - tail.bendHeightSize
        }

        if (note.vibrato && !note.pitchBend.suppressesVibrato) {
            // A bend that starts bent shifts the strip 60 ms to the right and shortens it by the
            // same amount: at 4 ms per pixel that is 15 px, so an 800 ms vibrato gives 185 px.
            val startOffset = if (note.pitchBend.startsBent) 60f / getZoom() else 0f
            val totalWidth = (note.pitchBend.vibratoLengthMs.toFloat() / getZoom() - startOffset).toInt()
            val vibLayout = LinearLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(totalWidth, 2 * color)
                orientation = LinearLayout.HORIZONTAL
                fillBendStrip(this, fingerColor, totalWidth, color)
                tag = "bendVibrato"
            }
            container.addView(vibLayout)
            val lastBend = note.pitchBend.vibratoPoint as BendPoint
            vibLayout.x = lastBend.timeMs / getZoom() + startOffset + height
            // Maps the point's half-semitone value to a y on the tail, then subtracts color * 3 /
            // 2 in integer arithmetic, which is 22 for 15.
            vibLayout.y = (tail.wholetoneToBendHeight.invoke(lastBend.halfSemitoneValue) as Number).toFloat() - color * 3 / 2
        }

        note.bendView = container
    }

    /**
     * Tapped notes take a fixed drawable chosen by isRoundNote, or by color when that is null.
     * Boxed notes and flagged multinotes use getNoteBg, and the rest use applyNoteBackground.
     * Other event types keep their background.
     */
    internal fun TextView.styleBackground(event: TechniqueNote, color: Int, isRoundNote: Boolean?) {
        when (event) {
            is Note -> {
                if (event.tap) {
                    val drawableRes = when (isRoundNote) {
                        true -> 2131231820
                        false -> 2131231821
                        null -> when (color) {
                            -1 -> 2131231395
                            1 -> 2131231819
                            2 -> 2131231822
                            3 -> 2131231825
                            4 -> 2131231823
                            else -> 2131231824
                        }
                    }
                    setBackgroundResource(drawableRes)
                } else if (event.box) {
                    MetaTextHelper.applyTextBackground(this, color, isRoundNote)
                } else {
                    applyNoteBackground(event, color, isRoundNote)
                }
            }
            is MultinoteData -> {
                if (event.flagged) MetaTextHelper.applyTextBackground(this, color, isRoundNote)
                else applyNoteBackground(event, color, isRoundNote)
            }
        }
    }

    /**
     * Attaches the bend view to the root layout only on the first call, then moves it to x and
     * raises it above the other children. A note without a bend view is left untouched.
     */
    internal fun placeBendView(note: Note, x: Float) {
        note.bendView?.apply {
            if (parent == null) {
                layout.addView(this)
            }
            this.x = x
            bringToFront()
        }
    }

    /**
     * A start or end value gives a dashed round outline, strokeWidth wide, in the resolved colour.
     * The drawable must be a GradientDrawable or the cast throws.
     */
    internal fun TextView.applyNoteBackground(event: TechniqueNote, color: Int, isRoundNote: Boolean?) {
        if (event.startValue != null || event.endValue != null) {
            val strokeColor = MetaTextHelper.resolveColor(context, color, isRoundNote)
            androidx.core.content.ContextCompat.getDrawable(context, R.drawable.note_dashed_round)
                    .let { background = (it as GradientDrawable).apply { setStroke(strokeWidth, strokeColor) } }
        } else {
            MetaTextHelper.applyBackground(this, color, isRoundNote)
        }
    }

    /**
     * Uses the same attach-once pattern as placeBendView, without reordering.
     */
    internal fun placeEventView(event: Note2, x: Float) {
        event.eventView?.apply {
            if (parent == null) layout.addView(this)
            this.x = x
        }
    }

    /**
     * All comparisons are strict: with a 60 px note, 55 gets text_large, 45 text_medium, 35
     * text_small_medium, and 30 or less text_size_small_1. A null value uses minTextSize.
     */
    internal fun TextView.fitTextSize(event: TechniqueNote) {
        val num = event.value
        if (num != null) {
            if (num > wideTextThreshold) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.text_large))
            } else if (num > mediumTextThreshold) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.text_medium))
            } else if (num > halfNoteHeight) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.text_small_medium))
            } else {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.text_size_small_1))
            }
        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize)
        }
    }

    /**
     * Width is the event's value, or the row height when that is null; height is always the row
     * height. The view must already have layout params.
     */
    internal fun TextView.sizeTextView(event: TechniqueNote) {
        val dimension = ((if (event is Note && event.tap) bendHeight else noteHeight).toInt())
        val value = event.value?.toInt() ?: dimension
        layoutParams.width = value
        layoutParams.height = dimension
    }

    /**
     * Shows the arc, offsets it by half a note, and makes it one note tall and length wide.
     */
    internal fun configureArc(arcBinding: ChapterGraphBinding, length: Float, divisor: Int) {
        (arcBinding.dependencies as Arc).apply {
            visibility = View.VISIBLE
            offsetX = halfNoteHeight
            arcWidth = length + halfNoteHeight - halfNoteHeight
            arcHeight = noteHeight - 0f
            this.divisor = divisor
        }
    }

    internal fun positionArc(arcBinding: ChapterGraphBinding, x: Float) {
        (arcBinding.sorted as View).x = x / 2f
        (arcBinding.visiting as View).x = x / 2f
        (arcBinding.dependencies as View).x = x
    }

    /**
     * Binds only when the text parses to exactly one model; otherwise the view is left unchanged.
     */
    internal fun bindDetails(view: View, text: String) {
        val parse = MetaTextHelper.parseMetaText(text)
        if (parse.size != 1) return
        bindInfo(parse.first(), view)
    }

    internal fun bindInfo(model: MetaTextModel, view: View) {
        val tvFirst = view.requireViewById<TextView>(R.id.tv_first)
        val tvThree = view.requireViewById<TextView>(R.id.tv_three)
        val tvSix = view.requireViewById<TextView>(R.id.tv_six)
        val tvSeven = view.requireViewById<TextView>(R.id.tv_seven)
        val tvFour = view.requireViewById<TextView>(R.id.tv_four)
        val tvFive = view.requireViewById<TextView>(R.id.tv_five)

        tvFirst.text = model.upperField.capitalText
        tvThree.text = model.upperField.upperSymbol
        tvSix.text = model.upperField.lowerLetterText
        // Without a bottom field, tv_seven is hidden and the lower texts are cleared so an earlier
        // binding's text does not remain.
        if (model.bottomField != null) {
            tvSeven.visibility = View.VISIBLE
            tvFour.text = model.bottomField?.capitalText
            tvFive.text = model.bottomField?.upperSymbol
        } else {
            tvSeven.visibility = View.GONE
            tvFour.text = null
            tvFive.text = null
        }
    }

    /**
     * An empty list gives false.
     */
    internal fun hasNoteOnFret(stringIndex: Int, barres: List<List<Note>>): Boolean = barres.any { barre -> barre.any { it.finger.string == stringIndex } }

    /**
     * When no finger is on that string, the result is the text "null", because toString is called
     * on null.
     */
    internal fun fingerNumberAt(chord: Chord, stringIndex: Int): String = chord.getFingers().firstOrNull { it.string == stringIndex }?.fret.toString()

    companion object {

        // Recolours the bend tail and the vibrato strip attached to the note.
        internal fun tintBend(context: Context, note: Note, isRoundNote: Boolean?) {
            // Parts are found by the tags addBendView sets, and any missing part is skipped.
            val bendView = note.bendView
            val tail = bendView?.findViewWithTag<View>("bendTail") as PitchBendView?
            val vibrato = bendView?.findViewWithTag<View>("bendVibrato") as ViewGroup?
            val color = MetaTextHelper.resolveNoteColor(context, note, isRoundNote)
            tail?.setPaint(color)
            vibrato?.let { container ->
                (0 until container.childCount).forEach { index ->
                    (container.getChildAt(index) as? ImageView)?.setColorFilter(color)
                }
            }
        }

        /**
         * Groups notes in a multinote into barre groups.
         * A barre group = 2+ notes sharing the same finger number.
         * Notes with finger 0 and notes on singular fingers are not barre notes.
         */
        internal fun groupBarres(multinote: MultinoteData): List<List<Note>> {
            val barres = mutableListOf<List<Note>>()
            val finBarres = mutableListOf<Int>()
            val fingers = multinote.getNotes().map { it.finger.finger }.filter { it != 0 }
            val distinctFingers = fingers.toSet()
            // Returns early when no nonzero finger repeats. For example, fingers 1, 1, 2, 0, 3
            // give four values against the set {1, 2, 3}, so finger 1 forms one group.
            if (fingers.size == distinctFingers.size) {
                return barres.toList()
            }
            // toSet keeps first-occurrence order, so groups follow the order in which their
            // fingers first appear.
            distinctFingers.forEach { fin ->
                if (fingers.count { it == fin } > 1) {
                    finBarres.add(fin)
                }
            }
            finBarres.forEach { fin ->
                barres.add(multinote.getNotes().filter { it.finger.finger == fin }.toList())
            }
            Logger.level.log(
                    "Extracted ${
                        finBarres.size
                    } barres from multinote @ ${multinote.startTimeMs}"
            )
            return barres.toList()
        }
    }
}
