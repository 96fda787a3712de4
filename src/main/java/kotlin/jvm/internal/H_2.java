/*
 * Chooses the factory in a when the class loads. It prefers a V_2 created by reflection and falls
 * back to a plain I_2 when creation or the cast fails. b is a shared empty array.
 */
package kotlin.jvm.internal;

import Me.V_2;

public final class H_2 {
    public static final Je.d_2[] b;
    public static final I_2 a;

    static {
        I_2 _factory = null;
        try {
            // Never taken; keeps the ClassNotFoundException handler valid.
            if (false) {
                throw (ClassNotFoundException) null;
            }
            Class<?> factoryClass = V_2.class;
            _factory = (I_2) factoryClass.newInstance();
        } catch (ClassCastException e) {
        } catch (ClassNotFoundException e) {
        } catch (InstantiationException e) {
        } catch (IllegalAccessException e) {
        }
        // Every caught failure leaves _factory null, so a is never null.
        if (_factory == null) {
            _factory = new I_2();
        }
        a = _factory;
        b = new Je.d_2[0];
    }



}
