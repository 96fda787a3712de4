/*
 * The repository the screens build for backend sign-in: BackendAuthRepository.
 */
package app.auth

typealias AccountAuthRepository = BackendAuthRepository
