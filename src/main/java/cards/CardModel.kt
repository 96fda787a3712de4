/*
 * A card shown on the home screen until the user closes it; HomeCard draws it.
 */
package cards

class CardModel(val text: String)
