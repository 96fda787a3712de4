/*
 * The notation guide page that PreScreenAltFactory creates for DialogType.NOTATION_GUIDE. Its
 * content is not in the sources; it is an empty page that the back press removes.
 */
package app.lesson2

import androidx.fragment.app.Fragment

class StoreItem : Fragment()
