/*
 * Starts a plain-text share through the Play services PlusShare builder, attaching the app's store
 * link, as soon as the message constructor runs.
 */
package com.calridex.qurankareem.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.plus.PlusShare;
import com.calridex.qurankareem.R;

public class ShareOnGplus {
	private Activity activity;

	/**
	 * Building the object is the whole action: the share activity starts here with request code 0.
	 */
	public ShareOnGplus(String message, Activity activity) {
		this.activity = activity;
		share(message);
	}

	public ShareOnGplus(Activity activity, boolean logOut) {
	}

	private void share(String message) {
		Intent shareIntent = new PlusShare.Builder(activity).setType("text/plain").setText(message).setContentUrl(Uri.parse(activity.getResources().getString(R.string.app_link_store))).getIntent();
		activity.startActivityForResult(shareIntent, 0);
	}
}
