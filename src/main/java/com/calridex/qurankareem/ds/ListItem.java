/*
 * A selectable row with a name and a subtitle, drawn with a check mark when its id equals one of
 * the current selections held in Util. The isReciter flag decides which pair of selections is
 * compared. Views are recycled through a holder stored in the view's tag.
 */
package com.calridex.qurankareem.ds;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.calridex.qurankareem.R;
import com.calridex.qurankareem.adapters.TranslationsAdapter;
import com.calridex.qurankareem.util.Util;

public class ListItem implements Item {
	private final String name;
	private final String translator;
	private final int id;
	/**
	 * Stays false with the three-argument constructor, so those rows are checked against the
	 * translation selections.
	 */
	private boolean isReciter = false;

	public ListItem(String name, String translator, int id) {
		this.name = name;
		this.translator = translator;
		this.id = id;
	}

	public ListItem(String name, String translator, int id, boolean isReciter) {
		this.name = name;
		this.translator = translator;
		this.id = id;
		this.isReciter = isReciter;
	}

	@Override
	public int getViewType() {
		// Always view type 0, which keeps these rows in a separate recycling pool from other row
		// kinds.
		return TranslationsAdapter.RowType.LIST_ITEM.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView) {
		View view;
		ViewHolder viewHolder;

		if (convertView == null) {
			// A new view is inflated with no parent, then its two text views are looked up once
			// and kept in the holder.
			view = inflater.inflate(R.layout.my_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.txtName = (CheckedTextView) view
					.findViewById(R.id.list_content1);
			viewHolder.txtTranslator = (TextView) view
					.findViewById(R.id.list_content2);
			// Storing the holder as the tag lets a recycled view skip the findViewById calls.
			view.setTag(viewHolder);
		} else {
			view = convertView;
			// Assumes the recycled view was built by this method; the adapter's per-type recycling
			// is what stops another row kind's view from arriving here.
			viewHolder = (ViewHolder) view.getTag();
		}

		// Both branches set the checked state explicitly, because a recycled view still carries
		// the check mark of the row it last showed.
		if (isReciter) {
			if (Util.SELECTED_RECITER == this.id
					|| Util.SELECTED_RECITER_TRANSLATION == this.id) {
				viewHolder.txtName.setChecked(true);
			} else {
				viewHolder.txtName.setChecked(false);
			}
		} else {
			if (Util.SELECTED_TRANSLATION == this.id
					|| Util.SELECTED_TRANSLATION2 == this.id) {
				viewHolder.txtName.setChecked(true);
			} else {
				viewHolder.txtName.setChecked(false);
			}
		}

		viewHolder.txtName.setText(name);
		viewHolder.txtTranslator.setText(translator);
		return view;
	}

	@Override
	public int getId() {
		return this.id;
	}

	/**
	 * Holds the looked-up child views of one inflated row.
	 */
	private static class ViewHolder {
		private CheckedTextView txtName;
		private TextView txtTranslator;
	}
}
