package com.braverex.name;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * The page of one name: Name as the heading, TitleName under it when given, and the asset page
 * UrlName in a WebView.
 */
public class ViewActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.view);

		Bundle b = getIntent().getExtras();
		TextView name = (TextView) findViewById(R.id.name);
		name.setText(b.getString("Name"));

		// Only the search results send a title.
		TextView title = (TextView) findViewById(R.id.title);
		String titleName = b.getString("TitleName");
		if (titleName != null) {
			title.setText(titleName);
		} else {
			title.setVisibility(View.GONE);
		}

		WebView webView = (WebView) findViewById(R.id.webview);
		webView.loadUrl(b.getString("UrlName"));
	}
}
