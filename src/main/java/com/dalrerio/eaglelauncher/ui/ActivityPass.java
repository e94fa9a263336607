package com.dalrerio.eaglelauncher.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrerio.eaglelauncher.R;

/**
 * Asks the password of the network named by the extra "ssid" and returns it as the extra "pass".
 * Leaving without confirming returns no data.
 */
public class ActivityPass extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_keyboard);
		((TextView) findViewById(R.id.keyboard_text_title)).setText(getIntent().getStringExtra("ssid"));
		final EditText input = (EditText) findViewById(R.id.keyboard_text_input);
		findViewById(R.id.keyboard_text_commit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK, new Intent().putExtra("pass", input.getText().toString()));
				finish();
			}
		});
	}
}
