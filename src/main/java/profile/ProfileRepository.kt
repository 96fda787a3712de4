/*
 * The profile repository that third-party sign-in is handed alongside the auth and user
 * repositories. Sign-in itself reads nothing from it yet.
 */
package profile

class ProfileRepository
