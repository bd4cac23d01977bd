/*
 * Shows the saved bookmarks as an expandable list, with one group per surah ("number - name") and
 * children "verse - translation", both sorted by number. Tapping a verse sets Util.SELECTED_SURAH
 * and opens Detail at that verse. Tapping the delete icon saves the positions and ids in fields
 * and opens a confirmation dialog, whose Yes handler later reads those fields to update storage
 * and the adapter. The menu expands or collapses every group, or removes all bookmarks.
 */
package com.calridex.qurankareem;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.calridex.qurankareem.adapters.BookmarkExpandableListAdapter;
import com.calridex.qurankareem.ds.Bookmark;
import com.calridex.qurankareem.util.TranslationUtil;
import com.calridex.qurankareem.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;

public class Bookmarks extends BaseActivity implements View.OnClickListener {

	/**
	 * Id for the managed dialog used by showDialog, onCreateDialog and removeDialog.
	 */
	private final int DIALOG_YES_NO_MESSAGE = 2;

	private ExpandableListView listView = null;
	private BookmarkExpandableListAdapter adapter;

	/**
	 * surahs[i] is a group label and verses[i] holds that group's child labels; the two arrays
	 * share the same index.
	 */
	private String[] surahs;
    private String[][] verses;

	/**
	 * These four fields are set by the delete click and read later by the dialog's Yes handler,
	 * because the dialog callback takes no arguments.
	 */
	private int groupPosition;
	private int childPosition;

	private int selectedSurah;
	private int selectedVerse;

    private TextView txtBookmarks;
    private View topPanel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookmarks);

		Util.getInstance(getApplicationContext());

		this.listView = (ExpandableListView) findViewById(R.id.list);
        this.topPanel = findViewById(R.id.topPanel);
        this.txtBookmarks = (TextView) findViewById(R.id.txtBookmarks);
        String[] tempSurahs = getResources().getStringArray(R.array.surahs);
		Hashtable<Integer, ArrayList<Bookmark>> bookmarksHash = Util.getBookmarks();

		if (bookmarksHash != null && bookmarksHash.size() > 0) {

            TranslationUtil translationUtil = new TranslationUtil();
			// There is one group per surah key. Hashtable enumeration order is unspecified, which
			// is why the labels are sorted afterwards.
			this.surahs = new String[bookmarksHash.size()];
			this.verses = new String[bookmarksHash.size()][];

			Enumeration<Integer> keys = bookmarksHash.keys();
			int count = 0;
			while (keys.hasMoreElements()) {
				Integer key = keys.nextElement();
				// The key is a 1-based surah number, so key 2 gives "2 - " + tempSurahs[1]. Later
				// code parses the text before the first "-" back into the key.
				this.surahs[count] = key + " - " + tempSurahs[key-1];
				count++;
			}

			if (this.surahs != null && this.surahs.length > 1) {

				// The comparator sorts by the numeric prefix, so "10 - …" comes after "9 - …";
				// plain string order would place it before.
				Arrays.sort(this.surahs, new Comparator<String>() {

					@Override
					public int compare(String entry1, String entry2) {

						int result = 0;

						String[] split1 = entry1.split("-");
						String id1 = split1[0].trim();
						int value1 = Integer.parseInt(id1);

						String[] split2 = entry2.split("-");
						String id2 = split2[0].trim();
						int value2 = Integer.parseInt(id2);

						if (value1 > value2) {
							result = 1;
						} else if (value1 < value2) {
							result = -1;
						}

						return result;
					}
				});
			}

			int key = 0;
			for (int i = 0; i < this.surahs.length; i++) {

				// The key is read back from the sorted label because sorting discarded the hash's
				// order; groups and children stay aligned by i.
				key = Integer.parseInt(this.surahs[i].split("-")[0].trim());

				ArrayList<Bookmark> bookmarks = bookmarksHash.get(key);
				String[] children = new String[bookmarks.size()];

				this.verses[i] = children;

				for (int j = 0; j < bookmarks.size(); j++) {

					Bookmark bookmark = bookmarks.get(j);
					if (bookmark != null) {

						String[] translation = translationUtil.getTranslation(key - 1, Util.TRANS_SAHIH_INTER);
						if (translation != null) {

							// The verse number is clamped to 1..translation.length so that index
							// verseNo-1 stays in range. For example, with 7 verses a stored 9
							// becomes 7 and a stored 0 becomes 1. The clamped value is written
							// back into the Bookmark.
							if (translation.length < bookmark.getVerseNo()) {
								bookmark.setVerseNo(translation.length);
							} else if ((bookmark.getVerseNo() - 1) < 0) {
								bookmark.setVerseNo(1);
							}
                            children[j] = bookmark.getVerseNo()+ " - "+ translation[bookmark.getVerseNo() - 1];
						}
					}
				} // End inner for

				if (children != null && children.length > 1) {

					// Children are ordered by verse number in the same way; only split[0] is
					// parsed, so a "-" inside the translation text does no harm.
					Arrays.sort(children, new Comparator<String>() {

						@SuppressWarnings("null")
						@Override
						public int compare(String entry1, String entry2) {

							int result = 0;

							String[] split1 = entry1.split("-");
							String id1 = split1[0].trim();
							int value1 = Integer.parseInt(id1);

							String[] split2 = entry2.split("-");
							String id2 = split2[0].trim();
							int value2 = Integer.parseInt(id2);

							if (value1 > value2) {
								result = 1;
							} else if (value1 < value2) {
								result = -1;
							}

							return result;
						}
					});
				}

			} // End outer for
		}

		// With no bookmarks, no adapter is set, and expandAll, collapseAll and removeAll then do
		// nothing to the list.
		if (this.surahs != null && this.surahs.length > 0) {

			this.adapter = new BookmarkExpandableListAdapter(this, this.surahs, this.verses);
			listView.setAdapter(this.adapter);
		}
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.txtVerse) {

			// The tag is read as "surah - verse"; both parts must parse as integers.
			String[] split = ((String) v.getTag()).split("-");
			Util.SELECTED_SURAH = Integer.parseInt(split[0].trim());
			int verse = Integer.parseInt(split[1].trim());

			Intent intent = new Intent(this, Detail.class);
			// CLEAR_TOP with SINGLE_TOP brings an existing Detail to the front and removes the
			// activities above it, so that Detail gets the intent instead of a new Detail being
			// created.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("index", verse);
			startActivity(intent);
			finish();

		} else if (v.getId() == R.id.imgDelete) {

			String tag = (String) v.getTag();
			// This tag holds "group - child" positions. The adapter converts them into the surah
			// and verse numbers that the dialog needs.
			if (tag != null && tag.indexOf("-") != -1) {

				String[] split = tag.split("-");
				this.groupPosition = Integer.parseInt(split[0].trim());
				this.childPosition = Integer.parseInt(split[1].trim());

				this.selectedSurah = (int) this.adapter.getGroupId(groupPosition);
				this.selectedVerse = (int) this.adapter.getChildId(groupPosition, childPosition);
                showDialog(DIALOG_YES_NO_MESSAGE);
			}
		}
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_expandable, menu);
        return true;
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

			case R.id.expandAll:
				expandAll();
				break;

			case R.id.collapseAll:
				collapseAll();
				break;

			case R.id.removeAll:
				try {

					// If this throws, surahs and verses are not nulled, and finally rebinds the
					// adapter to the data it already shows.
					Util.removeAllBookmarks();

					this.surahs = null;
					this.verses = null;

				} catch (Exception e) {

				} finally {

					if (this.adapter != null) {

						this.adapter.setData(this.surahs, this.verses);
						this.adapter.notifyDataSetChanged();
					}
				}
				break;

			default:
				break;
		}

		return true;
	}

	private void expandAll() {

		if (this.adapter != null) {

			int count = this.adapter.getGroupCount();
			for (int i = 0; i < count; i++) {
				this.listView.expandGroup(i);
			}
		}
	}

	private void collapseAll() {

		if (this.adapter != null) {

			int count = this.adapter.getGroupCount();
			for (int i = 0; i < count; i++) {
				this.listView.collapseGroup(i);
			}
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog = null;

		switch (id) {

			case DIALOG_YES_NO_MESSAGE:

				dialog = new AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher).setTitle(R.string.app_name).setMessage("Do you want to delete this bookmark?")
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int whichButton) {

								// 0 serves as the "nothing selected" value, which guards against
								// running before a delete click.
								if (selectedVerse != 0 && selectedSurah != 0) {

									// This is a read-modify-write of one surah's stored list.
									// After it, the adapter row is removed in place instead of the
									// whole list being rebuilt.
									ArrayList<Bookmark> bookmarks = Util.getBookmarks(selectedSurah);
									Util.removeBookmark(selectedVerse, bookmarks);
									Util.saveBookmarks(selectedSurah, bookmarks);

									if (adapter != null) {

										adapter.deleteChild(groupPosition, childPosition);
										adapter.notifyDataSetChanged();
									}
								}

								// removeDialog discards the cached dialog, so the next showDialog
								// builds it again through onCreateDialog.
								removeDialog(DIALOG_YES_NO_MESSAGE);
							}
						}).setNegativeButton("No", new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {
								removeDialog(DIALOG_YES_NO_MESSAGE);
							}
						}).create();
				break;
		}

		return dialog;
	}
}
