package com.calridex.qurankareem.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.calridex.qurankareem.R;

/**
 * The 30 juz by name, in the order of HolyQuran's juz switch.
 */
public class ChaptersAdapter extends ArrayAdapter<String> {

	public ChaptersAdapter(Context context) {
		super(context, R.layout.text_list_item, context.getResources().getStringArray(R.array.juz));
	}
}
