package app.data;

/**
 * Empty interface holding an empty nested Token interface; neither declares any methods.
 */
public interface Marker {
	interface Token {
	}
}
