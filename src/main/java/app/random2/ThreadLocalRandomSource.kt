/*
 * Serves every request from the calling thread's ThreadLocalRandom, so instances hold no state of
 * their own.
 */
package app.random2

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : Ge.a_2() {
    override fun f(origin: Int, bound: Int) =
        ThreadLocalRandom.current().nextInt(origin, bound)

    /**
     * The result lies in the range from 0 inclusive to 1 exclusive.
     */
    override fun c() = ThreadLocalRandom.current().nextDouble(1.0)

    override fun g(): Random = ThreadLocalRandom.current()
}
