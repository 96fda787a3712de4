/*
 * Shows a fixed guide document in a WebView: onCreateView inflates and keeps the binding,
 * onViewCreated installs InAppWebViewClient and loads the page, and w clears the binding.
 */
package app.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import app.audio.ui.BaseFragment
import app.ui.binding.WebViewBinding

class GuideDocFragment : BaseFragment() {

    var binding: WebViewBinding? = null

    /**
     * Relies on onCreateView having set binding; the !! throws if this runs after w has cleared
     * it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding!!.content as WebView).webViewClient = InAppWebViewClient()
        (binding!!.content as WebView).loadUrl("https://docs.google.com/document/d/1I2THSmyMrXCTYS8gIal12LpVo3Luj9WdmYXAxnhHu8I/edit")
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = WebViewBinding.inflate(inflater, container)
        return binding!!.rootView
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    class InAppWebViewClient : WebViewClient() {
        /**
         * Returning true after loading the URL itself keeps every followed link inside this same
         * WebView.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url != null && view != null) {
                view.loadUrl(url)
            }

            return true
        }
    }
}
