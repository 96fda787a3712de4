/*
 * Hosts a page in a WebView under a top bar with a close button. Both the close button and system
 * back go through one action that steps back in page history before leaving the screen. The
 * WebView is created once by the AndroidView factory, which stores it in remembered state so the
 * back action can query its history.
 */
package app.subscription2

import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import logging.Logger

/**
 * Full-screen WebView that hosts an external URL.
 *
 * Presents a close button, handles back navigation intra-webview (dismissing
 * the screen only when there is no further history), and loads the page inside
 * a standard [WebViewClient] with JavaScript enabled.
 *
 * @param url The URL to load.
 * @param onBack Called when the user taps the close button or presses back
 *   while the WebView has no history to navigate backwards.
 */
@Composable
public fun WebViewScreen(url: String, onBack: () -> Unit) {
    // Kept in remembered state so the instance survives recomposition; it stays null until the
    // factory below runs.
    val webView = remember { mutableStateOf<WebView?>(null) }

    LaunchedEffect(Unit) {
        loadWebViewEffect(url)
    }

    // Until the factory has stored the WebView, back goes straight to onBack.
    val onBackAction = {
        webView.value?.let { webView ->
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                onBack()
            }
        } ?: onBack()
    }

    // Intercepts system back while this screen is composed, so back steps through page history
    // instead of leaving at once.
    BackHandler {
        onBackAction()
    }

    Column(
        modifier = Modifier.fillMaxSize().background(Color.White, RectangleShape),
        verticalArrangement = Arrangement.Top,
    ) {
        Box(modifier = Modifier.fillMaxWidth(1f).height(40.dp), contentAlignment = Alignment.TopStart) {
            // Shares onBackAction with system back, so tapping close also goes back a page
            // whenever history exists.
            IconButton(
                onClick = onBackAction,
                modifier = Modifier.align(Alignment.TopStart).padding(start = 8.dp, top = 2.dp, bottom = 2.dp),
            ) { closeIconButton() }
        }
        AndroidView(factory = { context ->
            WebView(context).apply {
                isFocusable = true
                isFocusableInTouchMode = true
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                settings.javaScriptEnabled = true
                webViewClient = WebViewClient()
                // The factory runs once per view, so a later change to url does not reload the
                // page here.
                loadUrl(url)
                webView.value = this
            }
        }, modifier = Modifier.fillMaxSize())
    }
}

/**
 * Runs once when the screen enters composition; the page itself is loaded by the WebView factory.
 */
private fun loadWebViewEffect(url: String) {
    Logger.debug("WebViewScreen load $url")
}
