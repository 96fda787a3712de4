/*
 * Immutable style value for a story dot: a chosen color plus stroke color white,
 * thickness 4 and radius 8. equals, hashCode and toString all cover the same four fields.
 */
package app.compose2;


/**
 * Style for story dots
 * @param color Background color of the dot
 * @param strokeColor Stroke color for borders
 * @param thickness Stroke thickness
 * @param radius Dot radius
 */
public final class StoryDotStyle {
	/** Compose's Color.White as its packed value (ARGB in the upper 32 bits, sRGB). */
	public static final long WHITE = 0xFFFFFFFF00000000L;

	public final long color;
	public final long strokeColor;
	public final float thickness;
	public final float radius;

	/**
	 * Only color comes from the caller; the other three fields get the same values in every
	 * instance, so equality in practice turns on color.
	 */
	public StoryDotStyle( final long color ) {
		final long strokeColor = WHITE;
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
			// Colors are compared by their packed values and the two floats with Float.compare, all
			// four of which must hold.
			return this.color == storyDotStyle.color
					&& this.strokeColor == storyDotStyle.strokeColor
					&& Float.compare( this.thickness, storyDotStyle.thickness ) == 0
					&& Float.compare( this.radius, storyDotStyle.radius ) == 0;
		}
	}

	@Override
	public final int hashCode() {
		// The color's hash times 31 seeds the chain, strokeColor and thickness are folded in by
		// combine calls with multiplier 31, and radius's Float.hashCode is added last.
		final int initial = ( Long.hashCode( this.color ) * 31 + Long.hashCode( this.strokeColor ) ) * 31;
		final int firstOperand = ( initial + Float.hashCode( this.thickness ) ) * 31;
		return Float.hashCode( this.radius ) + firstOperand;
	}

	@Override
	public final String toString() {
		final String colorText = Long.toHexString( this.color );
		final String strokeColorText = Long.toHexString( this.strokeColor );
		final String thicknessText = this.thickness + ".dp";
		final String radiusText = this.radius + ".dp";
		// Produces text of the form StoryDot(color=…, strokeColor=…, thickness=…, radius=…) from
		// the four formatted fields.
		return new StringBuilder( "StoryDot(color=" ).append( colorText ).append( ", strokeColor=" ).append( strokeColorText ).append( ", thickness=" )
				.append( thicknessText ).append( ", radius=" ).append( radiusText ).append( ")" )
				.toString();
	}

}
