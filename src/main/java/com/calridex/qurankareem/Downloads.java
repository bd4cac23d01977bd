/*
 * Lists, for each reciter, the surahs whose audio is fully downloaded, and lets the user delete
 * one. DownloadStatTask scans storage in the background behind a spinner and then binds groups "id
 * - reciter" with children "surahId - surah name". A delete click stores positions and ids in
 * fields, the confirmation dialog starts RemoveTask, and RemoveTask deletes that surah's files off
 * the UI thread, then removes the row and shows a toast.
 */
package com.calridex.qurankareem;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calridex.qurankareem.adapters.DownloadsExpandableListAdapter;
import com.calridex.qurankareem.util.DownloadTask;
import com.calridex.qurankareem.util.Util;

import java.io.File;
import java.util.ArrayList;

public class Downloads extends BaseActivity implements View.OnClickListener {

	/**
	 * Id for the managed confirmation dialog.
	 */
	private final int DIALOG_YES_NO_MESSAGE = 2;

	private ExpandableListView listView = null;
	private DownloadsExpandableListAdapter adapter;

	/**
	 * reciters[i] is a group label and surahs[i] holds its children; surahs[i] is null when that
	 * reciter has no complete surah.
	 */
	private String[] reciters;
	private String[][] surahs;
	/**
	 * These fields are written by the delete click and read by the Yes handler and by
	 * RemoveTask.onPostExecute.
	 */
	private int selectedReciter;
	private int selectedSurah;
	private int groupPosition;
	private int childPosition;
	private Menu menu;
	private TextView txtBookmarks;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The bookmarks layout is reused here, with its header retitled.
		setContentView(R.layout.bookmarks);

		this.listView = (ExpandableListView) findViewById(R.id.list);
		this.txtBookmarks = (TextView) findViewById(R.id.txtBookmarks);
		this.txtBookmarks.setText("Download Statistics");

		// The storage scan runs off the UI thread so the screen stays responsive.
		DownloadStatTask downloadStatTask = new DownloadStatTask();
		downloadStatTask.execute();
	}
	
	class DownloadStatTask extends AsyncTask<Void, Void, Void> {

		private ProgressDialog mProgressDialog = null;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			this.mProgressDialog = new ProgressDialog(Downloads.this);
			// The back key can cancel the dialog, but a touch outside it cannot. Cancelling also
			// cancels the task, so onCancelled runs instead of onPostExecute and no adapter is
			// ever set.
			this.mProgressDialog.setCancelable(true);
			this.mProgressDialog.setCanceledOnTouchOutside(false);
			this.mProgressDialog.setIcon(R.drawable.ic_launcher);
			this.mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			this.mProgressDialog.setTitle("Collecting Data ...");
			this.mProgressDialog.setMessage("Please wait while collecting data ...");
			this.mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					DownloadStatTask.this.cancel(true);
				}
			});

			this.mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			// The background thread writes these fields. onPostExecute reads them only after
			// doInBackground has returned.
			reciters = getResources().getStringArray(R.array.reciters);
			surahs = new String[reciters.length][];

			// A second copy of the names is loaded because reciters is overwritten in place with
			// labels. reciters_ids must have at least as many entries as reciters.
			String[] tempReciters = getResources().getStringArray(R.array.reciters);
			int[] recitersIds = getResources().getIntArray(R.array.reciters_ids);

			for (int i = 0; i < tempReciters.length; i++) {

				reciters[i] = recitersIds[i]+" - "+tempReciters[i];

				// Each reciter has its own folder, with one subfolder per surah named by its
				// number.
				File directory = new File(Util.getReciterPath(recitersIds[i]));

				ArrayList<String> tempSurahs = null;

				File[] surahDirs = null;
				if (directory.exists()) {
					surahDirs = directory.listFiles();
				}

				if (surahDirs != null && surahDirs.length > 0) {

					tempSurahs = new ArrayList<String>();

                    for (File surah: surahDirs) {

                        if (surah.isDirectory()) {

                            try {

                                // A subfolder name that is not a number throws
                                // NumberFormatException, which is caught, so that folder is
                                // skipped.
                                int surahId = Integer.parseInt(surah.getName());

                                // The DownloadTask is built here only so its isDownloadedFully
                                // check can decide whether the surah is listed.
                                DownloadTask downloadTask = new DownloadTask(null, surahId, recitersIds[i], -1);
                                if (downloadTask.isDownloadedFully()) {
                                    // getSurahName takes a zero-based index, so surah 2 looks up
                                    // index 1.
                                    tempSurahs.add(surahId + " - "+Util.getSurahName(surahId - 1));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
				}

				// A reciter with no complete surah gets a null child array, not an empty one.
				String[] children = null;
				if (tempSurahs != null && tempSurahs.size() > 0) {
					children = tempSurahs.toArray(new String[tempSurahs.size()]);
				}

				surahs[i] = children;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);

			if (this.mProgressDialog != null) {

				this.mProgressDialog.dismiss();
				this.mProgressDialog = null;
			}

			if (reciters != null && reciters.length > 0) {

				adapter = new DownloadsExpandableListAdapter(Downloads.this, reciters, surahs);
				listView.setAdapter(adapter);

				// The record count is appended to the header, e.g. 3 gives "( 3 records )" and 1
				// or 0 gives "record".
				txtBookmarks.setText(txtBookmarks.getText()+ " ( " + adapter.getTotalCount() + (adapter.getTotalCount() > 1 ? " records )" : " record )"));
			}
		}

		@Override
		protected void onCancelled() {

			super.onCancelled();

			if (this.mProgressDialog != null) {

				this.mProgressDialog.dismiss();
				this.mProgressDialog = null;
			}
		}
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.imgDelete) {

			// The tag holds "group - child" positions; the adapter maps them to a reciter id and a
			// surah number.
			String[] split = ((String) v.getTag()).split("-");
			this.groupPosition = Integer.parseInt(split[0].trim());
			this.childPosition = Integer.parseInt(split[1].trim());

			int reciterId = (int) adapter.getGroupId(groupPosition);
			int surahId = (int) adapter.getChildId(groupPosition, childPosition);

			this.selectedReciter = reciterId;
			this.selectedSurah = surahId;

			showDialog(DIALOG_YES_NO_MESSAGE);
		}
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_expandable, menu);
        this.menu = menu;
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
		}

		return true;
	}

	private void expandAll() {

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

	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog = null;

		switch (id) {

			case DIALOG_YES_NO_MESSAGE:

				dialog = new AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher).setTitle(R.string.app_name).setMessage("Do you want to delete this surah?")
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int whichButton) {

								// A 0 id means nothing has been selected yet, so no removal
								// starts.
								if (selectedReciter != 0 && selectedSurah != 0) {

									new RemoveTask().execute();
								}

								// Dropping the cached dialog makes the next showDialog build a
								// fresh one.
								removeDialog(DIALOG_YES_NO_MESSAGE);
							}
						}).setNegativeButton("No", new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {
								removeDialog(DIALOG_YES_NO_MESSAGE);
							}
						}).create();
				break;
		}

		return dialog;
	}

	class RemoveTask extends AsyncTask<Void, Void, Void> {

		private ProgressDialog mProgressDialog = null;
		private boolean removed = true;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			this.mProgressDialog = new ProgressDialog(Downloads.this);
			this.mProgressDialog.setCancelable(true);
			this.mProgressDialog.setCanceledOnTouchOutside(false);
			this.mProgressDialog.setIcon(R.drawable.ic_launcher);
			this.mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			this.mProgressDialog.setTitle("Removing Surah ...");
			this.mProgressDialog.setMessage("Please wait while removing surah ...");
			this.mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					RemoveTask.this.cancel(true);
				}
			});

			this.mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			// The surah folder is the reciter path with the surah number appended, e.g. surah 12
			// gives reciterPath + "12"; this relies on the reciter path ending in a separator.
			String path = Util.getReciterPath(selectedReciter) + selectedSurah;

			if (path != null) {

				File directory = new File(path);
				if (directory.exists()) {

					File[] files = directory.listFiles();
					if (files != null && files.length > 0) {

                        // Only plain files are deleted; the surah folder itself and any subfolders
                        // stay.
                        for (File file: files) {

                            if (file != null && file.exists() && file.isFile() && !file.delete()) {
                                removed = false;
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

			if (this.mProgressDialog != null) {

				this.mProgressDialog.dismiss();
				this.mProgressDialog = null;
			}

			if (!removed) {
				Toast.makeText(Downloads.this.getApplicationContext(), "Surah could not be removed", Toast.LENGTH_LONG).show();
				return;
			}

			// The row is removed at the positions saved by onClick, and the list refreshes without
			// a rescan.
			if (adapter != null) {

				adapter.deleteChild(groupPosition, childPosition);
				adapter.notifyDataSetChanged();
			}

			Toast.makeText(Downloads.this.getApplicationContext(), "Surah removed successfully", Toast.LENGTH_LONG).show();
		}

		@Override
		protected void onCancelled() {

			super.onCancelled();

			if (this.mProgressDialog != null) {

				this.mProgressDialog.dismiss();
				this.mProgressDialog = null;
			}
		}
	}
}
