/*
 * Holds a SharingStarted strategy that starts sharing at once, plus static helpers that unpack or
 * round rectangles, double a 16-byte block and resume a continuation with a cancellable task's
 * final result. The Suppress line lets the file call internal kotlinx.coroutines members, which
 * resumeDispatched uses for thread-context handling.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.shared

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntRect
import app.binding.ConstraintBindingBase
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion

public class SharingStrategy(
    @JvmField public val kind: Int
) : ConstraintBindingBase, SharingStarted {

    /**
     * Emits START once and never STOP, ignoring subscriptionCount, so sharing begins on collection
     * and keeps running even with no subscribers.
     */
    override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> = flowOf(SharingCommand.START)

    public override fun toString(): String {
        // Only kind 4 gets the Eagerly label; every other kind prints the default Object text.
        return if (this.kind != 4) super.toString() else "SharingStarted.Eagerly"
    }

    public companion object {
        /** Builds a rect from a packed (x, y) offset and a packed (width, height) size. */
        @JvmStatic
        public fun unpackRect(offset: Long, size: Long): IntRect {
            // The high 32 bits hold x (or width) and the low 32 bits hold y (or height); offset
            // (10 shl 32) or 20 with size (30 shl 32) or 40 gives IntRect(10, 20, 40, 60).
            val left: Int = (offset shr 32).toInt()
            val top: Int = (offset and 0xFFFFFFFFL).toInt()
            return IntRect(left, top, (size shr 32).toInt() + left, (size and 0xFFFFFFFFL).toInt() + top)
        }

        /** Shifts a 16-byte block left by one bit, folding the carried-out top bit back in with 0x87. */
        @JvmStatic
        public fun gfDouble(block: ByteArray): ByteArray {
            require(block.size == 16) { "value must be a block."}
            var copyOf: ByteArray = ByteArray(16)
            for (i in 0..<16) {
                // Narrowing after the Int shift drops each byte's old top bit; the next line pulls
                // in the top bit of the following byte, so the block shifts as one number.
                copyOf[i] = block[i].toInt().shl(1).toByte()
                if (i < 15) {
                    copyOf[i] = (copyOf[i].toInt() or (block[i.inc()].toInt() shr 7 and 1)).toByte()
                }
            }
            // block[0] shr 7 is -1 when its top bit is set and 0 otherwise, so masking with 135
            // (0x87) xors 0x87 into the last byte only when the first byte is 0x80 or above.
            copyOf[15] = (copyOf[15].toInt() xor (block[0].toInt() shr 7).and(135).toByte().toInt()).toByte()
            return copyOf
        }

        @JvmStatic
        public fun isOneOrTwo(i: Int): Boolean = i == 1 || i == 2

        /**
         * Converts the task's state into a failure if it holds an exception, else a success. With
         * resumeMode true, cont must be a DispatchedContinuation, and its inner continuation is
         * resumed on the calling thread under its context's thread elements; false resumes cont
         * directly.
         */
        @JvmStatic
        public fun resumeDispatched(task: CancellableContinuationImpl<*>, cont: Continuation<*>, resumeMode: Boolean) {
            val state = task.state
            var exception: Throwable? = task.getExceptionalResult(state)
            val result: Result<Any?> = if (exception != null) Result.failure(exception) else Result.success(
                task.getSuccessfulResult<Any?>(state)
            )
            if (resumeMode) {
                val dispatched = cont as DispatchedContinuation<*>
                val continuation = dispatched.continuation
                val context: CoroutineContext = continuation.context
                val updateThreadContext = updateThreadContext(context, dispatched.countOrElement)
                val threadElements = if (updateThreadContext !== NO_THREAD_ELEMENTS) {
                    continuation.updateUndispatchedCompletion(context, updateThreadContext)
                } else {
                    null
                }
                try {
                    (continuation as Continuation<Any?>).resumeWith(result)
                    return
                } finally {
                    // Runs even if resumeWith throws; the prior thread state is restored unless an
                    // undispatched completion exists and its clearThreadContext returns false.
                    if (threadElements == null || threadElements.clearThreadContext()) {
                        restoreThreadContext(context, updateThreadContext)
                    }
                }
            } else {
                (cont as Continuation<Any?>).resumeWith(result)
                return
            }
        }

        /**
         * Math.round rounds each edge half toward positive infinity, so 1.5 becomes 2 and -1.5
         * becomes -1.
         */
        @JvmStatic
        public fun roundToRect(dRect: Rect): IntRect {
            return IntRect(
                Math.round(dRect.left),
                Math.round(dRect.top),
                Math.round(dRect.right),
                Math.round(dRect.bottom)
            )
        }
    }
}
