/*
 * Lists reciters and lets the user pick one for the recitation and one for the spoken translation.
 * Both picks live in static Util fields, and the caller reads them after RESULT_OK. Multiple
 * choice mode lets both picks show as checked at once. Picking a translation reciter also puts the
 * translation it reads into one of the two displayed slots. Ids other than 4, 15 and 16 open a
 * dialog that leads to the store page.
 */
package com.calridex.qurankareem;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calridex.qurankareem.adapters.RecitersAdapter;
import com.calridex.qurankareem.util.Util;

/**
 * 
 * Reciter list. Based on a list view and a custom adapter.
 * 
 */
public class Reciters extends ListActivity {
	private RecitersAdapter adapter;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reciter_list);
		listView = getListView();
		listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
		adapter = new RecitersAdapter(getApplicationContext());
		listView.setAdapter(adapter);

		// Any exception while mapping the stored ids to list positions only leaves the checks
		// unrestored; the list still opens.
		try {
			if (Util.SELECTED_RECITER != -1) {
				listView.setItemChecked(adapter.getItemPosition(Util.SELECTED_RECITER), true);
			}

			if (Util.SELECTED_RECITER_TRANSLATION != -1) {
				int pos = adapter.getItemPosition(Util.SELECTED_RECITER_TRANSLATION);
				listView.setItemChecked(pos, true);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				int reciterId = (int) adapter.getItemId(position);
				// Only id 4 is taken as the recitation reciter and closes the list. Ids 15 and 16
				// fall through without the dialog, and every other id shows it. The translation
				// check below still runs for every click, including id 4.
				if (reciterId == 4) {
					Util.SELECTED_RECITER = reciterId;
					setResult(RESULT_OK);
					finish();
					Log.i("Reciters", "Selected Reciter = " + Util.SELECTED_RECITER);
				} else if (reciterId != 16 && reciterId != 15) {
					showDialog(DIALOG_YES_NO_MESSAGE);
				}

				if (reciterId == Util.RECITER_IBRAHIM_WALK_SAHIH_INTER
						|| reciterId == Util.RECITER_SHAMSHAD_ALI_KHAN_URDU) {
					// Tapping the current translation reciter again clears it to -1 and unchecks
					// its row, and the list stays open.
					if (Util.SELECTED_RECITER_TRANSLATION == reciterId) {
						Util.SELECTED_RECITER_TRANSLATION = -1;
						listView.setItemChecked(position, false);
					} else {
						Util.SELECTED_RECITER_TRANSLATION = reciterId;
						setResult(RESULT_OK);
						if (Util.SELECTED_RECITER_TRANSLATION == Util.RECITER_IBRAHIM_WALK_SAHIH_INTER) {
							// The matching translation is added only if neither slot already holds
							// it. It replaces the first slot unless that slot holds
							// transliteration, in which case it goes to the second. For example,
							// with transliteration first and any other translation second,
							// TRANS_SAHIH_INTER lands in the second slot.
							if (Util.SELECTED_TRANSLATION != Util.TRANS_SAHIH_INTER
									&& Util.SELECTED_TRANSLATION2 != Util.TRANS_SAHIH_INTER) {
								if (Util.SELECTED_TRANSLATION != Util.TRANS_TRANSLITERATION) {
									Util.SELECTED_TRANSLATION = Util.TRANS_SAHIH_INTER;
								} else {
									Util.SELECTED_TRANSLATION2 = Util.TRANS_SAHIH_INTER;
								}
							}
						} else if (Util.SELECTED_RECITER_TRANSLATION == Util.RECITER_SHAMSHAD_ALI_KHAN_URDU) {
							if (Util.SELECTED_TRANSLATION != Util.TRANS_Jalandhry
									&& Util.SELECTED_TRANSLATION2 != Util.TRANS_Jalandhry) {
								if (Util.SELECTED_TRANSLATION != Util.TRANS_TRANSLITERATION) {
									Util.SELECTED_TRANSLATION = Util.TRANS_Jalandhry;
								} else {
									Util.SELECTED_TRANSLATION2 = Util.TRANS_Jalandhry;
								}
							}
						}

						finish();
						Log.i("Reciters", "Selected Reciter Translation = " + Util.SELECTED_RECITER_TRANSLATION);
					}
				}
			}
		});
	}

	/**
	 * Dialog id passed to showDialog and matched in onCreateDialog.
	 */
	private final int DIALOG_YES_NO_MESSAGE = 2;

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case DIALOG_YES_NO_MESSAGE:
			// Both buttons call removeDialog, so onCreateDialog builds the dialog fresh next time
			// instead of reusing it. Upgrade opens the store details page in a new task.
			dialog = new AlertDialog.Builder(Reciters.this).setIcon(R.drawable.ic_launcher).setTitle(R.string.app_name).setMessage(R.string.upgrade_to_pro_version).setPositiveButton("Upgrade", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					/* User chose to upgrade, open the store page */
					removeDialog(DIALOG_YES_NO_MESSAGE);
					Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.calridex.qurankareem"));
					marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
					startActivity(marketIntent);
				}
			}).setNegativeButton("Later", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					/* User clicked Later */
					removeDialog(DIALOG_YES_NO_MESSAGE);

				}
			}).create();
			return dialog;
		}
		return null;
	}

	@Override
	public void onBackPressed() {
		// Back also returns RESULT_OK, so the caller gets it whether or not a reciter was picked.
		setResult(RESULT_OK);
		super.onBackPressed(); 
	}
}
