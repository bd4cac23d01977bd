package com.calridex.qurankareem;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calridex.qurankareem.util.PreferenceUtil;
import com.calridex.qurankareem.util.Util;

/**
 * Opens the settings screens. Translations and Reciters leave their choices in Util; they are
 * saved here when those screens return, and the reading screen reloads.
 */
public class Settings extends BaseListActivity implements AdapterView.OnItemClickListener {
	private final int CODE_SELECTION = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.settings)));
		listView.setOnItemClickListener(this);
		setContentView(listView);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions follow R.array.settings.
		Class<?>[] screens = { General.class, FontSettings.class, Script.class, Themes.class, Translations.class,
				Reciters.class, LogFileActivity.class };
		Intent intent = new Intent(this, screens[position]);
		if (screens[position] == Translations.class || screens[position] == Reciters.class) {
			startActivityForResult(intent, CODE_SELECTION);
		} else {
			startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == CODE_SELECTION && resultCode == RESULT_OK) {
			PreferenceUtil.saveSelectedTranslation(Util.SELECTED_TRANSLATION);
			PreferenceUtil.saveSelectedTranslation2(Util.SELECTED_TRANSLATION2);
			PreferenceUtil.saveSelectedReciter(Util.SELECTED_RECITER);
			PreferenceUtil.saveSelectedReciterTrans(Util.SELECTED_RECITER_TRANSLATION);
			Util.RELOAD_DATA = true;
		}
	}
}
