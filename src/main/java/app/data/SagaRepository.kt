/*
 * The song saga's favourites holder (the user API its favourites sync pushes through), as
 * SagaRepositoryFactory creates it for the saga's view model.
 */
package app.data

typealias SagaRepository = favorites.FavoritesRepositoryHolder
