/*
 * Runs the browser round trip for Twitter OAuth across two launches of this activity. The static
 * callBackPending flag persists across instances. While it is true, a launch treats its intent
 * data as the authorization URL and opens it in a browser, then clears the flag. The next launch
 * with sign-in pending treats its intent data as the callback and accepts it only if it starts
 * with Util.TWITTER_CALLBACK_URL and carries an oauth_verifier. An accepted callback URI is stored
 * in Util for other code to use.
 */
package com.calridex.qurankareem.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.calridex.qurankareem.R;

public class TwitterLogin extends Activity {

	private TextView btn_retry;
	private TextView text_twitter_sign_in_success;

	private Window window;

	/**
	 * Static, so the pending state lasts beyond this instance and separates the outgoing launch
	 * from the returning one.
	 */
	private static boolean callBackPending = true;
	private static Uri twitterAuthenticationURL = null;
	public static Uri twitterCallBackUri = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_twitter_login);

		Util.getInstance(getApplicationContext());

		window = getWindow();

		text_twitter_sign_in_success = (TextView) findViewById(R.id.text_twitter_sign_in_success);
		btn_retry = (TextView) findViewById(R.id.btn_retry);

		btn_retry.setVisibility(View.GONE);

		if (Util.isNetworkAvailable()) {
			if (callBackPending) {
				initiatecallBackProcess();
			}
		} else {
			updateUI(false);
		}

		// The return launch: the callback is read only after an earlier launch has opened the
		// browser and cleared callBackPending.
		if (Util.twitterSignInPending) {
			if (!callBackPending) {
				twitterCallBackUri = getIntent().getData();

				if (twitterCallBackUri != null) {
					// A URI that does not start with the callback URL is ignored, and the text
					// view is left unchanged.
					if (twitterCallBackUri.toString().startsWith(
							Util.TWITTER_CALLBACK_URL)) {

						String verifier = twitterCallBackUri
								.getQueryParameter("oauth_verifier");

						if (verifier != null) {
							Util.twitterCallBackUri = twitterCallBackUri;
							updateUI(true);
							setResult(RESULT_OK);
							// Resetting the flag makes the next launch start a new authorization
							// instead of expecting another callback.
							callBackPending = true;
						} else {
							updateUI(false);
						}
					}
				} else {
					// With the flag false, initiatecallBackProcess does not read the intent again
					// and reopens the authorization URL saved by the earlier launch.
					initiatecallBackProcess();
				}
			}
		}

		btn_retry.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				btn_retry.clearAnimation();
				Animation animRotate = AnimationUtils.loadAnimation(
						TwitterLogin.this, R.anim.rotate_btn_retry);

				btn_retry.startAnimation(animRotate);

				animRotate.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
						btn_retry.setEnabled(false);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// The button is re-enabled when the rotation ends, and the flow restarts
						// only if the network is available by then.
						btn_retry.setEnabled(true);
						if (Util.isNetworkAvailable()) {
							initiatecallBackProcess();
						}
					}
				});
			}
		});
	}

	private void updateUI(boolean resultOK) {
		if (!Util.isNetworkAvailable()) {
			text_twitter_sign_in_success
					.setText("Please check your network connection and try again.");
			btn_retry.setVisibility(View.VISIBLE);
		} else {
			if (resultOK) {
				text_twitter_sign_in_success
						.setText("Twitter authentication complete.\n"
								+ "Go back to continue.");
				btn_retry.setVisibility(View.GONE);
			} else {
				text_twitter_sign_in_success
						.setText("Something went wrong with the authentication process, please try again.");
				btn_retry.setVisibility(View.VISIBLE);
			}
		}
	}

	private void initiatecallBackProcess() {

		// The intent is read only while a callback is pending; otherwise the URL stored by an
		// earlier launch is reused.
		if (callBackPending) {
			twitterAuthenticationURL = getIntent().getData();
		}

		// With no URL nothing is launched, and both flags keep their values.
		if (twitterAuthenticationURL != null) {
			Intent oauthIntent = new Intent(Intent.ACTION_VIEW,
					twitterAuthenticationURL);
			oauthIntent
					.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			oauthIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			oauthIntent.addFlags(Intent.FLAG_FROM_BACKGROUND);
			startActivity(oauthIntent);
			callBackPending = false;
			Util.twitterSignInPending = true;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Leaving with back resets the flow, so the next launch treats its intent data as a new
		// authorization URL.
		callBackPending = true;
	}
}
