package com.calridex.qurankareem.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.calridex.qurankareem.R;

/**
 * The 30 juz by name, in the order of HolyQuran's juz switch.
 */
public class ChaptersAdapter extends ArrayAdapter<String> {

	public ChaptersAdapter(Context context) {
		super(context, android.R.layout.simple_list_item_1, context.getResources().getStringArray(R.array.juz));
	}
}
