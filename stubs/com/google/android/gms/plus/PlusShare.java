/*
 * Stand-in for Google+ sharing (a sign-in service, not rebuilt here): the builder makes a plain
 * ACTION_SEND intent that carries the text and the link.
 */
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class PlusShare {

	public static class Builder {
		private final Intent intent = new Intent(Intent.ACTION_SEND);
		private String text = "";
		private Uri contentUrl;

		public Builder(Activity activity) {
		}

		public Builder setType(String type) {
			intent.setType(type);
			return this;
		}

		public Builder setText(CharSequence text) {
			this.text = String.valueOf(text);
			return this;
		}

		public Builder setContentUrl(Uri uri) {
			this.contentUrl = uri;
			return this;
		}

		public Intent getIntent() {
			intent.putExtra(Intent.EXTRA_TEXT, contentUrl == null ? text : text + "\n" + contentUrl);
			return intent;
		}
	}
}
