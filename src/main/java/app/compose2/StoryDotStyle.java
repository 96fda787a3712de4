/*
 * Immutable style value for a story dot: a chosen color plus stroke color Color2.DEFAULT,
 * thickness 4 and radius 8. equals, hashCode and toString all cover the same four fields.
 */
package app.compose2;

import combiners.HashCombiner;

import graphics.Color2;

import hashing.ComposerUpdater;

import settings.support.SupportUtils;

import units.DpFormatter;

/**
 * Style for story dots
 * @param color Background color of the dot
 * @param strokeColor Stroke color for borders
 * @param thickness Stroke thickness
 * @param radius Dot radius
 */
public final class StoryDotStyle {
	public final long color;
	public final long strokeColor;
	public final float thickness;
	public final float radius;

	/**
	 * Only color comes from the caller; the other three fields get the same values in every
	 * instance, so equality in practice turns on color.
	 */
	public StoryDotStyle( final long color ) {
		final long strokeColor = Color2.DEFAULT;
		this.color = color;
		this.strokeColor = strokeColor;
		this.thickness = 4;
		this.radius = 8;
	}

	@Override
	public final boolean equals( final Object other ) {
		if ( this == other ) {
			return true;
		} else if ( !( other instanceof StoryDotStyle ) ) {
			return false;
		} else {
			final StoryDotStyle storyDotStyle = (StoryDotStyle) other;
			// Colors are compared with Color2.areEqual and the two floats with
			// DpFormatter.areEqual, all four of which must hold.
			return Color2.areEqual( this.color, storyDotStyle.color )
					&& Color2.areEqual( this.strokeColor, storyDotStyle.strokeColor )
					&& DpFormatter.areEqual( this.thickness, storyDotStyle.thickness )
					&& DpFormatter.areEqual( this.radius, storyDotStyle.radius );
		}
	}

	@Override
	public final int hashCode() {
		final int classOrdinal = Color2.SEED;
		// The color's hash times 31 seeds the chain, strokeColor and thickness are folded in by
		// combine calls with multiplier 31, and radius's Float.hashCode is added last.
		final int initial = HashCombiner.combine(
				Long.hashCode( this.color ) * 31,
				31,
				this.strokeColor );
		final int firstOperand = ComposerUpdater.combine(
				initial,
				31,
				this.thickness );
		return Float.hashCode( this.radius ) + firstOperand;
	}

	@Override
	public final String toString() {
		final String colorText = Color2.format( this.color );
		final String strokeColorText = Color2.format( this.strokeColor );
		final String thicknessText = DpFormatter.format( this.thickness );
		final String radiusText = DpFormatter.format( this.radius );
		// Produces text of the form StoryDot(color=…, strokeColor=…, thickness=…, radius=…) from
		// the four formatted fields.
		return SupportUtils.concatStrings( "StoryDot(color=", colorText, ", strokeColor=", strokeColorText, ", thickness=" )
				.append( thicknessText ).append( ", radius=" ).append( radiusText ).append( ")" )
				.toString();
	}

}
