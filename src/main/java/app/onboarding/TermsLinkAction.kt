/*
 * When invoked, opens the terms page in the browser.
 */
package app.onboarding

import android.content.Intent
import android.net.Uri

class TermsLinkAction(
    val viewModel: OnboardingFragment
) : () -> Unit {
    override fun invoke() {
        viewModel.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/terms")))
    }
}
