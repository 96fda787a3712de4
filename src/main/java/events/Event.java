/*
 * Abstract event with an optional code, a typed payload, a priority and product data.
 */
package events;

public abstract class Event<T> {
    public abstract Integer getCode();

    public abstract T getPayload();

    public abstract Priority getPriority();

    public abstract ProductData getProductData();
}
