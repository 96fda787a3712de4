/*
 * The backend's auth calls, declared in app.auth.AuthApi.
 */
package api

typealias BackendAuthApi = app.auth.AuthApi
