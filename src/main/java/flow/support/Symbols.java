/*
 * Creates the two shared marker symbols, NULL and UNINITIALIZED, once, when the class is
 * initialised.
 */
package flow.support;

import internals.Symbol;

public final class Symbols {
    public static final Symbol nullSymbol;
    public static final Symbol uninitializedSymbol;

    static {
        Symbol symbol = new Symbol("NULL", 0);
        nullSymbol = symbol;
        Symbol symbol2 = new Symbol("UNINITIALIZED", 0);
        uninitializedSymbol = symbol2;
    }
}
