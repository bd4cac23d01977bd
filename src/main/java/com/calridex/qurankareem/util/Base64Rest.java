package com.calridex.qurankareem.util;

import android.util.Base64;

/**
 * Standard Base64 without line breaks, for the SharedKey signature of RestClient.
 */
public class Base64Rest {

	public static byte[] encode(byte[] data) {
		return Base64.encode(data, Base64.NO_WRAP);
	}

	public static byte[] decode(byte[] data) {
		return Base64.decode(data, Base64.NO_WRAP);
	}
}
