/*
 * Abstract product type whose only subclass shown is the singleton DefaultProduct.
 */
package app.billing;

public abstract class ProductHolder {

    public static final class DefaultProduct extends ProductHolder {
        public static final DefaultProduct INSTANCE;

        static {
            // Reading SubscriptionType.Companion forces SubscriptionType to initialize before
            // INSTANCE is created.
            SubscriptionType.Companion companion = SubscriptionType.Companion;
            INSTANCE = new DefaultProduct();
        }
    }
}
