/*
 * Shows the agreement page in a web view from view binding and routes the layout's back button to
 * the activity's normal back handling.
 */
package com.gh.zqzs.view.me

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.databinding.ProtocolBinding
import com.gh.zqzs.common.view.BaseActivity

class ProtocolActivity : BaseActivity() {

    lateinit var binding: ProtocolBinding

    override fun inflateContentView(container: ViewGroup?): View {
        binding = ProtocolBinding.inflate(layoutInflater)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.webView.loadUrl("https://cdn.example/sdk/agreement.html")
        binding.webView.settings.javaScriptEnabled = true
        // Reuses onBackPressed so the button behaves like the system back key.
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
    }

}
