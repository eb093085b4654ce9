/*
 * Shows the page named by the "url" intent extra inside a WebView and titles the action bar with
 * that URL's host. An absent or empty extra ends the activity at once with RESULT_CANCELED. Back
 * and up both step through the WebView's history before leaving the screen. A progress bar stays
 * visible until loading reports 100, and a menu action hands the current page to an outside app.
 */
package com.zalveria.android;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import unnamed.BaseActivity;

public class WebViewActivity extends BaseActivity {

	public WebView webView;
	public ProgressBar progressBar;
	public WebChromeClient chromeClient = new EventWebChromeClient();
	public WebViewClient webViewClient = new BaseWebViewClient();
	public Uri uri;

	@Override
	public void onBackPressed() {
		// Walks page history first, so the activity closes only once the WebView has no earlier
		// page.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_activity);
		Button skipInstructionsButton = findViewById(R.id.webview_skip_instructions);
		skipInstructionsButton.setVisibility(View.GONE);
		// Checked before any view setup, so an empty URL never reaches loadUrl.
		final String url = getIntent().getStringExtra("url");
		if (TextUtils.isEmpty(url)) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}

		progressBar = findViewById(R.id.progress);
		webView = findViewById(R.id.exchange_api_education_webview);
		// Both clients are attached before loadUrl so that progress for the first page already
		// reaches the bar.
		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(webViewClient);
		progressBar.setVisibility(View.VISIBLE);
		webView.loadUrl(url);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_clear);

		// Kept as the fallback for the open-in-browser action when the WebView reports no URL yet.
		uri = Uri.parse(url);
		getSupportActionBar().setTitle(uri.getHost());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_webview, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.open_browser) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Prefers the page now shown, which may differ from the start URL after in-page
			// navigation.
			if (TextUtils.isEmpty(webView.getUrl())) {
				intent.setData(uri);
			} else {
				intent.setData(Uri.parse(webView.getUrl()));
			}
			startActivity(intent);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onSupportNavigateUp() {
		// Returns true only when it finishes; after stepping back it returns false.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
			return true;
		}
		return false;
	}

	private class EventWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Hides the bar only at 100; nothing here shows it again for later pages.
			if (newProgress == 100) {
				progressBar.setVisibility(View.GONE);
			}
			super.onProgressChanged(view, newProgress);
		}
	}

	private class BaseWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets the WebView load every link itself instead of handing it to
			// another app.
			return false;
		}
	}

}
