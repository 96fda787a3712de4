/*
 * Creates a new SagaRepository each time it is invoked as a function.
 */
package app.solberix

import app.data.SagaRepository

internal object SagaRepositoryFactory : () -> SagaRepository {
    override fun invoke(): SagaRepository = SagaRepository()
}
