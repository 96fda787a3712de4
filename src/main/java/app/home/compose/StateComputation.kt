/*
 * Evaluates one of eleven no-argument computations on a single nullable target, chosen by kind. It
 * returns the computed value, or Unit for branches that only cause effects. Each branch casts
 * target to the type it needs, so kind and target must be paired correctly when the object is
 * built.
 */
package app.home.compose

import androidx.compose.runtime.MutableState
import app.onboarding.AgeSpanNavigationAction
import app.calibration.TunerRouteAction
import app.lesson2.LessonFragment
import com.lorsaria.amped.home.ui_models.BundleSectionUIModel
import com.lorsaria.amped.networking.networking.user.model.UserProfile

class StateComputation(
    val target: Any?,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // A null profile or a null username becomes an empty string before the call.
        0 -> Wf.G_2.h(
            (target as UserProfile?)?.profileUsername.orEmpty(),
            E0.C1_2.a,
        )
        1 -> {
            (target as (Boolean) -> Unit)(false)
        }
        2 -> {
            // Inherited callable members are grouped by name and by whether they are functions,
            // and overrides are generated for each group.
            val externalResolver = target as Bf.f_2
            val selfExternalResolvers = externalResolver.h()
            // This list is shared by every group call through the Bf.e_2 wrapper, and it is only
            // read at the end, after all groups have been processed.
            val listExternalResolvers = ArrayList<Se.k_2>(3)
            val declarations = ArrayList<Any?>()
            externalResolver.b.i().n().forEach {
                declarations.addAll(Bf.l_2.a_2.a(it.o(), null, 3))
            }
            // For a name with one Se.u_2 declaration and one other declaration, two calls are
            // made: the Se.u_2 group gets the self resolvers with that name, and the other group
            // gets an empty list.
            declarations.filterIsInstance<Se.b_2>().groupBy { it.getName() }.forEach { (name, list) ->
                list.groupBy { it is Se.u_2 }.forEach { (externalDeclarations, internalDeclarations) ->
                    val extraExternals = if (externalDeclarations) {
                        selfExternalResolvers.filter { it.getName() == name }
                    } else {
                        emptyList()
                    }

                    uf.l_2.e.h(
                        name,
                        internalDeclarations,
                        extraExternals,
                        externalResolver.b,
                        Bf.e_2(listExternalResolvers, externalResolver),
                    )
                }
            }
            // The result lists the resolver's own entries first, followed by whatever A1.M_2.e
            // returns for the collected list.
            selfExternalResolvers + A1.M_2.e(listExternalResolvers)
        }
        3 -> target as BundleSectionUIModel
        4 -> {
            (target as AgeSpanNavigationAction).invoke()
        }
        5 -> {
            (target as TunerRouteAction).invoke()
        }
        6 -> {
            (target as Ve.F_2).i0(Pe.m_2.i).o()
        }
        7 -> {
            (target as MutableState<Boolean>).value = false
        }
        8 -> {
            val fragment = target as LessonFragment
            LessonFragment.logDebugInfoAndRecord(fragment, C0.G_2(fragment, 2))
        }
        // Any Number held in the value is returned as a Float.
        9 -> ((target as h5.b_2).value as Number).toFloat()
        else -> {
            val local = x0.C1_2.b_4
            val node = target as x0.i0_2
            // There are three outcomes. When the lookup is null, an existing H is passed to O1.
            // When the lookup is non-null and H is still null, a new object is built, passed to N1
            // and stored in H. When both are non-null, nothing changes.
            if (q1.i_2.a(node, local) == null) {
                node.H?.let(node::O1)
            } else if (node.H == null) {
                val producer = x0.h0_2(node)
                val sourceInformation = C0.G_2(node, 5)
                val placeReuse = A0.v_2.a
                val onEnter = A0.z_2.a
                val isDeactivated = node.E
                val isReleasing = node.F
                val isReusing = node.D
                // A0.z_2.a decides which of the two constructors is used; both take the same
                // reusing, deactivated and releasing flags, producer and source information.
                val ripple = if (onEnter) {
                    A0.d_2(isReusing, isDeactivated, isReleasing, producer, sourceInformation)
                } else {
                    A0.c_2(isReusing, isDeactivated, isReleasing, producer, sourceInformation)
                }
                node.N1(ripple)
                node.H = ripple
            }
            Unit
        }
    }
}
