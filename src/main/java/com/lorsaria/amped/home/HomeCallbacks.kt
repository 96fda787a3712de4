/*
 * What the home screen's pieces ask of their host.
 */
package com.lorsaria.amped.home

interface HomeCallbacks {
    /** Closes the card the home screen shows. */
    fun closeCard()
}
