/*
 * One result of a search, known by its id (CallbackLambda matches results by id).
 */
package app.search

class SearchResult(val id: String)
