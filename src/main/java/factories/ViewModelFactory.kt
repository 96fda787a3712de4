/*
 * A ViewModelProvider.Factory that builds the requested view model with the given function, so a
 * screen can hand its own dependencies to a view model's constructor.
 */
package factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(private val initializer: () -> Any) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = initializer() as T
}
