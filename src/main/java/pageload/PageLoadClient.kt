/*
 * A WebViewClient that reports each finished page load to its listener through the shared
 * HandlerSet.
 */
package pageload

import android.webkit.WebView
import android.webkit.WebViewClient
import app.threading.HandlerSet
import listeners.PageLoadListener

class PageLoadClient(
    val listener: PageLoadListener,
    val concurrentHandlerHolder: HandlerSet,
) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // Posting defers the dispatch to mainHandler's queue instead of running it inside
        // onPageFinished.
        concurrentHandlerHolder.mainHandler.post(DeferredTask(kind = 0, target = this))
    }
}
