/*
 * Abstract source of a product id, which implementations may leave null.
 */
package events;

public abstract class ProductData {
    public abstract Integer getProductId();
}
