/*
 * Edits one app entry's name and uri: the start intent prefills both fields, and Save returns the
 * typed values together with the intent's original ones, so the caller can find the entry being
 * replaced.
 */
package com.ralvono.prototyper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.actionbarsherlock.app.SherlockActivity;

public class AppEditActivity extends SherlockActivity
{
	private EditText mName;
	private EditText mUri;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appedit);
		final Intent srcIntent = getIntent();
		// Any mode other than "upd", including a missing one, gives the new-entry title.
		setTitle("upd".equals(srcIntent.getStringExtra("mode")) ? R.string.appEditUpdate : R.string.appEditNew);

		mName = (EditText) findViewById(R.id.appName);
		mUri = (EditText) findViewById(R.id.appUri);
		mName.setText(srcIntent.getStringExtra("AppName"));
		mUri.setText(srcIntent.getStringExtra("AppUri"));

		findViewById(R.id.appSave).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent data = new Intent();
				data.putExtra("name", mName.getText().toString());
				data.putExtra("uri", mUri.getText().toString());
				// These are read from the start intent, not the fields, so editing never changes
				// them.
				data.putExtra("oldname", srcIntent.getStringExtra("AppName"));
				data.putExtra("olduri", srcIntent.getStringExtra("AppUri"));
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}
}
