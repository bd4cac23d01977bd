/*
 * Single no-argument callback with no return value, launch, for implementers.
 */
package com.calridex.qurankareem.listeners;

public interface LaunchListener {

	public void launch();

}
