/*
 * Supplies one text row per string in fretList to a list or grid, as used for the note labels
 * under the fretboard. Each row is a single TextView; a recycled row is rebound through its
 * frettText child instead of being inflated again.
 */
package fretboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

class FretListAdapter(
    private val context: Context,
    private val fretList: List<String>
) : BaseAdapter() {

    override fun getCount(): Int = fretList.size

    /**
     * Returns the position itself, not the string shown at it.
     */
    override fun getItem(position: Int): Any = position

    override fun getItemId(position: Int): Long = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        if (convertView == null) {
            // Row layout whose root is a single TextView
            val view = LayoutInflater.from(context).inflate(2131558546, parent, false)
                ?: throw NullPointerException("rootView")
            val textView = view as TextView
            textView.text = fretList[position]
            return textView
        }
        convertView.findViewById<TextView>(com.lorsaria.amped.R.id.frettText)!!.text = fretList[position]
        return convertView
    }
}
