/*
 * UI state of a series screen: the index of the selected entry.
 */
package qualatec

class SeriesState(val selectedIndex: Int)
