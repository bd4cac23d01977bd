/*
 * Compile-time constants: IS_PRO is false and APPLICATION_ID holds a fixed id string.
 */
package com.calridex.qurankareem.util;

public class Constants {

	public static final boolean IS_PRO = false;

	public static final String APPLICATION_ID = "com.calridex.qurankareemfree";

}
