/*
 * Shows the Quran verses filed under one supplication topic as an expandable list, with each surah
 * as a header and its translated verses as children. onCreate reads the topic list and the chosen
 * index from the launching Intent and starts a SearchTask. The task builds the shared surahs and
 * verses arrays on a background thread, then onPostExecute hands them to a
 * BookmarkExpandableListAdapter and expands every group. Until then adapter is null, so expandAll
 * and collapseAll do nothing. Tapping a verse view decodes its tag, stores the surah in
 * Util.SELECTED_SURAH and opens Detail at that verse.
 */
package com.calridex.qurankareem;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calridex.qurankareem.adapters.BookmarkExpandableListAdapter;
import com.calridex.qurankareem.util.TranslationUtil;
import com.calridex.qurankareem.util.Util;

import java.util.ArrayList;

public class SupplicationDetail extends BaseActivity implements View.OnClickListener {

	private ExpandableListView listView = null;

	private TextView txtBookmarks;
	private BookmarkExpandableListAdapter adapter;

	/**
	 * Index into supplications that picks the topic; it stays 0 when the Intent has no "position"
	 * extra.
	 */
	private int position;
	private String[] supplications;
	/**
	 * Group headers, parallel to verses: verses[i] holds the children of surahs[i], and it stays
	 * null for an entry whose translations all came back empty.
	 */
	private String[] surahs = null;
	private String[][] verses = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookmarks);

		listView = (ExpandableListView) findViewById(R.id.list);
		txtBookmarks = (TextView) findViewById(R.id.txtBookmarks);
		// Placeholder heading; onPostExecute replaces it with the topic name, but only when the
		// topic produced results.
		txtBookmarks.setText("Search Results");

		Intent intent = getIntent();
		if (intent.hasExtra("position")) {
			position = intent.getIntExtra("position", 0);
		}
		if (intent.hasExtra("supplications")) {
			supplications = intent.getStringArrayExtra("supplications");
		}

		// Started only after both extras are read, because doInBackground indexes
		// supplications[position].
		final SearchTask searchTask = new SearchTask();
		searchTask.execute();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.txtVerse) {
			// The tag is split on '-' and both halves are trimmed, so a tag such as "2 - 139"
			// yields surah 2 and verse index 139.
			String[] split = ((String) v.getTag()).split("-");

			// Detail receives the surah through this static field rather than an extra, so it must
			// be set before startActivity.
			Util.SELECTED_SURAH = Integer.parseInt(split[0].trim());
			final int verse = Integer.parseInt(split[1].trim());

			Intent intent = new Intent(this, Detail.class);
			intent.putExtra("index", verse);
			startActivity(intent);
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
		default:
			break;
		}

		return true;
	}

	private void expandAll() {
		if (adapter != null) {
			// One group per entry in surahs, so the loop covers every header the adapter was built
			// with.
			final int count = adapter.getGroupCount();
			for (int i = 0; i < count; i++) {
				listView.expandGroup(i);
			}
		}
	}

	private void collapseAll() {
		if (adapter != null) {
			final int count = adapter.getGroupCount();
			for (int i = 0; i < count; i++) {
				listView.collapseGroup(i);
			}
		}
	}

	/**
	 * Runs the lookup off the UI thread; the dialog created in onPreExecute is dismissed in either
	 * onPostExecute or onCancelled, depending on how the task ends.
	 */
	class SearchTask extends AsyncTask<Void, Void, Void> {

		private ProgressDialog mProgressDialog = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog = new ProgressDialog(SupplicationDetail.this);
			mProgressDialog.setCancelable(true);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.setIcon(R.drawable.ic_launcher);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setTitle("Searching ...");
			mProgressDialog.setMessage("Please wait while searching ...");
			// Cancelling the dialog cancels the task, so onCancelled runs instead of onPostExecute
			// and the list stays empty.
			mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					cancel(true);
				}
			});
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			TranslationUtil translationUtil = new TranslationUtil();
			// The topic is picked by matching the start of this string against fixed prefixes.
			final String supplication = supplications[position];
			if (supplication != null) {
				String[] tempSurahs = null;
				// Each entry is "surah-verse" or "surah-v1#v2#...". A topic that matches no prefix
				// leaves tempSurahs null, so surahs stays null and onPostExecute shows nothing.
				if (supplication.startsWith("Faith")) {
					tempSurahs = new String[] { "2-139", "3-53", "7-89",
							"12-108", "18-14", "39-11" };
				} else if (supplication.startsWith("Submission")) {
					tempSurahs = new String[] { "2-156", "3-20", "6-79#162",
							"7-196", "11-56#123", "14-38", "25-58", "26-78",
							"39-46", "67-29" };
				} else if (supplication.startsWith("Praise")) {
					tempSurahs = new String[] { "3-191", "4-71", "6-100",
							"7-54", "15-98", "17-108", "23-14", "25-61",
							"30-17", "36-83", "40-64", "43-82", "55-78",
							"59-23", "64-1", "67-1", "87-1", "110-3" };
				} else if (supplication.startsWith("Patience")) {
					tempSurahs = new String[] { "2-250", "3-8", "6-77",
							"7-47#126", "12-86", "14-12", "16-127", "17-96",
							"18-10", "28-22", "44-12" };
				} else if (supplication.startsWith("Forgiveness")) {
					tempSurahs = new String[] { "2-285#286", "3-16#147#193",
							"7-23#143", "21-87", "23-118", "28-16", "40-7",
							"59-10", "60-4", "66-8", "68-29" };
				} else if (supplication.startsWith("Family")) {
					tempSurahs = new String[] { "2-128", "3-38", "14-40",
							"17-24", "21-89", "25-74", "37-100", "46-15",
							"71-28" };
				} else if (supplication.startsWith("Provisions")) {
					tempSurahs = new String[] { "2-201", "3-194", "5-114",
							"7-156", "21-25", "28-24", "40-8" };
				} else if (supplication.startsWith("Knowledge")) {
					tempSurahs = new String[] { "20-114", "26-83" };
				} else if (supplication.startsWith("Thanks")) {
					tempSurahs = new String[] { "7-43", "27-40", "28-70",
							"39-66", "45-36" };
				} else if (supplication.startsWith("Protection")) {
					tempSurahs = new String[] { "2-255", "9-126", "10-85",
							"11-47", "12-64#101", "23-97", "25-65", "34-41",
							"113-1", "114-1" };
				}

				if (tempSurahs != null) {
					// Both arrays get one slot per entry, so a group index here equals an index
					// into tempSurahs.
					surahs = new String[tempSurahs.length];
					verses = new String[tempSurahs.length][];
					for (int i = 0; i < tempSurahs.length; i++) {
						final String[] splitSurah = tempSurahs[i].split("-");
						final int surahNo = Integer.parseInt(splitSurah[0]);
						// Surah numbers are 1-based in the table but 0-based for lookups, so
						// "18-14" gives the header "18 - " + Util.getSurahName(17).
						surahs[i] = surahNo + " - " + Util.getSurahName(surahNo - 1);

						String[] translation = translationUtil
								.getTranslation(surahNo - 1);
						// Get translation 2 selected by the user
						String[] translation2 = translationUtil
								.getTranslation2(surahNo - 1);

						// if no translation is selected then fall back to
						// translation 2
						if ((translation == null || translation != null
								&& translation.length == 0)
								&& (translation2 == null || translation2 != null
										&& translation2.length == 0)) {
							// Used only when both user lookups are null or empty; it loads
							// Sahih International into translation, while translation2
							// stays empty, so each verse appears once.
							translation = translationUtil.getTranslation(surahNo - 1, Util.TRANS_SAHIH_INTER);
						}

						if ((translation != null && translation.length > 0)
								|| (translation2 != null && translation2.length > 0)) {
							final ArrayList<String> versesArray = new ArrayList<String>();
							// For "3-16#147#193", splitVerses is [16, 147, 193]. All three are
							// added from translation first and then all three from translation2,
							// so the two translations are not interleaved verse by verse.
							if (splitSurah[1].contains("#")) {
								final String[] splitVerses = splitSurah[1]
										.split("#");
								if (splitVerses.length > 0) {
									if (translation != null
											&& translation.length > 0) {
										for (int j = 0; j < splitVerses.length; j++) {
											final int verseNo = Integer
													.parseInt(splitVerses[j]);
											// verseNo is 1-based within the surah, so
											// translation[verseNo - 1] reads that verse; for
											// example, verse 147 reads index 146.
											final String verse = verseNo
													+ " - "
													+ translation[verseNo - 1];
											versesArray.add(verse);
										}
									}
									if (translation2 != null
											&& translation2.length > 0) {
										for (int j = 0; j < splitVerses.length; j++) {
											final int verseNo = Integer
													.parseInt(splitVerses[j]);
											final String verse = verseNo
													+ " - "
													+ translation2[verseNo - 1];
											versesArray.add(verse);
										}
									}

									String[] children = null;
									if (versesArray != null
											&& versesArray.size() > 0) {
										children = versesArray
												.toArray(new String[versesArray
														.size()]);
									} else {
										surahs[0] = null;
									}
									verses[i] = children;
								}
							} else {
								// With a single verse, such as "2-255", there are at most two
								// children: "255 - " + translation[254], then the same index from
								// translation2.
								final int verseNo = Integer.parseInt(splitSurah[1]);
								if (translation != null && translation.length > 0) {
									final String verse = verseNo + " - "
											+ translation[verseNo - 1];
									versesArray.add(verse);
								}
								if (translation2 != null && translation2.length > 0) {
									final String verse = verseNo + " - "
											+ translation2[verseNo - 1];
									versesArray.add(verse);
								}

								String[] children = null;
								if (versesArray != null && versesArray.size() > 0) {
									children = versesArray
											.toArray(new String[versesArray.size()]);
								} else {
									surahs[0] = null;
								}
								verses[i] = children;
							}
						}
					}
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}

			// The adapter is built only when a topic matched; expandAll runs after setAdapter so
			// that getGroupCount sees the new groups.
			if (surahs != null && surahs.length > 0) {
				adapter = new BookmarkExpandableListAdapter(
						SupplicationDetail.this, surahs, verses);
				listView.setAdapter(adapter);
				txtBookmarks.setText(supplications[position]);
				expandAll();
			}
			// Shown after the list is filled, whenever Util.SELECTED_TRANSLATION is TRANS_NO_TRANS.
			if (Util.SELECTED_TRANSLATION == Util.TRANS_NO_TRANS) {
				Toast.makeText(
						Util.getContext(),
						"No translation selected, please select a translation.",
						Toast.LENGTH_LONG).show();
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();

			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
		}
	}
}
