package com.calridex.qurankareem.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.calridex.qurankareem.R;

/**
 * The 240 hizb quarters in the order of HolyQuran's hizb switch: "Hizb 1", "Hizb 1 ¼", "Hizb 1 ½",
 * "Hizb 1 ¾", "Hizb 2", and so on.
 */
public class HizbAdapter extends ArrayAdapter<String> {
	private static final String[] QUARTERS = { "", " \u00bc", " \u00bd", " \u00be" };

	public HizbAdapter(Context context) {
		super(context, R.layout.text_list_item);
		for (int i = 0; i < 240; i++) {
			add("Hizb " + (i / 4 + 1) + QUARTERS[i % 4]);
		}
	}
}
