/*
 * The tail drawn for a note on string 4 at fret 5, sized by the note's length.
 */
package com.lorsaria.amped.gamemodels.datamodel

class VideoResetFiveSwipeUp(val length: Float, val note: Note)
