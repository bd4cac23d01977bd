/*
 * Seven distinct int constants, numbered 1 through 7, one per named theme, for comparing theme
 * values in code.
 */
package com.calridex.qurankareem.themes;

public class Theme {

	public static final int GREEN = 1;
	public static final int BLUE = 2;
	public static final int BLACK_AND_WHITE = 3;
	public static final int CHOCOLATE = 4;
	public static final int PINK = 5;
	public static final int GOLDEN = 6;
	public static final int WHITE = 7;

}
