/*
 * Function object that passes each array of points on to its series.
 */
package com.lorsaria.amped.audioplayground.onset

import com.jjoe64.graphview.series.DataPoint
import com.jjoe64.graphview.series.LineGraphSeries

class SeriesUpdater(private val series: LineGraphSeries<DataPoint>) : (Array<DataPoint>) -> Unit {
    override fun invoke(data: Array<DataPoint>) {
        series.resetData(data)
    }

}
