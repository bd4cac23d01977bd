/*
 * Shows a single-choice list of four script styles with the stored one pre-checked, and on a tap
 * writes the matching id into Util.SCRIPT and closes. List positions and ids are not in the same
 * order: positions 0, 1, 2, 3 map to ids 1, 2, 5, 4, and onCreate applies that mapping in reverse.
 */
package com.calridex.qurankareem;

import android.app.ActionBar;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.calridex.qurankareem.util.ArabicUtilities;
import com.calridex.qurankareem.util.PreferenceUtil;
import com.calridex.qurankareem.util.Util;

public class Script extends ListActivity implements AdapterView.OnItemClickListener {

	private String[] scripts = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The order of these labels fixes the positions used by both switch statements, so
		// reordering them means changing both mappings.
		scripts = new String[] { "With Tashkeel", "Without Taskheel", "Uthmani", "Indo-Pak (Asian)" };

		ListView listView = getListView();
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, scripts));
		listView.setItemsCanFocus(true);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setOnItemClickListener(this);

		// Map the stored script id to its position in the list
		int id = PreferenceUtil.getSelectedScript();
		// An id with no case, such as 3, leaves nothing checked; stored id 5, for example, checks
		// position 2, the third label.
		switch (id) {
			case Util.SCRIPT_WITH_TASHKEEL:
				listView.setItemChecked(0, true);
				break;

			case Util.SCRIPT_WITHOUT_TASHKEEL:
				listView.setItemChecked(1, true);
				break;

			case Util.SCRIPT_INDO_PAK:
				listView.setItemChecked(3, true);
				break;

			case Util.SCRIPT_USMANI:
				listView.setItemChecked(2, true);
				break;

			default:
				break;
		}
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			ActionBar actionBar = getActionBar();
			// This check sits inside the Honeycomb check, so the home button is enabled only on
			// API 14 and above, while API 11 to 13 get the action bar without it.
			if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
				actionBar.setHomeButtonEnabled(true);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Util.getInstance(getApplicationContext());

		String state = Environment.getExternalStorageState();
		// Without mounted external storage the screen returns to HolyQuran, clearing the
		// activities above it, and closes itself.
		if (!state.equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(Util.getContext(), HolyQuran.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				Intent intent = new Intent(Util.getContext(), HolyQuran.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				finish();
				break;

			default:
				break;
		}
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if (scripts != null && scripts.length > 0) {
			int oldScript = Util.SCRIPT;
			switch (position) {
				case 0:
					Util.SCRIPT = Util.SCRIPT_WITH_TASHKEEL;
					break;

				case 1:
					Util.SCRIPT = Util.SCRIPT_WITHOUT_TASHKEEL;
					break;

				case 2:
					Util.SCRIPT = Util.SCRIPT_USMANI;
					break;

				case 3:
					// On older releases Util.SCRIPT is left unchanged, so the comparison below
					// finds no change and nothing is saved, but the screen still closes.
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
						Util.SCRIPT = Util.SCRIPT_INDO_PAK;
					} else {
						Toast.makeText(getApplicationContext(), "Supported in Android OS Version 3.0 and greater.",
								Toast.LENGTH_LONG).show();
					}
					break;

				default:
					Util.SCRIPT = Util.SCRIPT_WITH_TASHKEEL;
					break;
			}

			// Saving, the font reset and RELOAD_DATA happen only on a real change; for example,
			// tapping position 2 while SCRIPT is already 5 does none of them.
			if (oldScript != Util.SCRIPT) {
				PreferenceUtil.saveSelectedScript(Util.SCRIPT);
				ArabicUtilities.resetFont();
				Util.RELOAD_DATA = true;
			}
			finish();
		}
	}
}
