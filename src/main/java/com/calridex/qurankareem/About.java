package com.calridex.qurankareem;

import android.os.Bundle;
import android.widget.TextView;

import com.calridex.qurankareem.util.Util;

/**
 * The app's name and version.
 */
public class About extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView txtAbout = new TextView(this);
		txtAbout.setPadding(24, 24, 24, 24);
		txtAbout.setText(getResources().getString(R.string.app_name) + "\nVersion " + Util.getVersionName(About.class));
		setContentView(txtAbout);
	}
}
