package com.calridex.qurankareem.util;

import android.content.Context;
import android.graphics.Typeface;
import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;

/**
 * The typeface of the selected Arabic font, and the joining of Arabic letters into their
 * presentation forms, which font 1 needs.
 */
public class ArabicUtilities {
	private static Typeface face = null;
	private static int faceFont = 0;

	/**
	 * Font 1 is the XB Zar face and font 2 the Uthmani face; the typeface is kept until resetFont
	 * or until another font is selected.
	 */
	public static Typeface getFace(Context context) {
		int font = PreferenceUtil.getSelectedFont();
		if (face == null || faceFont != font) {
			String file = font == 1 ? "fonts/xbzar.ttf" : "fonts/uthmani.ttf";
			face = Typeface.createFromAsset(context.getAssets(), file);
			faceFont = font;
		}
		return face;
	}

	public static void resetFont() {
		face = null;
	}

	/**
	 * Keeps the length of the text: a lam-alef ligature leaves a space beside it.
	 */
	public static String reshapeSentence(String sentence) {
		return shape(sentence, ArabicShaping.LENGTH_FIXED_SPACES_NEAR);
	}

	/**
	 * Like reshapeSentence, but the lam-alef ligatures leave no space behind.
	 */
	public static String reshapeSentenceNoSpace(String sentence) {
		return shape(sentence, ArabicShaping.LENGTH_GROW_SHRINK);
	}

	private static String shape(String sentence, int length) {
		if (sentence == null) {
			return null;
		}
		try {
			return new ArabicShaping(ArabicShaping.LETTERS_SHAPE | length | ArabicShaping.TEXT_DIRECTION_LOGICAL)
					.shape(sentence);
		} catch (ArabicShapingException e) {
			return sentence;
		}
	}
}
