/*
 * Supplies 14 number rows labelled 1 to 14, one per fret position. Each row is a TextView inflated
 * from fret_graph_row unless a recycled view is passed in.
 */
package fretboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.ui.binding.StringResolver

class FretNumberAdapter(
    private val context: Context
) : BaseAdapter() {

    var numbers: StringResolver? = null

    override fun getCount(): Int = 14

    override fun getItem(position: Int): Any? = null

    override fun getItemId(position: Int): Long = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: (LayoutInflater.from(context)
            .inflate(com.lorsaria.amped.R.layout.fret_graph_row, parent, false)
            ?: throw NullPointerException("rootView"))
        // Bind the row that is returned, whether freshly inflated or recycled
        val NoteTextView = view as TextView
        // A new StringResolver is made on every call, so numbers holds the one for the row bound
        // last. Its packageName view gets the 1-based fret number, e.g. position 0 shows "1".
        numbers = StringResolver(NoteTextView, NoteTextView)
        val NoteQueue = numbers!!
        (NoteQueue.packageName as TextView).text = (position + 1).toString()
        return view
    }
}
