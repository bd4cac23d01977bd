package com.calridex.qurankareem.ds;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calridex.qurankareem.R;
import com.calridex.qurankareem.adapters.TranslationsAdapter;

/**
 * Title row of a mixed list; its id 0 selects nothing.
 */
public class Header implements Item {
	private final String name;

	public Header(String name) {
		this.name = name;
	}

	@Override
	public int getViewType() {
		return TranslationsAdapter.RowType.HEADER_ITEM.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.header_item, null);
		}
		((TextView) view.findViewById(R.id.txtHeader)).setText(name);
		return view;
	}

	@Override
	public int getId() {
		return 0;
	}
}
