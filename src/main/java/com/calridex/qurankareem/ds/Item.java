/*
 * The contract for one adapter row: its view type, how it builds its own view, and its id.
 */
package com.calridex.qurankareem.ds;

import android.view.LayoutInflater;
import android.view.View;

public interface Item {
	public int getViewType();
	public View getView(LayoutInflater inflater, View convertView);
	public int getId();
}
