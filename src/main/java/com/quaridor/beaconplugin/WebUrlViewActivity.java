/*
 * Full-screen WebView that loads the url passed in createIntent's extras. The title is shown in
 * the action bar, and the up button acts as back.
 */
package com.quaridor.beaconplugin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebUrlViewActivity extends AppCompatActivity {
    private WebView webView;
    private String url;
    private String title;

    /**
     * The extra keys web_url and title must match the ones read in onCreate.
     */
    public static Intent createIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, WebUrlViewActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("title", title);
        return intent;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built in code and used as the whole content view, so no layout resource is needed.
        webView = new WebView(this);
        url = getIntent().getStringExtra("web_url");
        title = getIntent().getStringExtra("title");

        setContentView(webView);
        setTitle(title);

        // Requires a theme that provides an action bar; otherwise getSupportActionBar returns
        // null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        webView.getSettings().setJavaScriptEnabled(true);
        // Wide viewport together with overview mode fits the page width to the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Setting any WebViewClient keeps link navigation inside this WebView instead of handing
        // it to a browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override public void onPageFinished(WebView view, String url) {
            }
        });

        webView.loadUrl(url);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // home is the up arrow enabled in onCreate.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
