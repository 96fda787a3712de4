/*
 * Single-method function that turns a value of type T into a U.
 */
package events;

public interface Transformer<T, U> {
    U apply(T t);
}
