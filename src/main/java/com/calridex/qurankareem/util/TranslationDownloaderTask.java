/*
 * Runs a translation download in the background, extracts the downloaded zip into the translations
 * folder and shows a horizontal progress dialog. The task itself is handed to HttpClient, which
 * gives the client access to setMax, setDownloadCount and refresh for updating the dialog. Success
 * is judged only by whether the translation's .xml file exists afterwards. Cancelling the dialog
 * cancels the task, and onCancelled deletes any leftover zip.
 */
package com.calridex.qurankareem.util;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.calridex.qurankareem.R;
import com.calridex.qurankareem.ds.Response;
import com.calridex.qurankareem.listeners.DownloadListner;

import java.io.File;

public class TranslationDownloaderTask extends AsyncTask<Void, Void, Void> {
	private DownloadListner downloadListner;
	private ProgressDialog mProgressDialog = null;
	private HttpClient httpClient = null;

	private int selectedTranslation;

	private int downloadCount;
	private int max;

	private String message;

	public TranslationDownloaderTask(DownloadListner downloadListner, int selectedTranslation) {
		this.downloadListner = downloadListner;
		this.selectedTranslation = selectedTranslation;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Reset before each run so a full-storage flag left from an earlier download does not
		// trigger storageFull again.
		Util.IS_SDCARD_FULL = false;
		httpClient = new HttpClient();

		mProgressDialog = new ProgressDialog(downloadListner.getContext());
		mProgressDialog.setCancelable(true);
		mProgressDialog.setCanceledOnTouchOutside(false);
		mProgressDialog.setIcon(R.drawable.ic_launcher);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// max may still be zero here; setMax updates the open dialog later.
		mProgressDialog.setMax(max);
		mProgressDialog.setTitle("Downloading Translation");
		mProgressDialog.setMessage("Please wait while downloading translation ...");
		mProgressDialog.setProgress(downloadCount);
		mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				// Cancelling makes onCancelled run instead of onPostExecute.
				TranslationDownloaderTask.this.cancel(true);
			}
		});
		mProgressDialog.show();
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		if (mProgressDialog != null) {
			mProgressDialog.setProgress(downloadCount);
			// When the count reaches max, the dialog text switches to the extraction phase; the
			// publishProgress calls in doInBackground trigger this check.
			if (downloadCount == max) {
				mProgressDialog.setTitle("Extracing Data");
				mProgressDialog
						.setMessage("Please wait while extracing data ...");
			}
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		Response response = httpClient.downloadTranslation(this,
				selectedTranslation);
		if (response != null && response.isSuccess()) {
			publishProgress();
			String outputPath = Util.getTranslationsPath();
			// The path is joined with no separator, so getTranslationsPath must end with one;
			// translation 5 gives "<path>5.zip".
			String zipFilePath = outputPath + selectedTranslation + ".zip";
			File packageDirectory = new File(outputPath);
			if (!packageDirectory.exists()) {
				packageDirectory.mkdirs();
			}
			// The zip is deleted only after a successful extraction; after a failed one it stays
			// on disk.
			if (Util.unzip(zipFilePath, outputPath)) {
				File zipFile = new File(zipFilePath);
				zipFile.delete();
			}
			publishProgress(params);
		} else if (response != null) {
			// Set only for a failed non-null response; a null response leaves message null.
			message = response.getMessage();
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

		if (Util.IS_SDCARD_FULL && downloadListner != null) {
			downloadListner.storageFull();
		}
		// Checks only whether the .xml file exists, so a file left from an earlier download also
		// counts as complete.
		if (isDownloadedFully()) {
			if (downloadListner != null) {
				downloadListner
						.showMessage("Download completed successfully", true);
			}
		} else if (downloadListner != null) {
			// HttpClient's message of the failed download.
			downloadListner.showMessage(message, false);
		}

	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
		String outputPath = Util.getTranslationsPath();
		String zipFilePath = outputPath + selectedTranslation + ".zip";
		File zipFile = new File(zipFilePath);
		if (zipFile.exists()) {
			zipFile.delete();
		}
		if (Util.IS_SDCARD_FULL && downloadListner != null) {
			downloadListner.storageFull();
		}
	}

	public void refresh() {
		publishProgress();
	}

	public boolean isDownloadedFully() {
		boolean result = false;
		File file = new File(Util.getTranslationsPath() + selectedTranslation
				+ ".xml");

		if (file.exists()) {
			result = true;
		}

		return result;
	}

	public int getDownloadCount() {
		return downloadCount;
	}

	public void setDownloadCount(int downloadCount) {
		this.downloadCount = downloadCount;
	}

	/**
	 * May be called after the dialog is shown, so the dialog's maximum is updated in place.
	 */
	public void setMax(int max) {
		this.max = max;
		if (mProgressDialog != null) {
			mProgressDialog.setMax(max);
		}
	}

	public int getMax() {
		return max;
	}
}
