/*
 * The shape set-up of a note, chosen by the string it is played on.
 */
package com.lorsaria.amped.gamemodels.datamodel

class NoteSetup(val string: Int)
