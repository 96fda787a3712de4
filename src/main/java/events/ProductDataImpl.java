/*
 * Value class for a nullable product id, equal to any ProductData that reports the same id.
 */
package events;

public final class ProductDataImpl extends ProductData {
    public final Integer productId;

    public ProductDataImpl(Integer num) {
        this.productId = num;
    }

    @Override
    public final Integer getProductId() {
        return this.productId;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ProductData) {
            Integer num = this.productId;
            Integer productId = ((ProductData) object).getProductId();
            // Two null ids count as equal, and a null id never equals a non-null one.
            if (num == null) {
                if (productId == null) {
                    return true;
                }
            } else {
                if (num.equals(productId)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Integer num = this.productId;
        // A null id hashes as 1000003. An id of 5 gives 5 ^ 1000003 = 1000006, flipping only the
        // low bits.
        return (num == null ? 0 : num.hashCode()) ^ 1000003;
    }

    @Override
    public final String toString() {
        return "ProductData{productId=" + this.productId + "}";
    }
}
