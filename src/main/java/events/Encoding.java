/*
 * Names an encoding as a non-null string wrapper that is compared and hashed by that name.
 */
package events;

import B.L_2;

public final class Encoding {
    public final String name;

    public Encoding(String str) {
        // Rejecting null here lets equals and hashCode call methods on name without guarding.
        if (str == null) {
            throw new NullPointerException("name is null");
        }
        this.name = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Encoding)) {
            return false;
        }
        return this.name.equals(((Encoding) obj).name);
    }

    @Override
    public final int hashCode() {
        // XOR with a fixed constant keeps equal names hashing equal.
        return this.name.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return L_2.f(new StringBuilder("Encoding{name=\""), this.name, "\"}");
    }
}
