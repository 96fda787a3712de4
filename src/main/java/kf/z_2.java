/*
 * Holds ten immutable settings, three of which are links to other z_2 instances. A bit mask in the
 * constructor chooses which arguments are replaced by defaults. k is a shared instance built on
 * top of an all-defaults base.
 */
package kf;

public final class z_2 {


    public static final z_2 k;
    public final boolean a;
    public final boolean b;
    public final boolean c;
    public final boolean d;
    public final boolean e;
    public final z_2 f;
    public final boolean g;
    public final z_2 h;
    public final z_2 i;
    public final boolean j;

    // Each set bit of defaults replaces the matching argument with its default value.
    public z_2(boolean enabled, boolean active, boolean strict, boolean debug, boolean silent, z_2 parent, boolean sampled, z_2 fallback, z_2 overflow, boolean locked, int defaults) {
        super();
        boolean enabledValue;
        if ((defaults & 1) != 0) {
            enabledValue = true;
        } else {
            enabledValue = enabled;
        }

        boolean activeValue;
        if ((defaults & 2) != 0) {
            activeValue = true;
        } else {
            activeValue = active;
        }

        boolean strictValue;
        if ((defaults & 4) != 0) {
            strictValue = false;
        } else {
            strictValue = strict;
        }

        boolean debugValue;
        if ((defaults & 8) != 0) {
            debugValue = false;
        } else {
            debugValue = debug;
        }

        boolean silentValue;
        if ((defaults & 16) != 0) {
            silentValue = false;
        } else {
            silentValue = silent;
        }

        z_2 parentValue;
        if ((defaults & 32) != 0) {
            parentValue = null;
        } else {
            parentValue = parent;
        }

        boolean sampledValue;
        if ((defaults & 64) != 0) {
            sampledValue = true;
        } else {
            sampledValue = sampled;
        }

        z_2 fallbackValue;
        if ((defaults & 128) != 0) {
            // fallback and overflow default to the resolved parent, not to the parent argument, so
            // parent must be settled first. When bit 32 is also set, both become null.
            fallbackValue = parentValue;
        } else {
            fallbackValue = fallback;
        }

        z_2 overflowValue;
        if ((defaults & 256) != 0) {
            overflowValue = parentValue;
        } else {
            overflowValue = overflow;
        }

        boolean lockedValue;
        if ((defaults & 512) != 0) {
            lockedValue = false;
        } else {
            lockedValue = locked;
        }

        this.a = enabledValue;
        this.b = activeValue;
        this.c = strictValue;
        this.d = debugValue;
        this.e = silentValue;
        this.f = parentValue;
        this.g = sampledValue;
        this.h = fallbackValue;
        this.i = overflowValue;
        this.j = lockedValue;
    }

    static {
        // 1023 sets all ten bits, so every argument is ignored. a, b and g become true, parent,
        // fallback and overflow become null, and the other flags become false.
        z_2 base = new z_2(false, false, false, false, false, null, false, null, null, false, 1023);
        // 988 sets every bit except 1, 2 and 32. So a and b take the false arguments and parent is
        // base, while g becomes true and both fallback and overflow default to base.
        k = new z_2(false, false, false, false, false, base, false, null, null, false, 988);
    }
}
