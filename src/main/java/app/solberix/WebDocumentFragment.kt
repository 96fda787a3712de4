/*
 * Shows a fixed web page in a WebView whose binding exists only between onCreateView and
 * onDestroyView.
 */
package app.solberix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import app.audio.ui.BaseFragment
import app.ui.binding.WebViewBinding

class WebDocumentFragment : BaseFragment() {

    var binding: WebViewBinding? = null

    /**
     * Relies on onCreateView having run first, since binding is dereferenced with !!; the client
     * is set before loading so the first page and later links both go through it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding!!.content as WebView).webViewClient = UrlLoadingWebViewClient()
        (binding!!.content as WebView).loadUrl("https://docs.example/document/d/app-notice/edit")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WebViewBinding.inflate(inflater, container)
        return binding!!.rootView as ConstraintLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the destroyed view hierarchy be released.
        binding = null
    }

    class UrlLoadingWebViewClient : WebViewClient() {
        /**
         * Returning true tells the WebView the navigation is handled here, and reloading the URL
         * in the same view keeps links inside it.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url != null && view != null) {
                view.loadUrl(url)
            }
            return true
        }
    }
}
