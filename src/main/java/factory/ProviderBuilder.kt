/*
 * A ViewModelProvider.Factory built from a creator function; the class is
 * factories.ViewModelFactory.
 */
package factory

typealias ProviderBuilder = factories.ViewModelFactory
