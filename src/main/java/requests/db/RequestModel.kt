/*
 * The request that a ResponseModel answers. Callers here only carry it along with the response.
 */
package requests.db

open class RequestModel
