/*
 * What the Songs screens call to open a section's detail list: the section (or bundle) id, its
 * title and its subtitle, in that order (NavController.goToSongsDetail fits it).
 */
package com.lorsaria.amped.home

typealias SongDetailClickReference = (String, String, String) -> Unit
