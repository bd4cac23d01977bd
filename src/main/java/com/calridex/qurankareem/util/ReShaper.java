package com.calridex.qurankareem.util;

/**
 * Joins Arabic letters into their presentation forms for platforms that cannot shape text.
 */
public class ReShaper {

	public static String Convert(String input) {
		return ArabicUtilities.reshapeSentence(input);
	}
}
