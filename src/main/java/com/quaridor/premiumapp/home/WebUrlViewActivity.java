/*
 * Shows a web page in a WebView, taking the address, a token and extra data from intent extras
 * that createIntent writes under fixed keys. The page's scripts get JavaScript, DOM storage and a
 * CredentialsBridge holding the token and extra data, registered as "Android" before the first
 * load. A link whose host equals the starting address's host loads in place, and any other link
 * goes to an ACTION_VIEW intent; it is dropped without notice if nothing handles it. Both the
 * on-screen back control and system back walk the WebView history before leaving, and each start
 * records the screen under the page address.
 */
package com.quaridor.premiumapp.home;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import quaridor.connectlybase.data.UserSession;
import quaridor.connectlybase.utils.EventTracker;

import com.quaridor.premiumapp.databinding.ActivityWebUrlViewBinding;

import in.bizbrain.connectly.taxorigin.R;

import javax.inject.Inject;

public class WebUrlViewActivity extends AppCompatActivity {
    @Inject
    UserSession injectedData;

    /**
     * Set once from the intent in onCreate; webUrl is read again by the link filter and by
     * onStart.
     */
    private String webUrl;
    private String token;
    private String extraData;
    ActivityWebUrlViewBinding binding;

    public static Intent createIntent(Context context, String webUrl, String token, String extra) {
        Intent intent = new Intent(context, WebUrlViewActivity.class);
        intent.putExtra("web_url", webUrl);
        intent.putExtra("extra_token", token);
        intent.putExtra("extra_data", extra);
        return intent;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_url_view);

        webUrl = getIntent().getStringExtra("web_url");
        token = getIntent().getStringExtra("extra_token");
        extraData = getIntent().getStringExtra("extra_data");

        Log.d("web_url", webUrl);
        Log.d("data", extraData);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);

        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDomStorageEnabled(true);

        // setMixedContentMode exists only from API 21, so older devices skip it; compatibility
        // mode lets an HTTPS page load some HTTP content.
        if (Build.VERSION.SDK_INT >= 21)
            binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        binding.webView.setWebViewClient(new WebViewClient() {
            // Only hosts are compared, so a link to another path or scheme on the same host still
            // stays in this WebView, and two null hosts count as equal.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the module's own site gets the bridge; other sites open in the browser
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(webUrl).getHost())) return false;
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // no app opens this link; it is dropped
                }
                // Returning true stops the WebView from loading the link itself, whether or not an
                // external app took it.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
        binding.webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        binding.webView.setScrollbarFadingEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // enable hardware acceleration
            binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            // older android version, disable hardware acceleration
            binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }


        // Hands the token and extra data to the page's scripts as "Android"
        final CredentialsBridge credentialsBridge =
                new CredentialsBridge(this, token, extraData);

        // A JavaScript interface becomes visible to pages only from the next load, so it is added
        // before loadUrl.
        binding.webView.addJavascriptInterface(credentialsBridge, "Android");
        binding.webView.loadUrl(webUrl);

        binding.actionBack.setOnClickListener(this::onBackClick);
    }

    final void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this screen is tracked again, with the page
        // address as the id.
        EventTracker.trackScreenWithId(this.getClass().getSimpleName(),webUrl);
    }

    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
