/*
 * Callback that supplies a Context and receives a result message with a success flag, plus a
 * storage-full notice; DownloadTask reports through it.
 */
package com.calridex.qurankareem.listeners;

import android.content.Context;

public interface DownloadListner {

	Context getContext();

	void showMessage(String message, boolean isSuccess);

	void storageFull();
}
