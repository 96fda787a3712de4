/*
 * One line of information in a list: the text it shows, as LiveData so the row follows changes.
 */
package app.items

import androidx.lifecycle.LiveData

class InfoItem(
    @JvmField val text: LiveData<String>
)
