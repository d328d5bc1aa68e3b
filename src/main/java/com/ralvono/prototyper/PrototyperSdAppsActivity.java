/*
 * The name extra becomes the title, and a WebView made in code is set as the whole content view
 * and loads the url extra.
 */
package com.ralvono.prototyper;

import android.os.Bundle;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * Shows the app at the extra url. The runtime that renders an app natively from its server is not part of this
 * project: a WebView that loads the url stands in for it.
 */
public class PrototyperSdAppsActivity extends SherlockActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("name"));
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
