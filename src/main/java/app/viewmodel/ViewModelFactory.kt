/*
 * The factory that builds a view model with a given function; see factories.ViewModelFactory.
 */
package app.viewmodel

typealias ViewModelFactory = factories.ViewModelFactory
