/*
 * Returns a new random UUID string each time it is invoked.
 */
package compose.backhandler

import java.util.UUID

/** Generates a random UUID string  */
object UuidGenerator : () -> String {
    override fun invoke(): String = UUID.randomUUID().toString()
}
