/*
 * Base of the saved-argument holders: a bundle and the key its value is stored under.
 */
package bundles

import android.os.Bundle

abstract class KeyedBundle(val bundle: Bundle, val key: String)
