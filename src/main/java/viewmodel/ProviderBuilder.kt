/*
 * The factory that builds a view model with a given function; see factories.ViewModelFactory.
 */
package viewmodel

typealias ProviderBuilder = factories.ViewModelFactory
