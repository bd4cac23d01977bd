/*
 * Lets the user write or edit the note for one verse of the surah in Util.SELECTED_SURAH and hands
 * it back to the activity that started this one. onCreate reads the verse number from the "verse"
 * extra and pre-fills the text box from Util.getNotes. Save puts "verse" and "note" in the result
 * with RESULT_OK, and Cancel returns RESULT_CANCELED; in both cases the screen then closes.
 */
package com.calridex.qurankareem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.calridex.qurankareem.util.Util;

public class AddNote extends BaseActivity {

	private EditText editNote;
	private Button btnSave;
	private Button btnCancel;

	/**
	 * -1 means no verse was passed in, and Save will not return a result while it stays -1.
	 */
	private int verse = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_note);

		this.btnSave = (Button) findViewById(R.id.btnSave);
		this.btnCancel = (Button) findViewById(R.id.btnCancel);
		this.editNote = (EditText) findViewById(R.id.editNote);

		Intent intent = getIntent();
		if (intent != null && intent.hasExtra("verse")) {
			this.verse = intent.getIntExtra("verse", -1);
			String[] notes = Util.getNotes(Util.SELECTED_SURAH);
			if (notes != null && notes.length > 0) {
				// Verse numbers start at 1, so verse 3 reads notes[2]; a null entry leaves the
				// field empty.
				if (notes[this.verse - 1] != null) {
					this.editNote.setText(notes[this.verse - 1]);
				}
			}
		}

		btnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (AddNote.this.verse != -1) {

					String note = AddNote.this.editNote.getText().toString();
					if (note != null) {

						// These extras are what the starting activity receives when this one
						// finishes.
						Intent data = new Intent();
						data.putExtra("verse", AddNote.this.verse);
						data.putExtra("note", note);
						AddNote.this.setResult(Activity.RESULT_OK, data);

						AddNote.this.finish();
					}

				} else {
					Toast.makeText(getApplicationContext(),
							"Verse not selected", Toast.LENGTH_LONG).show();
				}
			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AddNote.this.setResult(Activity.RESULT_CANCELED);
				AddNote.this.finish();
			}
		});
	}

}
