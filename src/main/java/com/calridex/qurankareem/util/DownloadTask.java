/*
 * Downloads a surah recitation, and optionally a translation recitation, as zip archives on a
 * background AsyncTask. Each archive is unpacked into a per-reciter folder and marked complete
 * with a download.txt file. onPreExecute builds the zero-padded request number and shows a
 * cancelable progress dialog. doInBackground runs each download through HttpClient, then unzips,
 * deletes the archive and writes the marker. onPostExecute reports to the DownloadListner by
 * checking the markers rather than the HttpClient responses. Cancelling the dialog cancels the
 * task, and onCancelled removes leftover archives.
 */
package com.calridex.qurankareem.util;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.calridex.qurankareem.R;
import com.calridex.qurankareem.ds.Response;
import com.calridex.qurankareem.listeners.DownloadListner;

import java.io.File;
import java.io.IOException;

public class DownloadTask extends AsyncTask<Void, Void, Void> {

	/**
	 * Created in onPreExecute and set to null once dismissed, so the null checks in
	 * onProgressUpdate and setMax skip updates after the task has finished or been cancelled.
	 */
	private ProgressDialog mProgressDialog = null;
	/**
	 * Progress counters that both start at 0 and change only through the public setters, which the
	 * task never calls itself.
	 */
	private int max;
	private int downloadCount;
	private HttpClient httpClient = null;
	private int selectedSurah;
	private int selectedReciter;
	/**
	 * Three-digit form of selectedSurah, used only in the HttpClient request; folder and zip names
	 * use the unpadded number.
	 */
	private String surah;
	/**
	 * Second reciter id for a translation track; -1 means none, and doInBackground fetches only
	 * the two Util translation reciters.
	 */
	private int selectedReciterTranslation;

	private String message;

	private DownloadListner downloadListner;

	public DownloadTask(DownloadListner downloadListner, int selectedSurah,
			int selectedReciter, int selectedReciterTranslation) {
		this.downloadListner = downloadListner;
		this.selectedSurah = selectedSurah;
		this.selectedReciter = selectedReciter;
		this.selectedReciterTranslation = selectedReciterTranslation;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Clears the shared static flag so storage filled during an earlier task is not reported
		// again; onPostExecute and onCancelled read it after the work.
		Util.IS_SDCARD_FULL = false;
		httpClient = new HttpClient();
		// Pads to three digits: 7 gives "007", 42 gives "042", and 114 stays "114".
		if (selectedSurah < 10) {
			surah = "00" + Integer.toString(selectedSurah);
		} else if (selectedSurah < 100) {
			surah = "0" + Integer.toString(selectedSurah);
		} else {
			surah = Integer.toString(selectedSurah);
		}
		mProgressDialog = new ProgressDialog(downloadListner.getContext());
		mProgressDialog.setCancelable(true);
		mProgressDialog.setCanceledOnTouchOutside(false);
		mProgressDialog.setIcon(R.drawable.ic_launcher);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// max is still 0 here unless setMax was called before execute; later setMax calls update
		// the dialog directly.
		mProgressDialog.setMax(max);
		mProgressDialog.setTitle("Downloading Surah Recitation");
		mProgressDialog.setMessage("Please wait while downloading surah ...");
		mProgressDialog.setProgress(downloadCount);
		// Backing out of the dialog cancels the task with interruption, which leads to onCancelled
		// instead of onPostExecute.
		mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				DownloadTask.this.cancel(true);

			}
		});
		mProgressDialog.show();
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		if (mProgressDialog != null) {
			mProgressDialog.setProgress(downloadCount);
			// Equal counters, for example max 100 and downloadCount 100, switch the dialog to the
			// extracting text; otherwise it shows the downloading text.
			if (downloadCount == max) {
				mProgressDialog.setTitle("Extracing Data");
				mProgressDialog.setMessage("Please wait while extracing data ...");

			} else {
				mProgressDialog.setTitle("Downloading Surah Recitation");
				mProgressDialog.setMessage("Please wait while downloading surah ...");
			}
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		// The download.txt marker skips a reciter whose files are already in place, so a rerun
		// fetches only what is missing.
		if (!isRecitationDownloaded()) {
			// The task passes itself in, so HttpClient can reach its public setters and refresh.
			Response response = httpClient.download(this, surah,
					selectedSurah, selectedReciter);
			if (response != null && response.isSuccess()) {
				// Repaints the dialog before the unzip starts, showing the extracting text when
				// the counters are equal.
				publishProgress();
				// Files go to the reciter path plus the unpadded surah number: surah 7 unpacks
				// from .../7/7.zip into .../7/.
				String outputPath = Util.getReciterPath(selectedReciter)
						+ selectedSurah + File.separator;
				String zipFilePath = outputPath + selectedSurah + ".zip";

				File packageDirectory = new File(outputPath);
				if (!packageDirectory.exists()) {
					packageDirectory.mkdirs();
				}
				// The marker is written only after a successful unzip; if the unzip fails, the zip
				// stays, no marker exists and onPostExecute reports failure.
				if (Util.unzip(zipFilePath, outputPath)) {
					File zipFile = new File(zipFilePath);
					zipFile.delete();
					File file = new File(Util.getReciterPath(selectedReciter)
							+ selectedSurah + "/download.txt");
					try {
						file.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}

				}
				publishProgress(params);

			} else if (response != null) {
				// Only the latest failure text is kept, so a translation failure replaces a
				// recitation failure.
				message = response.getMessage();
			}
		}
		if ((selectedReciterTranslation == Util.RECITER_SHAMSHAD_ALI_KHAN_URDU
				|| selectedReciterTranslation == Util.RECITER_IBRAHIM_WALK_SAHIH_INTER)) {
			if (!isRecitationTranslationDownloaded()) {
				Response response = httpClient.download(this, surah,
						selectedSurah, selectedReciterTranslation);
				if (response != null && response.isSuccess()) {
					publishProgress();
					String outputPath = Util
							.getReciterPath(selectedReciterTranslation)
							+ selectedSurah + File.separator;
					String zipFilePath = outputPath + selectedSurah + ".zip";

					File packageDirectory = new File(outputPath);
					if (!packageDirectory.exists()) {
						packageDirectory.mkdirs();
					}
					if (Util.unzip(zipFilePath, outputPath)) {
						File zipFile = new File(zipFilePath);
						zipFile.delete();
						File file = new File(
								Util.getReciterPath(selectedReciterTranslation)
										+ selectedSurah + "/download.txt");
						try {
							file.createNewFile();
						} catch (IOException e) {
							e.printStackTrace();
						}

					}
					publishProgress(params);

				} else if (response != null) {
					message = response.getMessage();
				}
			}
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
		// Storage full is reported in addition to, and before, the success or failure message.
		if (Util.IS_SDCARD_FULL) {
			if (downloadListner != null) {
				downloadListner.storageFull();
			}
		}
		// Success comes from the marker files, so a run that downloaded nothing because both
		// markers already existed still reports success.
		if (isDownloadedFully()) {
			if (downloadListner != null) {
				downloadListner.showMessage("Download completed successfully",
						true);
			}
		} else {
			if (downloadListner != null) {
				// The failure text is HttpClient's message, null when no download failed.
				downloadListner.showMessage(message, false);
			}
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
		// Removes any partial archive under both the recitation and translation paths; extracted
		// files and markers are left, so a later run still skips finished parts.
		String outputPath = Util.getReciterPath(selectedReciter)
				+ selectedSurah + File.separator;
		String zipFilePath = outputPath + selectedSurah + ".zip";
		File zipFile = new File(zipFilePath);
		if (zipFile.exists()) {
			zipFile.delete();
		}

		outputPath = Util.getReciterPath(selectedReciterTranslation)
				+ selectedSurah + File.separator;
		zipFilePath = outputPath + selectedSurah + ".zip";
		zipFile = new File(zipFilePath);
		if (zipFile.exists()) {
			zipFile.delete();
		}

		if (Util.IS_SDCARD_FULL) {
			if (downloadListner != null) {
				downloadListner.storageFull();
			}
		}
	}

	/**
	 * Lets callers outside the task trigger onProgressUpdate on the UI thread, since
	 * publishProgress is protected.
	 */
	public void refresh() {
		publishProgress();
	}

	/**
	 * Requires the recitation marker and, for any selectedReciterTranslation other than -1, the
	 * translation marker too.
	 */
	public boolean isDownloadedFully() {
		boolean success = isRecitationDownloaded();
		if (success) {
			if (selectedReciterTranslation != -1) {
				success = isRecitationTranslationDownloaded();
			}
		}
		return success;
	}

	private boolean isRecitationDownloaded() {
		boolean success = false;
		File file = new File(Util.getReciterPath(selectedReciter)
				+ selectedSurah + "/download.txt");
		if (file.exists()) {
			success = true;
		}
		return success;
	}

	private boolean isRecitationTranslationDownloaded() {
		File file = new File(Util.getReciterPath(selectedReciterTranslation)
				+ selectedSurah + "/download.txt");
		if (file.exists()) {
			return true;
		}
		return false;
	}

	/**
	 * Affects only later path checks; the padded request number is fixed once in onPreExecute.
	 */
	public void setSelectedSurah(int selectedSurah) {
		this.selectedSurah = selectedSurah;
	}

	public int getDownloadCount() {
		return downloadCount;
	}

	public void setDownloadCount(int downloadCount) {
		this.downloadCount = downloadCount;
	}

	/**
	 * Also pushes the new maximum to the dialog while it is showing.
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
