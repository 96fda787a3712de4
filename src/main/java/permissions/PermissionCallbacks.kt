/*
 * The learn path names the microphone rationale step PermissionCallbacks; it is PermissionHandler.
 */
package permissions

typealias PermissionCallbacks = PermissionHandler
