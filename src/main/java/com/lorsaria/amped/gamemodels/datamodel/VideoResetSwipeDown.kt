/*
 * The tail drawn for every other note, sized by the note's length.
 */
package com.lorsaria.amped.gamemodels.datamodel

class VideoResetSwipeDown(val length: Float, val note: Note)
