/*
 * Runs a keyword search over the loaded translations in a background AsyncTask and shows the hits
 * grouped by surah in an expandable list. onCreate reads the scope, whole-word flag and keyword
 * from the intent and starts SearchTask. doInBackground fills the surahs and verses fields, which
 * onPostExecute hands to BookmarkExpandableListAdapter and summarises in the header text. Tapping
 * a result parses its tag to set Util.SELECTED_SURAH and opens Detail at that verse, and the
 * options menu expands or collapses every group once results exist.
 */
package com.calridex.qurankareem;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calridex.qurankareem.adapters.BookmarkExpandableListAdapter;
import com.calridex.qurankareem.util.TranslationUtil;
import com.calridex.qurankareem.util.Util;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class SearchResult extends BaseActivity implements View.OnClickListener {

	private BookmarkExpandableListAdapter adapter = null;
	private ExpandableListView listView = null;
	private TextView txtBookmarks = null;
	private Menu menu = null;

	private boolean isCurrentSurah = false, isWholeWord = false;
	private String keyword = null;
	/**
	 * These are parallel arrays filled by SearchTask: surahs[i] is a group label and verses[i]
	 * holds the matched lines for that surah, which may be null.
	 */
	private String[] surahs = null;
	private String[][] verses = null;
	private View topPanel = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookmarks);

		listView = (ExpandableListView) findViewById(R.id.list);
		txtBookmarks = (TextView) findViewById(R.id.txtBookmarks);
		txtBookmarks.setText("Search Results");

		Intent intent = getIntent();
		if (intent.hasExtra("isCurrentSurah")) {
			isCurrentSurah = intent.getBooleanExtra("isCurrentSurah", true);
		}

		if (intent.hasExtra("isWholeWord")) {
			isWholeWord = intent.getBooleanExtra("isWholeWord", true);
		}

		if (intent.hasExtra("keyword")) {
			keyword = intent.getStringExtra("keyword");
		}

		SearchTask searchTask = new SearchTask();
		// The action bar is set up after the task starts; results only arrive later in
		// onPostExecute, so nothing here depends on them.
		searchTask.execute();

		ActionBar actionBar = getSupportActionBar();
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);

	}

	/** Called when a view has been clicked. */
	@Override
	public void onClick(View v) {
		// The tag must hold two numbers separated by a dash; for example, "2-255" sets
		// SELECTED_SURAH to 2 and opens Detail with index 255.
		if (v.getId() == R.id.txtVerse) {
			String tag = (String) v.getTag();
			String[] parts = tag.split("-");
			Util.SELECTED_SURAH = Integer.parseInt(parts[0].trim());
			int selectedVerse = Integer.parseInt(parts[1].trim());

			Intent intent = new Intent(this, Detail.class);
			intent.putExtra("index", selectedVerse);
			startActivity(intent);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menuObj) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.menu_expandable, menuObj);
		this.menu = menuObj;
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
		// Until the search finishes the adapter is null, so the menu actions do nothing.
		if (adapter != null) {
			int count = adapter.getGroupCount();
			for (int i = 0; i < count; i++) {
				listView.expandGroup(i);
			}
		}
	}

	private void collapseAll() {
		if (adapter != null) {
			int count = adapter.getGroupCount();
			for (int i = 0; i < count; i++) {
				listView.collapseGroup(i);
			}
		}
	}

	class SearchTask extends AsyncTask<Void, Void, Void> {

		private ProgressDialog mProgressDialog = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(SearchResult.this);
			// Back cancels the dialog and the cancel listener then cancels the task; touches
			// outside the dialog are ignored, so a stray tap does not stop the search.
			mProgressDialog.setCancelable(true);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.setIcon(R.drawable.ic_launcher);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setTitle("Searching ...");
			mProgressDialog.setMessage("Please wait while searching ...");
			mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					SearchTask.this.cancel(true);
				}
			});
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Translations are indexed from zero, which is why the one-based SELECTED_SURAH is
			// reduced by one below.
			TranslationUtil translationUtil = new TranslationUtil();
			// In whole-word mode the keyword must not have a letter or digit on either side.
			Pattern wholeWord = Pattern.compile("(?<![\\p{L}\\p{N}])" + Pattern.quote(keyword) + "(?![\\p{L}\\p{N}])",
					Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);

			if (isCurrentSurah) {
				surahs = new String[1];
				verses = new String[1][];
				surahs[0] = "" + Util.SELECTED_SURAH + " - " + Util.getSurahName(Util.SELECTED_SURAH - 1);

				String[] trans1 = translationUtil.getTranslation(Util.SELECTED_SURAH - 1);
				String[] trans2 = translationUtil.getTranslation2(Util.SELECTED_SURAH - 1);

				if ((trans1 != null && trans1.length > 0) || (trans2 != null && trans2.length > 0)) {
					String verseAndTranslation = null;
					String verse = null;
					ArrayList<String> tempVerses = new ArrayList<String>();
					String[] eachVerses = null;
					String textToMatch = null;
					// Each translation line gets a case-insensitive test against the keyword, as a
					// whole word or as a substring.
					if (trans1 != null && trans1.length > 0) {
						for (int i = 0; i < trans1.length; i++) {
							textToMatch = trans1[i];
							if (textToMatch != null && (isWholeWord ? wholeWord.matcher(textToMatch).find()
									: textToMatch.toLowerCase().contains(keyword.toLowerCase()))) {
								verse = textToMatch;
								// Each hit reads like "7 - text (name)", where 7 is array
								// index 6 plus one and the name shows which of the two
								// translations matched; a verse matching in both appears
								// twice.
								verseAndTranslation = "" + (i + 1) + " - " + verse + " ("
										+ Util.getTranslationName(Util.SELECTED_TRANSLATION) + ")";
								tempVerses.add(verseAndTranslation);
							}
						}
					}

					if (trans2 != null && trans2.length > 0) {
						for (int i = 0; i < trans2.length; i++) {
							textToMatch = trans2[i];
							if (textToMatch != null && (isWholeWord ? wholeWord.matcher(textToMatch).find()
									: textToMatch.toLowerCase().contains(keyword.toLowerCase()))) {
								verse = textToMatch;
								verseAndTranslation = "" + (i + 1) + " - " + verse + " ("
										+ Util.getTranslationName(Util.SELECTED_TRANSLATION2) + ")";
								tempVerses.add(verseAndTranslation);
							}
						}
					}

					if (tempVerses != null && tempVerses.size() > 0) {
						eachVerses = new String[tempVerses.size()];
						eachVerses = tempVerses.toArray(eachVerses);
					} else {
						// With no hits the single group label is set to null, whereas the
						// whole-Quran branch keeps labels even for surahs without matches.
						surahs[0] = null;
					}
					verses[0] = eachVerses;

				}
			} else {
				// The arrays are sized for 114 surahs, and the loop visits as many as the surahs
				// string resource lists.
				surahs = new String[114];
				verses = new String[114][];

				String[] arrSurahs = SearchResult.this.getResources().getStringArray(R.array.surahs);
				for (int i = 0; i < arrSurahs.length; i++) {
					surahs[i] = "" + (i + 1) + " - " + Util.getSurahName(i);

					String[] trans1 = translationUtil.getTranslation(i);
					String[] trans2 = translationUtil.getTranslation2(i);
					if ((trans1 != null && trans1.length > 0) || (trans2 != null && trans2.length > 0)) {
						String verseAndTranslation = null;
						String verse = null;
						ArrayList<String> tempVerses = new ArrayList<String>();
						String[] eachVerses = null;
						String textToMatch = null;
						if (trans1 != null && trans1.length > 0) {
							for (int j = 0; j < trans1.length; j++) {
								textToMatch = trans1[j];
								if (textToMatch != null
										&& (isWholeWord ? wholeWord.matcher(textToMatch).find()
												: textToMatch.toLowerCase().contains(keyword.toLowerCase()))) {
									verse = textToMatch;
									verseAndTranslation = "" + (j + 1) + " - " + verse + " ("
											+ Util.getTranslationName(Util.SELECTED_TRANSLATION) + ")";
									tempVerses.add(verseAndTranslation);
								}
							}
						}

						if (trans2 != null && trans2.length > 0) {
							for (int j = 0; j < trans2.length; j++) {
								textToMatch = trans2[j];
								if (textToMatch != null
										&& (isWholeWord ? wholeWord.matcher(textToMatch).find()
												: textToMatch.toLowerCase().contains(keyword.toLowerCase()))) {
									verse = textToMatch;
									verseAndTranslation = "" + (j + 1) + " - " + verse + " ("
											+ Util.getTranslationName(Util.SELECTED_TRANSLATION2) + ")";
									tempVerses.add(verseAndTranslation);
								}
							}
						}

						if (tempVerses != null && tempVerses.size() > 0) {
							eachVerses = new String[tempVerses.size()];
							eachVerses = tempVerses.toArray(eachVerses);
						}
						// verses[i] stays null for a surah without hits, while its label is
						// still set.
						verses[i] = eachVerses;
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

			// surahs.length counts groups, not hits, and getTotalCount supplies the record number;
			// for example, one hit gives "Search Results ( 1 record )" followed by the translation
			// and scope lines.
			if (surahs != null && surahs.length > 0) {
				adapter = new BookmarkExpandableListAdapter(SearchResult.this, surahs, verses);
				listView.setAdapter(adapter);
				txtBookmarks.setText(txtBookmarks.getText() + " ( " + adapter.getTotalCount()
						+ (adapter.getTotalCount() > 1 ? " records" : " record") + " )\nTranslation: "
						+ Util.getSelectedTranslationName() + "\nSearched: "
						+ (isCurrentSurah ? "Surah " + Util.getSurahName(Util.SELECTED_SURAH - 1) : "Whole Quran"));

			}

			// This toast appears whenever SELECTED_TRANSLATION is TRANS_NO_TRANS, even when results
			// are shown.
			if (Util.SELECTED_TRANSLATION == Util.TRANS_NO_TRANS) {
				Toast.makeText(Util.getContext(), "No translation selected, please select a translation.",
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
