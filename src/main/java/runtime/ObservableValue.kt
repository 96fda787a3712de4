/*
 * A value whose reads can be observed; ListenerNotifier reads it after notifying.
 */
package runtime

interface ObservableValue<T> {
    val value: T
}
