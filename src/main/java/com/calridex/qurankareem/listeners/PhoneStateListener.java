/*
 * Single no-argument callback, callReceived, that returns nothing.
 */
package com.calridex.qurankareem.listeners;

public interface PhoneStateListener{
	
	public void callReceived();

}
