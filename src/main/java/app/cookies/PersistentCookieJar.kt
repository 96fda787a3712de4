/*
 * Bundles several roles behind one untyped value: an app event built from a name and attributes, a
 * ReentrantLock wrapper, a bridge that saves and loads cookies through a java.net.CookieManager, a
 * list holder, and callbacks that report success or failure to an o6.d_2. Which role works depends
 * on what value holds, because every override casts it, and a call that does not match throws
 * ClassCastException. Loading reads the CookieManager's headers for a URL and parses each Cookie
 * or Cookie2 header into name/value pairs, rebuilt as ig.j_2 objects scoped to that URL's domain.
 */
package app.cookies

import com.emarsys.core.api.ResponseErrorException
import com.google.android.gms.common.api.internal.o0_2
import ig.r_2
import java.io.IOException
import java.net.CookieManager
import java.util.Collections
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * The primary constructor accepts any value, for example a CookieManager for the cookie methods, a
 * List for e or an o6.d_2 for the callbacks.
 */
open class PersistentCookieJar(@JvmField val value: Any?) : AppEvent, T3.h_2, e7.c_2, ig.k_2, q6.a_2 {

    /**
     * The map always has eventName and gains eventAttributes only for a non-null, non-empty map,
     * so an empty attributes map leaves just the name.
     */
    constructor(eventName: String?, attributes: Map<*, *>?) : this(mutableMapOf<Any?, Any?>("eventName" to eventName)) {
        if (attributes != null && !attributes.isEmpty()) {
            (value as MutableMap<Any?, Any?>)["eventAttributes"] = attributes
        }
    }

    /**
     * Starts with an empty insertion-ordered set.
     */
    constructor() : this(LinkedHashSet<Any?>())

    /**
     * Holds a fresh ReentrantLock that lock and unlock act on.
     */
    constructor(i: Int) : this(ReentrantLock())

    /**
     * Negative input gives 0 and anything else gives -1, so a(-5) is 0 and a(0) is -1.
     */
    override fun a(l: Long): Int {
        return if (l < 0L) 0 else -1
    }

    /**
     * Reports failure by passing the cause as the second argument of o0_2, with null first.
     */
    override fun b(id: String, cause: Exception) {
        (value as o6.d_2).a(o0_2(null, cause))
    }

    /**
     * Passes whether i is zero to F9.b_2.b, then returns 0 in every case.
     */
    override fun c(i: Int): Long {
        F9.b_2.b(i == 0)
        return 0L
    }

    /**
     * Turns each cookie into a header string with a(true) and stores them all under Set-Cookie for
     * url.j(); an element that is not an ig.j_2 throws ClassCastException.
     */
    override fun d(url: r_2, list: List<*>) {
        val cookieStrings = ArrayList<String>()
        for (cookie in list) {
            cookieStrings.add((cookie as ig.j_2).a(true))
        }
        val headers: Map<String, List<String>> = mapOf("Set-Cookie" to cookieStrings)
        try {
            (value as CookieManager).put(url.j(), headers)
        } catch (e: IOException) {
            // The log shows the URL reduced through i("/..."), and the IOException is not
            // rethrown, so the cookies are not saved.
            val redacted = url.i("/...")!!
            qg.h_2.i(5, "Saving cookies failed for $redacted", e)
        }
    }

    /**
     * Non-negative l returns the held list and negative l an empty list, so e(-1) is empty.
     */
    override fun e(l: Long): List<*> {
        return if (l >= 0L) value as List<*> else Collections.emptyList<Any?>()
    }

    /**
     * Asks the CookieManager with no request headers, and on IOException logs and returns the
     * empty list.
     */
    override fun f(url: r_2): List<*> {
        var cookies: List<*> = emptyList<Any?>()
        val cookieHeaders = try {
            (value as CookieManager).get(url.j(), emptyMap<String, List<String>>())
        } catch (e: IOException) {
            val redacted = url.i("/...")!!
            qg.h_2.i(5, "Loading cookies failed for $redacted", e)
            return cookies
        }
        // Stays null unless some Cookie or Cookie2 key has a header, in which case the final list
        // is unmodifiable even when no pair is kept.
        var result: ArrayList<ig.j_2>? = null
        for ((key, headers) in cookieHeaders) {
            // The key match ignores case, so COOKIE counts too, while every other header is
            // skipped.
            if (!"Cookie".equals(key, ignoreCase = true) && !"Cookie2".equals(key, ignoreCase = true)) {
                continue
            }
            if (!headers.isEmpty()) {
                for (header in headers) {
                    if (result == null) {
                        result = ArrayList()
                    }
                    // Splits the header into name=value pairs separated by ';' or ','
                    val parsed = ArrayList<ig.j_2>()
                    val length = header.length
                    var pos = 0
                    while (pos < length) {
                        // pairEnd marks where the current pair stops and equalsSign where its name
                        // ends within it.
                        val pairEnd = jg.g_2.d(header, pos, length, ";,")
                        val equalsSign = jg.g_2.c(header, '=', pos, pairEnd)
                        val name = jg.g_2.n(pos, equalsSign, header)
                        // Names starting with a dollar sign are dropped, but parsing still moves
                        // on to the next pair.
                        if (!name.startsWith("\$")) {
                            // A pair with no equals sign gets an empty value, so "a" yields name a
                            // and value "".
                            var cookieValue = if (equalsSign < pairEnd) {
                                jg.g_2.n(equalsSign + 1, pairEnd, header)
                            } else {
                                ""
                            }
                            // Strips one pair of surrounding quotes, so "\"x\"" becomes x, while a
                            // lone quote of length 1 is left as it is.
                            if (cookieValue.startsWith("\"") && cookieValue.endsWith("\"") && cookieValue.length >= 2) {
                                cookieValue = cookieValue.substring(1, cookieValue.length - 1)
                            }
                            val builder = ig.j_2.a_2()
                            // These checks throw IllegalArgumentException, which is not caught
                            // here, so one untrimmed pair aborts the whole load.
                            if (name.trim() != name) {
                                throw IllegalArgumentException("name is not trimmed")
                            }
                            builder.a = name
                            if (cookieValue.trim() != cookieValue) {
                                throw IllegalArgumentException("value is not trimmed")
                            }
                            builder.b = cookieValue
                            val domain = url.d
                            // The domain is canonicalized from the request URL, and a null result
                            // throws instead of dropping the cookie.
                            val canonicalDomain = E.d_2.o(domain)
                                ?: throw IllegalArgumentException("unexpected domain: $domain")
                            builder.c = canonicalDomain
                            val builderName = builder.a ?: throw NullPointerException("builder.name == null")
                            val builderValue = builder.b ?: throw NullPointerException("builder.value == null")
                            val builderDomain = builder.c ?: throw NullPointerException("builder.domain == null")
                            // Every parsed cookie gets the fixed expiry 253402300799999L, the path
                            // "/" and false for all four flags.
                            parsed.add(ig.j_2(builderName, builderValue, 253402300799999L, builderDomain, "/", false, false, false, false))
                        }
                        // Skips the separator so the next pair starts just after it; past the end
                        // the loop stops.
                        pos = pairEnd + 1
                    }
                    result.addAll(parsed)
                }
            }
        }
        if (result != null) {
            cookies = Collections.unmodifiableList(result)
        }
        return cookies
    }

    /**
     * Reports success by passing responseModel.e as the first argument of o0_2, with null second.
     */
    override fun g(id: String, responseModel: X6.c_2) {
        (value as o6.d_2).a(o0_2(responseModel.e, null))
    }

    /**
     * Only the event constructor's map passes this cast, since mutableMapOf yields a
     * LinkedHashMap.
     */
    override fun getData(): Map<*, *> {
        return value as LinkedHashMap<*, *>
    }

    override fun h(): Int {
        return 1
    }

    /**
     * Wraps fields a, b and e of the response model in a ResponseErrorException and reports it as
     * the failure argument.
     */
    override fun i(id: String, responseModel: X6.c_2) {
        val error = ResponseErrorException(responseModel.a, responseModel.b, responseModel.e)
        (value as o6.d_2).a(o0_2(null, error))
    }

    override fun getType(): String {
        return "log_app_event"
    }

    override fun lock() {
        (value as Lock).lock()
    }

    /**
     * As with any ReentrantLock, unlocking from a thread that does not hold it throws
     * IllegalMonitorStateException.
     */
    override fun unlock() {
        (value as Lock).unlock()
    }
}
