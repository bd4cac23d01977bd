/*
 * Defines the name of a custom C2D_MESSAGE permission as a constant.
 */
package com.calridex.qurankareem;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.calridex.qurankareemfree.permission.C2D_MESSAGE";
	}
}
