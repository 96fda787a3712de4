/*
 * Builds and maintains a MaterialButton's layered background. Two g_2 drawables are stacked in a
 * LayerDrawable, inset by the inset fields, and wrapped in a RippleDrawable with a third g_2 as
 * its mask. updateInternalBackground creates that stack from the current field values and installs
 * it on the button. The other methods find its layers by index and push shape, stroke and padding
 * changes into the drawables that already exist. Most fields are read only when the stack is
 * built, so later changes need a rebuild or one of the update methods.
 */
package materialbutton;

import E1.q_2;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import ea.g_2;
import ea.k_2;
import ea.o_2;

import java.util.WeakHashMap;

import r2.F_2;
import r2.Q_2;

public final class MaterialButtonHelper {
    public int cornerRadius;
    public int elevation;
    public boolean enabled;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public boolean initialized;
    public final MaterialButton materialButton;
    /**
     * Null until updateInternalBackground runs, so every layer lookup returns null before then.
     */
    public RippleDrawable rippleDrawable;
    public ColorStateList rippleColor;
    public g_2 rippleMask;
    public k_2 shapeAppearance;
    public int strokeWidth;
    public ColorStateList strokeColor;
    public boolean suppressUpdate;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public boolean toggleable;
    public boolean useDefaultColor;

    public MaterialButtonHelper(MaterialButton materialButton, k_2 shapeAppearanceModel) {
        this.useDefaultColor = false;
        this.initialized = false;
        this.suppressUpdate = false;
        this.enabled = true;
        this.materialButton = materialButton;
        this.shapeAppearance = shapeAppearanceModel;
    }

    public final o_2 getInnerLayer() {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        // Layer 1 is used unless there are more than two layers. The ripple built below holds the
        // inset content and its mask, so it has two layers and this returns the mask layer.
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        return this.rippleDrawable.getNumberOfLayers() > 2 ? (o_2) this.rippleDrawable.getDrawable(2) : (o_2) this.rippleDrawable.getDrawable(1);
    }

    /**
     * false returns the tinted, stroked drawable at index 1, and true returns the transparent
     * underlay at index 0. Layer 0 must be an InsetDrawable around a LayerDrawable, or the casts
     * fail.
     */
    public final g_2 getShapeDrawable(boolean forInnerLayer) {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        // The inset layer wraps a two-layer drawable: index 0 is the tint-free underlay, index 1 the tinted background.
        return (g_2) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!forInnerLayer ? 1 : 0);
    }

    public final void updateShapeAppearance(k_2 shapeAppearanceModel) {
        // The model is stored first so a later rebuild uses it. Each existing drawable is then
        // updated, and missing ones are skipped.
        this.shapeAppearance = shapeAppearanceModel;
        if (getShapeDrawable(false) != null) {
            getShapeDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getShapeDrawable(true) != null) {
            getShapeDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getInnerLayer() != null) {
            getInnerLayer().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    public final void updatePadding(int top, int bottom) {
        WeakHashMap<View, Q_2> weakHashMap = F_2.a;
        MaterialButton materialButton = this.materialButton;
        int paddingStart = materialButton.getPaddingStart();
        int paddingTop = materialButton.getPaddingTop();
        int paddingEnd = materialButton.getPaddingEnd();
        int paddingBottom = materialButton.getPaddingBottom();
        // The old insets are kept so padding shifts only by the change. For example, padding top
        // 10 with the inset changed from 4 to 6 gives 10 + 6 - 4 = 12.
        int previousTop = this.insetTop;
        int previousBottom = this.insetBottom;
        this.insetTop = top;
        this.insetBottom = bottom;
        // The new insets are stored before this point because the rebuild reads them for the
        // InsetDrawable.
        if (!this.initialized) {
            updateInternalBackground();
        }
        materialButton.setPaddingRelative(paddingStart, (paddingTop + top) - previousTop, paddingEnd, (paddingBottom + bottom) - previousBottom);
    }

    public final void updateInternalBackground() {
        // Front layer: tinted with tintList and, if set, tintMode, then given cornerRadius in a.j
        // and strokeColor through q.
        g_2 sheetCallback = new g_2(this.shapeAppearance);
        MaterialButton materialButton = this.materialButton;
        sheetCallback.j(materialButton.getContext());
        j2.a_2.a_3.h(sheetCallback, this.tintList);
        PorterDuff.Mode mode = this.tintMode;
        if (mode != null) {
            j2.a_2.a_3.i(sheetCallback, mode);
        }
        float f = this.cornerRadius;
        ColorStateList colorStateList = this.strokeColor;
        sheetCallback.a.j = f;
        sheetCallback.invalidateSelf();
        sheetCallback.q(colorStateList);
        // Underlay: tint 0, and through q either q_2.k's color for 2130968883 when useDefaultColor
        // is set, or 0.
        g_2 sheetCallback2 = new g_2(this.shapeAppearance);
        sheetCallback2.setTint(0);
        float f2 = this.cornerRadius;
        int strokeColorValue = this.useDefaultColor ? q_2.k(materialButton, 2130968883) : 0;
        sheetCallback2.a.j = f2;
        sheetCallback2.invalidateSelf();
        sheetCallback2.q(ColorStateList.valueOf(strokeColorValue));
        g_2 sheetCallback3 = new g_2(this.shapeAppearance);
        this.rippleMask = sheetCallback3;
        j2.a_2.a_3.g(sheetCallback3, -1);
        // sheetCallback2 is listed first, so it draws beneath sheetCallback, and the insets apply
        // to both layers.
        RippleDrawable rippleDrawable = new RippleDrawable(ba.a_2.b(this.rippleColor), new InsetDrawable(new LayerDrawable(new Drawable[]{sheetCallback2, sheetCallback}), this.insetLeft, this.insetTop, this.insetRight, this.insetBottom), this.rippleMask);
        this.rippleDrawable = rippleDrawable;
        materialButton.setInternalBackground(rippleDrawable);
        // Elevation and the current drawable state go onto the front layer at once, so it matches
        // the button without waiting for a state change.
        g_2 shapeDrawable = getShapeDrawable(false);
        if (shapeDrawable != null) {
            shapeDrawable.l(this.elevation);
            shapeDrawable.setState(materialButton.getDrawableState());
        }
    }

    public final void updateStrokeColors() {
        // Refreshes stroke values on the existing layers without rebuilding. It does nothing
        // before a background exists, and it touches the underlay only when the front layer is
        // found.
        g_2 shapeDrawable = getShapeDrawable(false);
        g_2 shapeDrawable2 = getShapeDrawable(true);
        if (shapeDrawable != null) {
            float f = this.cornerRadius;
            ColorStateList colorStateList = this.strokeColor;
            shapeDrawable.a.j = f;
            shapeDrawable.invalidateSelf();
            shapeDrawable.q(colorStateList);
            if (shapeDrawable2 != null) {
                float f2 = this.cornerRadius;
                int strokeColorValue = this.useDefaultColor ? q_2.k(this.materialButton, 2130968883) : 0;
                shapeDrawable2.a.j = f2;
                shapeDrawable2.invalidateSelf();
                shapeDrawable2.q(ColorStateList.valueOf(strokeColorValue));
            }
        }
    }
}
