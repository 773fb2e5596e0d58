/*
 * Shows a web page in a WebView that is built in code and added to the `web` container, loading
 * the URL passed in the "args" extra. The top title bar is shown only when a "class_name" extra is
 * present. Links open inside the same view. The back key steps back through the page history
 * before it leaves the screen, and onDestroy blanks, detaches and destroys the view.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity

import android.annotation.SuppressLint
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.norrovan.good.collecting.fuwushang.R
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil
import kotlinx.android.synthetic.main.activity_webview.*

class WebViewActivity : BaseActivity() {

    // The view is created in setupWebView and set back to null in onDestroy, so it only exists
    // between those two calls.
    private var webView: WebView? = null

    // 是否需要顶部标题
    @SuppressLint("SetJavaScriptEnabled")
    override fun setupWebView() {
        val className = intent.getStringExtra("class_name")
        // An empty or missing "class_name" hides the whole title bar, and any other value becomes
        // its title text.
        if (StringUtil.isEmpty(className)) {
            top_view.visibility = View.GONE
        } else {
            top_view.visibility = View.VISIBLE
            top_view.setTitleText(className)
        }
        webView = WebView(this)
        webView?.apply {
            settings.domStorageEnabled = true
            settings.javaScriptEnabled = true
            settings.blockNetworkImage = false
            // With this client, links that are followed stay in this WebView instead of being
            // handed to another app.
            webViewClient = UrlLoadingClient()
            web.addView(this)
            loadUrl(intent.getStringExtra("args"))
        }
    }

    class UrlLoadingClient : WebViewClient() {

        /**
         * The client loads the requested URL itself and returns true, so WebView skips its own
         * handling and the page changes only through this loadUrl call.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            view?.loadUrl(request?.url.toString())
            return true
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key pops the page history first, and only when there is no history does the
            // default handling close the activity.
            if (webView?.canGoBack()!!) {
                webView?.goBack()// 返回前一个页面
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 销毁Webview
     */
    override fun onDestroy() {
        // Teardown runs in this order: load a blank page, clear history, remove the view from its
        // parent, destroy it, then drop the reference.
        webView?.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        webView?.tag = null
        webView?.clearHistory()
        (webView?.parent as ViewGroup).removeView(webView)
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    override fun getLayoutId() = R.layout.activity_webview
}
