/*
 * Lets the user tick up to two translations and stores them in Util.SELECTED_TRANSLATION and
 * Util.SELECTED_TRANSLATION2, where -1 marks an empty slot. A click puts the tapped id into the
 * first free slot, or takes it out of the slot that holds it. For ids outside a fixed set, it also
 * offers a download when the file is missing under Util.getTranslationsPath().
 * TranslationDownloaderTask reports back through the DownloadListner methods storageFull and
 * showMessage, which open dialogs that onCreateDialog builds on first use. The transId field
 * carries the last clicked id into those dialogs.
 */
package com.calridex.qurankareem;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.calridex.qurankareem.adapters.TranslationsAdapter;
import com.calridex.qurankareem.listeners.DownloadListner;
import com.calridex.qurankareem.util.TranslationDownloaderTask;
import com.calridex.qurankareem.util.Util;

import java.io.File;

public class Translations extends ListActivity implements DownloadListner {

	/**
	 * Dialog ids passed to showDialog and removeDialog; onCreateDialog builds a dialog only for 1,
	 * 3 and 5.
	 */
	private final int DIALOG_YES_NO_MESSAGE = 2;
	private final int DIALOG_DOWNLOAD_TRANS_MESSAGE = 1;
	private final int DIALOG_STORAGE_MESSAGE = 3;
	private final int DIALOG_RETRY_MESSAGE = 4;
	private final int DIALOG_ERROR_MESSAGE = 5;

	private TranslationsAdapter adapter;
	private ListView listView;
	/**
	 * The id of the last clicked row; the download and retry buttons read it when pressed, not
	 * when the dialog was built.
	 */
	private int transId;
	/**
	 * Text for the error dialog, set by showMessage before it calls showDialog.
	 */
	private String message;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.translation_list);
		
		listView = getListView();
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE); 
		
		adapter = new TranslationsAdapter(getApplicationContext());
		listView.setAdapter(adapter);
		
		try {
			// getItemPosition maps a stored id back to its row; any exception it throws is caught,
			// so the screen still opens with fewer rows checked.
			if (Util.SELECTED_TRANSLATION != -1) {
				listView.setItemChecked(adapter.getItemPosition(Util.SELECTED_TRANSLATION), true);
			}
			if (Util.SELECTED_TRANSLATION2 != -1) {
				listView.setItemChecked(adapter.getItemPosition(Util.SELECTED_TRANSLATION2), true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter's row id is the translation id; a row with id 0 changes no selection
				// and only triggers the refresh below.
				transId = (int) adapter.getItemId(position);
				if (transId != 0) {
					// The checked ids already include the row just toggled, so ticking a third row
					// gives 3 and that row is unchecked again in the else branch.
					if (listView.getCheckedItemIds().length <= 2) {	
						// if translation is not bundled then check if it is available on sdcard or not.
						// if not then ask user to download it
						// The bundled translations skip the file check; any other id is looked up as
						// Util.getTranslationsPath() + id + ".xml".
						if (transId != Util.TRANS_SAHIH_INTER && 
								transId != Util.TRANS_DR_GHALI &&
								transId != Util.TRANS_TRANSLITERATION &&
								transId != Util.TRANS_MOHSIN_KHAN &&
								transId != Util.TRANS_NOTES) {
							final File file = new File(Util.getTranslationsPath() + transId + ".xml");
							if (!file.exists()) {
								// showDialog does not wait for an answer, so the selection below
								// goes ahead, and Cancel in the dialog takes it back.
								showDialog(DIALOG_DOWNLOAD_TRANS_MESSAGE);
							}
						}
						
						// isItemChecked already reflects this click, so true means the row was
						// just ticked.
						if (listView.isItemChecked(position)) {
							// Add to or remove from translation 1 or 2
							if (Util.SELECTED_TRANSLATION == transId) {
								Util.SELECTED_TRANSLATION = -1;
							} else if (Util.SELECTED_TRANSLATION2 == transId) {
								Util.SELECTED_TRANSLATION2 = -1;
							} else {
								// Slot 1 fills first. For example, with both slots at -1,
								// ticking 5 sets SELECTED_TRANSLATION to 5 and then ticking 9
								// sets SELECTED_TRANSLATION2 to 9; a further id is refused and
								// unticked.
								if (Util.SELECTED_TRANSLATION == -1) {
									Util.SELECTED_TRANSLATION = transId;
								} else if (Util.SELECTED_TRANSLATION2 == -1) {
									Util.SELECTED_TRANSLATION2 = transId;
								} else {
									Toast.makeText(getApplicationContext(), "Upto two translations can be selected at a time.", Toast.LENGTH_SHORT).show();
									listView.setItemChecked(position, false);
								}
							}
						} else {
							// Remove from translation 1 or 2
							if (Util.SELECTED_TRANSLATION == transId) {
								Util.SELECTED_TRANSLATION = -1;
							} else if (Util.SELECTED_TRANSLATION2 == transId) {
								Util.SELECTED_TRANSLATION2 = -1;
							}
						}
						Log.i("Translations", "Selected Translation 1 = " + Util.SELECTED_TRANSLATION + " Translaton 2 = " + Util.SELECTED_TRANSLATION2);
					} else {
						Toast.makeText(getApplicationContext(), "Upto two translations can be selected at a time.", Toast.LENGTH_SHORT).show();
						listView.setItemChecked(position, false);
					}
				}
				// Runs after every click, including refused ones, so each row is redrawn with its
				// current state.
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog alertDialog;
		switch (id) {
		case DIALOG_DOWNLOAD_TRANS_MESSAGE:
			alertDialog = new AlertDialog.Builder(this)
					.setIcon(R.drawable.ic_launcher)
					.setTitle(R.string.app_name)
					.setMessage("Do you want to download this translation?")
					.setPositiveButton("Download", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// removeDialog discards the cached dialog, so the next showDialog for
							// this id builds a fresh one.
							removeDialog(DIALOG_DOWNLOAD_TRANS_MESSAGE);
							// Do downloading
							final TranslationDownloaderTask downloadTask = new TranslationDownloaderTask(Translations.this, transId);
							downloadTask.execute();
						}
					})
					.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							removeDialog(DIALOG_DOWNLOAD_TRANS_MESSAGE);
							if (Util.SELECTED_TRANSLATION == transId) {
								Util.SELECTED_TRANSLATION = -1;
							} else if (Util.SELECTED_TRANSLATION2 == transId) {
								Util.SELECTED_TRANSLATION2 = -1;
							}
							listView.setItemChecked(adapter.getItemPosition(transId), false);
							adapter.notifyDataSetChanged();
						}
					}).create();
			break;
		case DIALOG_STORAGE_MESSAGE:
			alertDialog = new AlertDialog.Builder(this)
					.setIcon(R.drawable.ic_launcher)
					.setTitle(R.string.app_name)
					.setMessage(R.string.not_enough_space)
					.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							removeDialog(DIALOG_STORAGE_MESSAGE);
						}
					})
					.setNegativeButton(R.string.btn_settings, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							removeDialog(DIALOG_STORAGE_MESSAGE);
							startActivity(new Intent(android.provider.Settings.ACTION_INTERNAL_STORAGE_SETTINGS));
						}
					}).create();
			break;
		case DIALOG_ERROR_MESSAGE:
			alertDialog = new AlertDialog.Builder(this)
					.setIcon(R.drawable.ic_launcher)
					.setTitle(R.string.app_name)
					.setMessage(message)
					.setPositiveButton(R.string.btn_retry, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							removeDialog(DIALOG_ERROR_MESSAGE);
							// A retry starts a new download of transId only when a network is
							// available; otherwise the error dialog tells that there is none.
							if (Util.isNetworkAvailable()) {
								// Download the translation again
								final TranslationDownloaderTask downloadTask = new TranslationDownloaderTask(Translations.this, transId);
								downloadTask.execute();
							} else {
								message = getString(R.string.error_not_connected_to_internet);
								showDialog(DIALOG_ERROR_MESSAGE);
							}
						}
					})
					.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							removeDialog(DIALOG_ERROR_MESSAGE);
						}
					}).create();
			break;
		default:
			alertDialog = null;
		}
		return alertDialog;
	}

	@Override
	public void onBackPressed() {
		// Sets RESULT_OK so a caller that started this screen for a result gets it on back
		// navigation.
		setResult(RESULT_OK);
		super.onBackPressed();
	}

	@Override
	public Context getContext() {
		// Supplies this activity as the context for TranslationDownloaderTask.
		return this;
	}

	@Override
	public void storageFull() {
		showDialog(DIALOG_STORAGE_MESSAGE);
	}

	@Override
	public void showMessage(String message, boolean success) {
		// Stored before the branch so the error dialog can read it in onCreateDialog.
		this.message = message;
		if (success) {
			Toast.makeText(Util.getContext(), message, Toast.LENGTH_SHORT).show();
		} else {
			// A null or empty failure message is replaced with a generic text so the dialog always
			// has something to show.
			if (this.message == null || this.message != null && this.message.length() == 0) {
				this.message = "Some of the requested files were not downloaded successfully, please try again.";
			}
			showDialog(DIALOG_ERROR_MESSAGE);
		}
	}
}
