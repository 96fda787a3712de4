/*
 * Declares twelve protobuf extension descriptors, each tying an extra field to one of the mf
 * message types, and passes them all to a registry in one call. The u_2 constant sets each field's
 * wire type, and the List value types mark which extensions hold several a_2 messages. Field
 * numbers repeat across different extended types, which protobuf allows because extension numbers
 * are scoped per extended message.
 */
package melvotix;

import java.util.List;

import mf.a_2;
import mf.b_2;
import mf.c_2;
import mf.f_2;
import mf.h_2;
import mf.k_2;
import mf.m_2;
import mf.p_2;
import mf.r_2;
import mf.t_2;

import sf.e_2;
import sf.g_2;
import sf.u_2;

public final class MessageExtensions {
    /**
     * Integer field number 151 on k_2, typed INT32, with 0 passed as its default argument.
     */
    public static final g_2.e_2<k_2, Integer> countExtension = g_2.i(k_2.y, 0, null, 151, u_2.INT32, Integer.class);
    public static final g_2.e_2<b_2, List<a_2>> sectionExtension = g_2.h(b_2.X, a_2.u, 150, u_2.MESSAGE, a_2.class);
    public static final g_2.e_2<c_2, List<a_2>> nestedSectionExtension = g_2.h(c_2.w, a_2.u, 150, u_2.MESSAGE, a_2.class);
    public static final g_2.e_2<h_2, List<a_2>> stepExtension = g_2.h(h_2.I, a_2.u, 150, u_2.MESSAGE, a_2.class);
    public static final g_2.e_2<m_2, List<a_2>> itemExtension = g_2.h(m_2.I, a_2.u, 150, u_2.MESSAGE, a_2.class);
    /**
     * m_2 carries four extensions, so each needs its own number here: 150, 152, 153 for a_2 lists
     * and 151 for the style.
     */
    public static final g_2.e_2<m_2, List<a_2>> itemAltExtension = g_2.h(m_2.I, a_2.u, 152, u_2.MESSAGE, a_2.class);
    public static final g_2.e_2<m_2, List<a_2>> itemTimedExtension = g_2.h(m_2.I, a_2.u, 153, u_2.MESSAGE, a_2.class);
    /**
     * Unlike the others, this field holds a single a_2.b_2.c_2 message, with D passed in both
     * default-value positions.
     */
    public static final g_2.e_2<m_2, a_2.b_2.c_2> styleExtension = g_2.i(m_2.I, a_2.b_2.c_2.D, a_2.b_2.c_2.D, 151, u_2.MESSAGE, a_2.b_2.c_2.class);
    public static final g_2.e_2<f_2, List<a_2>> groupExtension = g_2.h(f_2.u, a_2.u, 150, u_2.MESSAGE, a_2.class);
    public static final g_2.e_2<t_2, List<a_2>> entryExtension = g_2.h(t_2.z, a_2.u, 150, u_2.MESSAGE, a_2.class);
    public static final g_2.e_2<p_2, List<a_2>> clipExtension = g_2.h(p_2.H, a_2.u, 150, u_2.MESSAGE, a_2.class);
    public static final g_2.e_2<r_2, List<a_2>> trackExtension = g_2.h(r_2.A, a_2.u, 150, u_2.MESSAGE, a_2.class);

    /**
     * Passes every descriptor above, in declaration order, to registry.a; a descriptor left out
     * here is never passed to the registry.
     */
    public static void registerAllExtensions(e_2 registry) {
        registry.a(countExtension);
        registry.a(sectionExtension);
        registry.a(nestedSectionExtension);
        registry.a(stepExtension);
        registry.a(itemExtension);
        registry.a(itemAltExtension);
        registry.a(itemTimedExtension);
        registry.a(styleExtension);
        registry.a(groupExtension);
        registry.a(entryExtension);
        registry.a(clipExtension);
        registry.a(trackExtension);
    }
}
