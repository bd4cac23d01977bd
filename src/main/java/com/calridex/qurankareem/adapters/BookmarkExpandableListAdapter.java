/*
 * Backs a two-level list of bookmarks: each group is one surah label, and its children are that
 * group's entry strings. Both kinds of label are expected to begin with a number followed by "-".
 * Ids are parsed from that leading number, which is why hasStableIds returns true. Rows forward
 * clicks to the hosting context, which must implement View.OnClickListener. deleteChild and
 * dispose change the arrays in place, and the counts, ids and views read from them afterwards.
 */
package com.calridex.qurankareem.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calridex.qurankareem.R;
import com.calridex.qurankareem.util.Util;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Handles the bookmarks expandable list view.
 * 
 */
public class BookmarkExpandableListAdapter extends BaseExpandableListAdapter {

	/**
	 * Indexed by group position, with verses[i] holding the entries of surahs[i].
	 */
	private String[] surahs;
	private String[][] verses;
	private Context context;

	public BookmarkExpandableListAdapter(Context context, String[] surahs,
			String[][] verses) {
		this.context = context;
		setData(surahs, verses);
	}

	public void setData(String[] surahs, String[][] verses) {
		this.surahs = surahs;
		this.verses = verses;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns null for a disposed adapter or an empty group, because getChildren gives null in
		// both cases.
		if (this.verses != null && this.verses.length > 0) {
			String[] verses = (String[]) getChildren(groupPosition);
			if (verses != null)
				return verses[childPosition];
		}
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Parses the number before the first "-". For "12 - text" the id is 12. Returns -1 when
		// there is no child, and throws if the prefix is not a number.
		long id = -1;
		String verse = (String) getChild(groupPosition, childPosition);
		if (verse != null) {
			String[] data = verse.split("-");
			String dataId = data[0].trim();
			id = Long.parseLong(dataId);
		}
		return id;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null or empty group counts as 0 children.
		if (this.verses != null && this.verses[groupPosition] != null
				&& this.verses[groupPosition].length > 0)
			return this.verses[groupPosition].length;
		else
			return 0;
	}

	public Object getChildren(int groupPosition) {
		if (this.verses != null && this.verses[groupPosition] != null
				&& this.verses[groupPosition].length > 0)
			return this.verses[groupPosition];
		else
			return null;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call, so no state from a previously shown child carries
		// over.
		View view = LayoutInflater.from(Util.getContext()).inflate(
				R.layout.expandable_child_list_item, null);
		TextView txtVerse = (TextView) view.findViewById(R.id.txtVerse);
		ImageView imgDelete = (ImageView) view.findViewById(R.id.imgDelete);
		if (getChild(groupPosition, childPosition) != null) {
			txtVerse.setText(getChild(groupPosition, childPosition).toString());
			// The text tag packs the parsed ids, for example "2-12", for the click handler. The
			// delete tag packs the list positions instead.
			txtVerse.setTag(getGroupId(groupPosition) + "-"
					+ getChildId(groupPosition, childPosition));
			imgDelete.setTag(groupPosition + "-" + childPosition);
		} else {
			view.setVisibility(View.GONE);
			txtVerse.setVisibility(View.GONE);
			imgDelete.setVisibility(View.GONE);
		}

		// The cast fails at runtime unless the context passed in implements View.OnClickListener.
		txtVerse.setOnClickListener((View.OnClickListener) this.context);
		imgDelete.setOnClickListener((View.OnClickListener) this.context);

		return view;
	}

	@Override
	public Object getGroup(int groupPosition) {
		if (this.surahs != null && this.surahs[groupPosition] != null
				&& this.surahs[groupPosition].length() > 0)
			return this.surahs[groupPosition];
		else
			return null;
	}

	@Override
	public int getGroupCount() {
		int count = 0;

		// Counts only the non-null group labels.
		if (this.surahs != null && this.surahs.length > 0)
			for (int i = 0; i < this.surahs.length; i++) {
				if (this.surahs[i] != null)
					count++;
			}
		return count;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Same parsing as getChildId, applied to the surah label. For "2 - Name" it gives 2.
		long id = -1;
		String surah = (String) getGroup(groupPosition);
		if (surah != null) {
			String[] data = surah.split("-");
			String dataId = data[0].trim();
			id = Long.parseLong(dataId);
		}
		return id;
	}

	/**
	 * Sums the children over every group slot, null labels included.
	 */
	public int getTotalCount() {
		int count = 0;
		if (this.surahs != null)
			for (int i = 0; i < this.surahs.length; i++) {
				count = count + getChildrenCount(i);
			}

		return count;
	}

	/**
	 * Deleting takes the entry out of its group, so the counts drop with it and an emptied group
	 * is hidden.
	 */
	public void deleteChild(int groupPosition, int childPosition) {
		// The group array is copied into a list, one entry is removed, and a shorter array is
		// written back into the same slot. verses is assumed non-null whenever surahs is.
		if (this.surahs != null) {
			if (this.surahs[groupPosition] != null) {
				if (this.verses[groupPosition][childPosition] != null) {
					ArrayList<String> rest = new ArrayList<String>(Arrays.asList(this.verses[groupPosition]));
					rest.remove(childPosition);
					this.verses[groupPosition] = rest.toArray(new String[rest.size()]);
				}
			}
		}
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(Util.getContext()).inflate(
				R.layout.expandable_parent_list_item, null);
		TextView txtSurahName = (TextView) view
				.findViewById(R.id.txtSurahName);
		if (getGroup(groupPosition) != null) {
			// Builds a label such as "Name ( 3 records )". A count of 1 uses the singular
			// "record".
			txtSurahName.setText((getGroup(groupPosition).toString()
					+ " ( " + getChildrenCount(groupPosition)) + ""
					+ (getChildrenCount(groupPosition) > 1 ? " records )"
							: " record )"));
		}
		// A group with no children is hidden rather than removed, so its group position stays the
		// same.
		if (getChildrenCount(groupPosition) == 0) {
			view.setVisibility(View.GONE);
			txtSurahName.setVisibility(View.GONE);
		}
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public boolean hasStableIds() {
		// Safe to claim because ids come from the numbers inside the labels, not from positions.
		return true;
	}

	/**
	 * Afterwards every count is 0 and every getter returns null or -1.
	 */
	public void dispose() {
		this.surahs = null;
		this.verses = null;
	}

}
