/*
 * Function object that passes each array of points on to its series.
 */
package com.lorsaria.amped.audioplayground.onset

import eb.b_2
import eb.d_2

class SeriesUpdater(private val series: d_2<b_2>) : (Array<b_2>) -> Unit {
    override fun invoke(data: Array<b_2>) {
        series.h(data)
    }

}
