/*
 * The factory that builds a view model with a given function; see factories.ViewModelFactory.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider

class ProviderBuilder(viewModelProvider: () -> Any) : ViewModelProvider.Factory by factories.ViewModelFactory(viewModelProvider)
