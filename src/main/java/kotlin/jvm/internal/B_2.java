/*
 * Represents a property reference. Bit 1 of flags is passed to the superclass as a boolean, and
 * bit 2 sets a. When a is set, compute returns this object, getReflected throws, and toString uses
 * the plain fallback text.
 */
package kotlin.jvm.internal;

public abstract class B_2 extends c_2 implements Je.l_2 {
    // Set when the reference points to a synthetic Java property.
    public final boolean a;

    public B_2() {
        this.a = false;
    }

    public B_2(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, (flags & 1) == 1);
        // Example: flags 3 gives true to the superclass and sets a, while flags 1 leaves a false.
        this.a = (flags & 2) == 2;
    }

    @Override
    public final Je.c_2 compute() {
        return a ? this : super.compute();
    }

    @Override
    public final Je.l_2 getReflected() {
        if (a) {
            throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties. Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980");
        }
        return (Je.l_2) super.getReflected();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof B_2) {
            c_2 that = (B_2) obj;
            return getOwner().equals(that.getOwner()) && getName().equals(that.getName()) && getSignature().equals(that.getSignature()) && m_2.a(getBoundReceiver(), that.getBoundReceiver());
        }
        // For another Je.l_2 that is not a B_2, equality is decided against the computed reflected
        // form.
        if (obj instanceof Je.l_2) {
            return obj.equals(compute());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The receiver is left out of the hash. Equal references still hash alike, because equals
        // also requires the same owner, name and signature.
        return (((getOwner().hashCode() * 31) + getName().hashCode()) * 31) + getSignature().hashCode();
    }

    @Override
    public final String toString() {
        Je.c_2 reflected = compute();
        if (reflected != this) {
            return reflected.toString();
        }
        return "property " + getName() + " (Kotlin reflection is not available)";
    }

}
