/*
 * Immutable Event whose code is always null, holding a required payload, a priority and optional
 * product data, with value-based equality and hashing.
 */
package events;

public final class EventImpl<T> extends Event<T> {
    public final T payload;
    public final Priority priority;
    public final ProductDataImpl productData;

    /**
     * Only the payload is null-checked. priority is dereferenced by equals and hashCode, while
     * productData may stay null.
     */
    public EventImpl(Object t, Priority priority, ProductDataImpl productDataImpl) {
        if (t == null) {
            throw new NullPointerException("Null payload");
        }
        this.payload = (T) t;
        this.priority = priority;
        this.productData = productDataImpl;
    }

    @Override
    public final Integer getCode() {
        return null;
    }

    @Override
    public final T getPayload() {
        return this.payload;
    }

    @Override
    public final Priority getPriority() {
        return this.priority;
    }

    @Override
    public final ProductData getProductData() {
        return this.productData;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof Event) {
            Event event = (Event) object;
            // Matches any Event, not only EventImpl, when its code is null and its payload and
            // priority are equal. productData must then be either null on both sides or equal.
            if (event.getCode() == null && this.payload.equals(event.getPayload()) && this.priority.equals(event.getPriority())) {
                ProductDataImpl productDataImpl = this.productData;
                if (productDataImpl == null) {
                    if (event.getProductData() == null) {
                        return true;
                    }
                } else if (productDataImpl.equals(event.getProductData())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from the constant 1000003 * 1000003, then repeatedly multiplies by 1000003 and
        // XORs in the payload and priority hashes, wrapping on int overflow. A null productData
        // adds 0, which matches how equals treats two nulls.
        int hashCode = ((1000003 * 1000003 ^ this.payload.hashCode()) * 1000003 ^ this.priority.hashCode()) * 1000003;
        ProductDataImpl productDataImpl = this.productData;
        return (productDataImpl == null ? 0 : productDataImpl.hashCode()) ^ hashCode;
    }

    @Override
    public final String toString() {
        return "Event{code=null, payload=" + this.payload + ", priority=" + this.priority + ", productData=" + this.productData + "}";
    }
}
