/*
 * Shows documentation pages in a WebView when the device reports a connected active network.
 * Otherwise it shows an alert whose button closes the screen. The page name comes from the "LINK"
 * extra, defaulting to index, and gets .html appended before it is joined to a fixed base address.
 * onKeyDown makes Back step through the WebView's page history before leaving the screen.
 */
package com.belnezo.permiscotier

import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import app.quiz.DocWebViewClient

import com.belnezo.boatingfree.R

class WebDocActivity : AppCompatActivity() {

    var webView:WebView?=null

    public override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val b = this.getIntent().getExtras()
        val iLink = b?.getString("LINK")
        setContentView(R.layout.activity_web_doc)

        // webView is assigned before the connectivity branch, so onKeyDown can dereference it even
        // when the alert is shown.
        webView = findViewById<View>(R.id.webView1) as WebView

        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        // A null activeNetworkInfo means there is no network, and comparing with true turns that
        // null into false.
        val isConnected: Boolean = activeNetwork?.isConnected == true

        if(isConnected){
            val url_base = "http://docs.example/maritimedocen/"

            var link = iLink
            // A "rules" extra loads "rules.html", and no extra loads "index.html". An empty string
            // gets no suffix, so the base address itself is loaded.
            if(link==null){ link = "index" }
            if(!link.equals("")){ link= link+".html" }
            println("url_base+link=$url_base$link")
            webView!!.webViewClient = WebViewClient()
            webView!!.apply {
                settings.javaScriptEnabled = true
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                settings.builtInZoomControls = true
                // On API 11 and later the on-screen zoom buttons are hidden, while pinch zoom
                // stays available through builtInZoomControls.
                settings.displayZoomControls = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    false
                } else {
                    true
                }
                if (Build.VERSION.SDK_INT> Build.VERSION_CODES.KITKAT) {
                    // Remote debugging of page contents is turned on only when the application is
                    // built debuggable.
                    WebView.setWebContentsDebuggingEnabled(
                        0 != (this@WebDocActivity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE)
                    );
                }
                settings.useWideViewPort = true
                settings.loadWithOverviewMode = true
                // This replaces the plain WebViewClient set earlier. The last client assigned
                // before loadUrl handles navigation.
                webView!!.webViewClient = DocWebViewClient(this@WebDocActivity)

                webView!!.loadUrl(url_base+link)
            }
        }
        else{
            val alertDialog = AlertDialog.Builder(this)

            // set dialog title, message, icon and button
            alertDialog.setTitle(R.string.LDI)

            alertDialog.setMessage(R.string.LDA)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(R.string.LNOK) { _, _ ->
                    finish()
                }

            // create alert dialog
            val alertDialog2 = alertDialog.create()

            // show it
            alertDialog2.show()

        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Check if the key event was the Back button and if there's history
        if (keyCode == KeyEvent.KEYCODE_BACK && webView!!.canGoBack()) {
            webView!!.goBack()
            return true
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event)
    }

    public override fun onResume() {
        super.onResume()
    }

}
