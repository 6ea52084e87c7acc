/*
 * Loads a rich-text HTML fragment into a transparent DWebView tied to the given fragment. Links
 * with an http or https scheme stay in the WebView. Any other scheme is handed to the system as an
 * ACTION_VIEW intent started from the fragment. An appended script makes each img element call the
 * bridge's openWebImage handler with its src.
 */
package app.webview

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import com.gh.zqzs.common.js.DWebView
import com.gh.zqzs.common.js.WebJsBridge

fun DWebView.loadRichHtml(html: String, fragment: Fragment) {
    setBackgroundColor(Color.TRANSPARENT)
    background?.alpha = 0
    setWebViewClient(object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            try {
                val uri = Uri.parse(url)
                val scheme = uri.scheme
                if ("https".equals(scheme, true) || "http".equals(scheme, true)) {
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = uri
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    fragment.startActivity(intent)
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Returning true stops the WebView from loading the URL when parsing it or
                // starting the activity throws.
                return true
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    })
    settings.useWideViewPort = false
    addJavascriptObject(WebJsBridge(fragment), null)
    // The script is placed after the html so the img elements already exist when it runs.
    loadDataWithBaseURL(null, html + """
            <script>
                var objs = document.getElementsByTagName('img');
                for (let index = 0; index < objs.length; index++) {
                    objs[index].onclick = function(){
                        var arg = '{"data":"'+this.src+'"}';
                        window._dsbridge.call("openWebImage", arg);
                    };
                }
            </script>
            """, "text/html", "utf-8", null)
}
