/*
 * Single-method callback that hands the implementer one boolean, isShared.
 */
package com.calridex.qurankareem.listeners;

public interface DialogSharedListener {

	void shared(boolean isShared);
	
}
