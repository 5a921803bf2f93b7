/*
 * Hosts a web chat in a WebView. initView asks the view model to load a token and observes two
 * LiveData streams. Each token triggers loadChat, which installs a WebViewClient that toggles the
 * progress bar and loads the chat page with the token as the last path segment. Each error message
 * shows a toast and closes the activity.
 */
package br.com.cylafen.features.contact

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast
import app.base.BaseActivity
import app.viewmodel.TokenViewModel
import br.com.saudeservice.R

class WebChatActivity : BaseActivity<TokenViewModel>(TokenViewModel::class) {

    override val layoutId: Int = R.layout.activity_web_chat

    /**
     * Looked up lazily on first use, so the first access must come after the layout is set; that
     * same instance is kept afterwards.
     */
    private val webView by lazy {
        findViewById<WebView>(R.id.web_view)
    }

    private val progressBar by lazy {
        findViewById<ProgressBar>(R.id.progress)
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun loadChat(token: String) {
        webView.apply {
            // The progress bar is shown when a page starts loading and hidden when it finishes.
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    progressBar.visibility = View.GONE
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    progressBar.visibility = View.VISIBLE
                }
            }
            settings.apply {
                javaScriptEnabled = true
            }
            loadUrl("https://embed.agentbot.net/$token")
        }
    }

    private fun onTokenReceived(token: String) {
        loadChat(token)
    }

    /**
     * Closing on error sends the user back to the previous screen instead of leaving an empty
     * WebView.
     */
    private fun onChatError(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow acts like the back button, and the item is reported as
            // handled.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.apply {
            // The token is requested before observing; LiveData still delivers an already-set
            // value once this observer becomes active.
            loadToken()
            token.observe(this@WebChatActivity) { data ->
                onTokenReceived(data)
            }
            errorMessages.observe(this@WebChatActivity) { error ->
                onChatError(error)
            }
        }
    }
}
