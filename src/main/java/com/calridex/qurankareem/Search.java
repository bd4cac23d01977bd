/*
 * Collects a keyword, a search scope and a whole-word flag, then hands them to SearchResult as
 * intent extras and closes. Both the keyboard's search action and the button go through search().
 * The incoming isCurrentSurah extra, which defaults to true, decides whether the current-surah
 * scope can be chosen.
 */
package com.calridex.qurankareem;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.calridex.qurankareem.util.Util;

public class Search extends BaseActivity {

	private EditText editSearch = null;
	private RadioGroup rdgScope = null;
	private CheckBox chkWholeWord = null;
	private Button btnSearch = null;

	private String keyword = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);

		editSearch = (EditText) findViewById(R.id.editSearch);
		rdgScope = (RadioGroup) findViewById(R.id.rdgScope);
		chkWholeWord = (CheckBox) findViewById(R.id.chkWholeWord);
		btnSearch = (Button) findViewById(R.id.btnSearch);

		RadioButton rdCurrentSurah = (RadioButton) findViewById(R.id.rdCurrentSurah);
		RadioButton rdWholeQuran = (RadioButton) findViewById(R.id.rdWholeQuran);

		// When the caller passes false, the current-surah option is disabled and whole-Quran is
		// preselected.
		boolean isCurrentSurah = getIntent().getBooleanExtra("isCurrentSurah", true);
		if (isCurrentSurah) {
			rdCurrentSurah.setEnabled(true);
			rdCurrentSurah.setChecked(true);
		} else {
			rdCurrentSurah.setEnabled(false);
			rdWholeQuran.setChecked(true);
		}

		editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				// Only the IME search action is consumed; returning false for any other action
				// leaves it to default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					search();
					handled = true;
				}
				return handled;
			}
		});

		btnSearch.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				search();
			}
		});

	}

	private void search() {
		keyword = editSearch.getText().toString();
		// A keyword made only of spaces counts as empty and shows the toast instead, while a valid
		// keyword is sent untrimmed.
		if ((keyword != null && keyword.trim().length() > 0)) {

			Intent intent = new Intent(this, SearchResult.class);

			// When the current-surah button is not checked, no isCurrentSurah extra is added, so
			// SearchResult keeps its field default of false.
			if (rdgScope.getCheckedRadioButtonId() == R.id.rdCurrentSurah) {
				intent.putExtra("isCurrentSurah", true);
			} else if (rdgScope.getCheckedRadioButtonId() == R.id.rdCurrentSurah) {
				intent.putExtra("isCurrentSurah", false);
			}

			intent.putExtra("isWholeWord", chkWholeWord.isChecked());
			intent.putExtra("keyword", keyword);

			startActivity(intent);
			// Finishing here means Back from the results screen skips this form.
			finish();

		} else {
			Toast.makeText(Util.getContext(), "Please enter a search word first", Toast.LENGTH_LONG).show();
		}
	}
}
