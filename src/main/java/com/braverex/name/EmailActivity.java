package com.braverex.name;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

/**
 * Hands the user's mail app a letter to the feedback address, with the app's name as subject,
 * and closes.
 */
public class EmailActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_email)));
		mail.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
		// The chooser keeps a phone without a mail app from crashing.
		startActivity(Intent.createChooser(mail, getString(R.string.button_mail)));
		finish();
	}
}
