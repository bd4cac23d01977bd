/*
 * Lets the user choose a surah and a verse number and returns the choice to the calling activity.
 * The spinner's zero-based position maps to the one-based surah number. The surah goes out through
 * Util.SELECTED_SURAH and the verse through the "index" extra with RESULT_OK.
 */
package com.calridex.qurankareem;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.calridex.qurankareem.util.Util;

/**
 * 
 * Activity for jumping to a selected verse.
 * 
 */
public class Jump extends BaseActivity implements AdapterView.OnItemSelectedListener {
	private Spinner spnSurah;
	private EditText editVerse;
	private Button btnJump, btnCancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jump);
		spnSurah = (Spinner) findViewById(R.id.spnSurahs);
		// Surah numbers start at 1 and spinner positions at 0, so surah 2 is position 1.
		spnSurah.setSelection(Util.SELECTED_SURAH - 1);
		spnSurah.setOnItemSelectedListener(this);

		int versesCount = Util.getVerseCount(Util.SELECTED_SURAH);
		editVerse = (EditText) findViewById(R.id.editVerses);
		editVerse.setHint("Verse number between 1 and " + versesCount);

		btnJump = (Button) findViewById(R.id.btnJump);
		btnJump.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// With an empty field the click does nothing. Util.SELECTED_SURAH changes only
				// once a verse is entered, so Cancel leaves it as it was.
				if (editVerse.getText().toString().length() > 0) {
					Util.SELECTED_SURAH = spnSurah.getSelectedItemPosition() + 1;
					Intent data = new Intent();
					data.putExtra("index", Integer.parseInt(editVerse.getText().toString()));
					setResult(RESULT_OK, data);
					finish();
				}
			}
		});

		btnCancel = (Button) findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The hint follows the spinner: position 0 refers to surah 1 and shows the count that
		// Util.getVerseCount gives for it.
		int versesCount = Util.getVerseCount(position + 1);
		editVerse.setHint("Verse number between 1 and " + versesCount);
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}

}
