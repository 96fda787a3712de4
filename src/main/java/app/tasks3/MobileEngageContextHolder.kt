/*
 * Holds a request context, fixed when the holder is built.
 */
package app.tasks3

import com.emarsys.mobileengage.MobileEngageRequestContext

class MobileEngageContextHolder(mobileEngageRequestContext: MobileEngageRequestContext) {
    val requestContext: MobileEngageRequestContext = mobileEngageRequestContext
}
