/*
 * Parameter type with a nested Variant that offers three shared named constants; each Variant's
 * toString returns the name it was built with.
 */
package crypto2;

import keyspec.BaseParameters;

public final class KeyParameters extends BaseParameters {

    /**
     * Variant overrides neither equals nor hashCode, so it compares by identity: a new
     * Variant("TINK") is not equal to the TINK constant.
     */
    public static final class Variant {

        public static final Variant TINK = new Variant("TINK");

        public static final Variant CRUNCHY = new Variant("CRUNCHY");

        public static final Variant NO_PREFIX = new Variant("NO_PREFIX");

        public final String name;

        public Variant(String name) {
            this.name = name;
        }

        @Override
        public final String toString() {
            return this.name;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof KeyParameters)) {
            return false;
        }
        KeyParameters keyParameters = (KeyParameters) obj;
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        throw null;
    }
}
