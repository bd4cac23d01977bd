/*
 * Single no-argument callback, themeChanged, that implementers run and that returns nothing.
 */
package com.calridex.qurankareem.listeners;

public interface ThemeListener {

	void themeChanged();

}
