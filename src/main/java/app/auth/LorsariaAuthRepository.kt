/*
 * The backend sign-in repository under the name the sign-in interactors use: BackendAuthRepository,
 * which sends LorsariaAuthRequest and reads LorsariaAuthResponse.
 */
package app.auth

typealias LorsariaAuthRepository = BackendAuthRepository
