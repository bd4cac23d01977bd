/*
 * Lists the themes as a single-choice list and saves the tapped theme as the selected one. Names
 * and ids come from two parallel resource arrays, so row i maps to themeIds[i]. The saved id is
 * mapped back to a row so the current theme is pre-checked. Picking a theme saves it, closes the
 * screen, sets Util.RELOAD_DATA and calls themeChanged on every registered ThemeListener.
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

import com.calridex.qurankareem.listeners.ThemeListener;
import com.calridex.qurankareem.util.PreferenceUtil;
import com.calridex.qurankareem.util.Util;

public class Themes extends ListActivity implements AdapterView.OnItemClickListener {

	private int[] themeIds = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String[] themeNames = getResources().getStringArray(R.array.themes);
		// Must have the same length and order as R.array.themes, because the list position indexes
		// both arrays.
		themeIds = getResources().getIntArray(R.array.themes_ids);

		final ListView listView = getListView();
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, themeNames));
		listView.setItemsCanFocus(true);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setOnItemClickListener(this);
		
		int id = PreferenceUtil.getSelectedTheme();
		// getThemePosition returns 0 for an id that is not in themeIds, so the first row is
		// checked in that case.
		listView.setItemChecked(getThemePosition(id), true);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			final ActionBar actionBar = getActionBar();
			// The home button is enabled only above HONEYCOMB_MR2; on the earlier Honeycomb levels
			// the action bar is fetched but left unchanged.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2){
				actionBar.setHomeButtonEnabled(true);
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Initialises Util with the application context before Util.getContext() is used below.
		Util.getInstance(getApplicationContext());
		// if SD card is not available then redirect to main screen.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			final Intent intent = new Intent(Util.getContext(), HolyQuran.class);
			// CLEAR_TOP together with SINGLE_TOP brings an existing HolyQuran to the front instead
			// of stacking a new copy.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// For HONEYCOMB
		case android.R.id.home:
	    	final Intent home = new Intent(Util.getContext(), HolyQuran.class);
			home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			home.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(home);
			finish();
	        break;
		default:
			break;
		}
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if (themeIds != null && themeIds.length > 0) {
			final int themeId = themeIds[position];

			PreferenceUtil.saveSelectedTheme(themeId);

			// The listeners are still called synchronously within this click, after finish has
			// been requested.
			finish();
			Util.RELOAD_DATA = true;
			
			if (Util.THEME_LISTENERS != null && Util.THEME_LISTENERS.size() > 0) {
				for (ThemeListener listener : Util.THEME_LISTENERS) {
					if (listener != null) {
						listener.themeChanged();
					}
				}
			}
		}
	}
	
	private int getThemePosition(int id) {
		if (themeIds != null && themeIds.length > 0) {
			for (int i = 0;i < themeIds.length;i++) {
				if (id == themeIds[i]) {
					return i;
				}
			}
		}
		
		return 0;
	}
}
