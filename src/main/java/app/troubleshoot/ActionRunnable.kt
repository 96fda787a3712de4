/*
 * Packs three unrelated Runnable behaviours into one class. The mota code decides how initialMota
 * is cast and used. A caller that pairs a code with the wrong payload type gets a
 * ClassCastException in run().
 */
package app.troubleshoot

import f4.j_2
import g8.w_2
import fensatix.a_2

/**
 * Runs one of several actions, selected by [mota]:
 * 0 invokes a function, 1 calls into a player object, any other value stores a string.
 */
class ActionRunnable(private val initialMota: Any, private val mota: Int): Runnable {
    /**
     * Lambda-only constructor that always selects code 0. The dialog fragment uses it to wrap its
     * fade-out end action.
     */
    constructor(action: () -> Unit) : this(action, 0)
    override fun run() {
        when (mota) {
            0 -> (initialMota as () -> Unit).invoke()
            1 -> (initialMota as j_2).k()
            else -> {
                val value = initialMota as String
                // The whole write is skipped when a_2.b returns true for w_2.
                if (!a_2.b(w_2::class.java)) {
                    try {
                        // w_2.a.b() is called only while w_2.d holds false.
                        if (!w_2.d.get()) {
                            w_2.a.b()
                        }
                        // If w_2.c is null, the throw lands in the catch below and goes to a_2.a
                        // instead of escaping run().
                        val sharedPreferences = w_2.c
                            ?: throw UninitializedPropertyAccessException(
                                "lateinit property sharedPreferences has not been initialized"
                            )
                        // apply() commits in the background and reports no result.
                        sharedPreferences.edit()
                            .putString(
                                "com.facebook.appevents.UserDataStore.internalUserData",
                                value
                            )
                            .apply()
                    } catch (th: Throwable) {
                        a_2.a(w_2::class.java, th)
                    }
                }
            }
        }
    }
}
