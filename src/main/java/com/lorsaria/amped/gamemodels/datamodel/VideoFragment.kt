/*
 * The head of a note as drawn on the highway, sized by the note's length.
 */
package com.lorsaria.amped.gamemodels.datamodel

class VideoFragment(val length: Float, val note: Note)
