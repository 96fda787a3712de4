/*
 * The repository the screens build for backend sign-in: app.auth.BackendAuthRepository.
 */
package auth

typealias AccountAuthRepository = app.auth.BackendAuthRepository
