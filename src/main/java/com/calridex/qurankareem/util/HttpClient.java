/*
 * Downloads one zip archive over HTTP into local storage, either a surah recitation for a reciter
 * or a translation, and returns a Response carrying a success flag or a user-facing message. Each
 * public method first stores the selection, the derived file name and the calling AsyncTask in
 * instance fields, builds the URL and then calls a private worker that reads those same fields.
 * Overlapping calls on one instance would therefore overwrite each other's state. Each worker
 * checks connectivity, opens a GET connection, streams the body to a file in 8 KB chunks and
 * pushes progress in kilobytes to the task. It stops early if the task is cancelled, and it turns
 * failures into messages instead of throwing.
 */
package com.calridex.qurankareem.util;

import android.os.AsyncTask;
import android.util.Log;

import com.calridex.qurankareem.R;
import com.calridex.qurankareem.ds.Response;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;

public class HttpClient {

	private int selectedSurah;  
	private int selectedReciter;  
	private int selectedTranslation;
	private String fileName = null;
	/**
	 * Read once per instance from the download.url system property, falling back to the default.
	 * URLs are built by plain concatenation, so the base must end with a separator.
	 */
	private final String url = System.getProperty("download.url", "http://downloads.example/");
	/**
	 * Kept as a plain AsyncTask but cast by each worker to its concrete type. The translation
	 * worker therefore needs a TranslationDownloaderTask here.
	 */
	private AsyncTask<Void, Void, Void> downloadTask;
	
	/**
	 * The stored name is always derived from the surah number. For example, surah 2 and reciter 5
	 * give the URL base + "5/2.zip" on Android, where File.separator is "/".
	 */
	public Response download(DownloadTask downloadTask, String fileName, int surah, int reciter) {
		this.downloadTask = downloadTask;
		this.selectedSurah = surah;
		this.selectedReciter = reciter;
		
		this.fileName = this.selectedSurah + ".zip"; 
		String urlString = this.url + this.selectedReciter + File.separator + this.fileName;
		return downloadRecitation(urlString);
	}
	
	/**
	 * For example, translation 3 gives the URL base + "trans/3.zip".
	 */
	public Response downloadTranslation(AsyncTask<Void, Void, Void> downloadTask, int translation) {
		this.downloadTask = downloadTask;
		this.selectedTranslation = translation;
		
		this.fileName = this.selectedTranslation + ".zip"; 
		String urlString = this.url + "trans" + File.separator + this.fileName;
		return downloadTranslation(urlString);
	}
	
	/** 
	 *  Downloads the requested recitation, reporting progress to the download task
	 */
	private Response downloadRecitation(String urlString) {
		Log.i("HttpClient", "Path = " + this.selectedReciter + File.separator + this.fileName);
		
		/** 
		 *  Response object to pass back to UI / caller ... containing download
		 *  status, message or error message etc 
		 */
		Response response = new Response();
		HttpURLConnection urlConnection = null;
		OutputStream fileStream = null;
		BufferedInputStream inStream = null;
		
		// When no network is available, no connection is opened and only the not-connected message
		// is set.
		if (Util.isNetworkAvailable()) {
			try {
				URL url = new URL(urlString);
				urlConnection = (HttpURLConnection) url.openConnection();
				urlConnection.setRequestMethod("GET");
				urlConnection.setAllowUserInteraction(true);
				urlConnection.setUseCaches(false);
				urlConnection.setDoInput(true);
				// Both the connect and read limits are 30 seconds. Hitting either surfaces as a
				// SocketTimeoutException, which is caught below.
				urlConnection.setConnectTimeout(30000);
				urlConnection.setReadTimeout(30000);
				urlConnection.connect();
				
				int HttpResult = urlConnection.getResponseCode();
				// Any status other than 200 skips the body entirely and falls through to the
				// message branch further down.
				if(HttpResult == HttpURLConnection.HTTP_OK){
					inStream = new BufferedInputStream(urlConnection.getInputStream());
					byte[] data = new byte[8192];
					int dataFilled = 0;
					File packageFile = null;
					
					try {
						/** Create complete directory structure */
						packageFile = new File(Util.getReciterPath(this.selectedReciter)
								+ this.selectedSurah
								+ File.separator
								+ this.fileName);
						// The surah number is used both as a directory and as the file name,
						// giving reciterPath + "2/2.zip" for surah 2. Parent directories are
						// created before the stream is opened.
						File directory = new File(packageFile.getParent());
						if (!directory.exists()) {
							directory.mkdirs();
						}
						// HttpURLConnection returns -1 when the server sends no length. That case
						// and zero are both treated as a missing file.
						int totalContentLength = urlConnection.getContentLength();
						
						Log.i("HttpClient", "Content Length = " + totalContentLength 
								+ " Surah = " + this.selectedSurah + File.separator + this.fileName);
						
						if (totalContentLength <= 0) {
							response.setMessage("Some of the requested files seems missing, plesae contact " + 
									"support using Feedback option from Menu/Action bar, and this will be fixed.");
							return response;
						}

						((DownloadTask) downloadTask).setMax(totalContentLength / 1024);
						
						// The progress maximum is in whole kilobytes, so 2,500,000 bytes gives
						// 2441. A file already on disk with exactly the advertised byte length
						// counts as done, and nothing is read.
						if (packageFile.exists() && packageFile.length() == totalContentLength) {
							Log.i("HttpClient", "Already exists with same size " + packageFile.getAbsolutePath());
							response.setSuccess(true);
							
							return response;
						}
						
						try {
							Log.i("HttpClient", "Writing stream to file");
							// Opening the FileOutputStream truncates any older or partial copy of
							// the file.
							fileStream = new BufferedOutputStream(new FileOutputStream(packageFile));
							
							synchronized (data) {
								int readCount = 0;
								// Progress is reported after each chunk. After three full
								// 8192-byte reads, dataFilled is 24576 and the count sent is 24.
								// Cancellation is checked only after a chunk has been written, and
								// the bytes written so far stay on disk.
								while ((readCount = inStream.read(data)) != -1) {
									fileStream.write(data, 0, readCount);
									dataFilled += readCount;
									((DownloadTask) downloadTask).setDownloadCount(dataFilled / 1024);
									((DownloadTask) downloadTask).refresh();

									if (downloadTask.isCancelled()) {
										Log.i("HttpClient", "Aborting download ...");
										response.setSuccess(false);
										return response;	
									}
								}
							}
							// The flush comes before success is set. The streams themselves are
							// closed in the finally block below.
							fileStream.flush();
							
							response.setSuccess(true);
							Log.i("HttpClient",
									"File downloaded successfully to " + packageFile.getAbsolutePath());
						} catch (Exception e) {
							// A full disk only raises the global IS_SDCARD_FULL flag and leaves
							// the message unset. Any other failure passes its own message on.
							// Either way, the incomplete file is removed.
							e.printStackTrace();
							if (e.getMessage() != null) {
								if (e.getMessage().contains("No space left on device")) {
									Util.IS_SDCARD_FULL = true;
								}
								else {
									response.setMessage(e.getMessage());
								}
							}
							if (packageFile != null && packageFile.delete()) {
								Log.i("HttpClient", "Package file delete = " + packageFile.getAbsolutePath());
							}
						}
					} catch (Exception e) {
						// This catches failures in path setup or in the task casts. It only logs
						// them, so the response gets no message.
						e.printStackTrace();
					} finally {
						// Each stream is closed in its own try, so a failure closing one still
						// lets the other close. This also runs after the early returns above.
						try {
							if (fileStream != null) {
								fileStream.close();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							if (inStream != null) {
								inStream.close();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					// A 404 gets a contact-support message. Every other non-200 code gets a
					// generic retry message.
					if (HttpResult == HttpURLConnection.HTTP_NOT_FOUND) {
						response.setMessage("Requested data was not found. Please " +
								"contact support using Feedback option in menu / action bar " +
								"so that this can be corrected.");
					} else {
						response.setMessage("Unable to download at the moment, please try again a bit later.");
					}
					Log.e("Holy Quran", "HttpClient - Error code " + HttpResult);
				}
			} catch (ClientProtocolException e) {
				// ClientProtocolException and ConnectTimeoutException are both IOException
				// subclasses. They must stay ahead of the final IOException catch, or that catch
				// would take them first.
				e.printStackTrace();
				if (e.getMessage() != null) {
					if (e.getMessage().contains("Network is unreachable")) {
						response.setMessage("Network is unreachable. Please try again.");
					} else {
						response.setMessage(e.getMessage());
					}
				}
			} catch (UnknownHostException e1) {
				e1.printStackTrace();
				response.setMessage(Util.getContext().getResources().getString(R.string.error_unknown_host));
			} catch (SocketTimeoutException e2) {
				e2.printStackTrace();
				response.setMessage(Util.getContext().getResources().getString(R.string.error_slow_or_not_internet_connectivity));
			} catch (ConnectTimeoutException e3) {
				e3.printStackTrace();
				response.setMessage(Util.getContext().getResources().getString(R.string.error_slow_or_not_internet_connectivity));
			} catch (IOException e4) {
				e4.printStackTrace();
				response.setMessage(e4.getMessage());
			} finally {
				// This runs on every path after the connection was opened, including the early
				// returns.
				if (urlConnection != null) {
					urlConnection.disconnect();
				}
			}
		} else {
			response.setMessage(Util.getContext().getResources().getString(R.string.error_not_connected_to_internet));
		}
		return response;
	}
	
	
	/**
	 * It follows the same sequence as the recitation worker, with three differences. The file goes
	 * straight under the translations path, there is no already-downloaded size check, and
	 * progress goes to a TranslationDownloaderTask.
	 */
	private Response downloadTranslation(String urlString) {
		Log.i("HttpClient", "Path = " + this.selectedTranslation + File.separator + this.fileName);
		
		/** 
		 *  Response object to pass back to UI / caller ... containing download
		 *  status, message or error message etc 
		 */
		Response response = new Response();
		HttpURLConnection urlConnection = null;
		OutputStream fileStream = null;
		BufferedInputStream inStream = null;
		
		// Without connectivity, only the not-connected message is returned.
		if (Util.isNetworkAvailable()) {
			try {
				URL url = new URL(urlString);
				urlConnection = (HttpURLConnection) url.openConnection();
				urlConnection.setRequestMethod("GET");
				urlConnection.setAllowUserInteraction(true);
				urlConnection.setUseCaches(false);
				urlConnection.setDoInput(true);
				urlConnection.setConnectTimeout(30000);
				urlConnection.setReadTimeout(30000);
				urlConnection.connect();
				
				int HttpResult = urlConnection.getResponseCode();
				// Only a 200 response is streamed. Other codes go to the message branch at the
				// end.
				if(HttpResult == HttpURLConnection.HTTP_OK) {
					inStream = new BufferedInputStream(urlConnection.getInputStream());
					byte[] data = new byte[8192];
					int dataFilled = 0;
					File packageFile = null;
					
					try {
						/** Create complete directory structure */
						packageFile = new File(Util.getTranslationsPath() + fileName);
						// The file sits directly in the translations directory, for example
						// translationsPath + "3.zip", with no per-item subdirectory.
						File directory = new File(packageFile.getParent());
						if (!directory.exists()) {
							directory.mkdirs();
						}
						int totalContentLength = urlConnection.getContentLength();
						
						Log.i("HttpClient", "Content Length = " + totalContentLength 
								+ " Translation = " + this.selectedTranslation + File.separator + this.fileName);
						
						// A length of -1 means unknown, and it is handled like zero, as a missing
						// file.
						if (totalContentLength <= 0) {
							response.setMessage("Some of the requested files seems missing, plesae contact " + 
									"support using Feedback option from Menu/Action bar, and this will be fixed.");
							return response;
						}

						((TranslationDownloaderTask) downloadTask).setMax(totalContentLength / 1024);
						
						// There is no size comparison here, so an existing translation file is
						// always truncated and downloaded again.
						try {
							Log.i("HttpClient", "Writing stream to file");
							fileStream = new BufferedOutputStream(new FileOutputStream(packageFile));
							
							synchronized (data) {
								int readCount = 0;
								// Progress is sent after each 8192-byte chunk as whole kilobytes
								// written so far. A cancellation noticed after a chunk returns
								// with success false and keeps what was written.
								while ((readCount = inStream.read(data)) != -1) {
									fileStream.write(data, 0, readCount);
									dataFilled += readCount;
									((TranslationDownloaderTask) downloadTask).setDownloadCount(dataFilled / 1024);
									((TranslationDownloaderTask) downloadTask).refresh();

									if (downloadTask.isCancelled()) {
										Log.i("HttpClient", "Aborting download ...");
										response.setSuccess(false);
										return response;	
									}
								}
							}
							fileStream.flush();
							
							response.setSuccess(true);
							Log.i("HttpClient",
									"File downloaded successfully to " + packageFile.getAbsolutePath());
						} catch (Exception e) {
							// A disk-full error only sets the global flag without a message, while
							// other errors carry their text. The partial file is deleted in both
							// cases.
							e.printStackTrace();
							if (e.getMessage() != null) {
								if (e.getMessage().contains("No space left on device")) {
									Util.IS_SDCARD_FULL = true;
								}
								else {
									response.setMessage(e.getMessage());
								}
							}
							if (packageFile != null && packageFile.delete()) {
								Log.i("HttpClient", "Package file delete = " + packageFile.getAbsolutePath());
							}
						}
					} catch (Exception e) {
						// Setup or cast failures end up here and are only logged, leaving the
						// response without a message.
						e.printStackTrace();
					} finally {
						// Closing the streams separately makes sure the input stream is closed
						// even if closing the output fails.
						try {
							if (fileStream != null) {
								fileStream.close();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							if (inStream != null) {
								inStream.close();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					// The not-found case asks the user to contact support, while other codes
					// suggest retrying later.
					if (HttpResult == HttpURLConnection.HTTP_NOT_FOUND) {
						response.setMessage("Requested data was not found. Please " +
								"contact support using Feedback option in Menu / Action Bar " +
								"so that this can be corrected.");
					} else {
						response.setMessage("Unable to download at the moment, please try again a bit later.");
					}
					Log.e("Holy Quran", "HttpClient - Error code " + HttpResult);
				}
			} catch (ClientProtocolException e) {
				// These subclass catches must stay before the IOException catch to keep their
				// specific messages.
				e.printStackTrace();
				if (e.getMessage() != null) {
					if (e.getMessage().contains("Network is unreachable")) {
						response.setMessage("Network is unreachable. Please try again.");
					} else {
						response.setMessage(e.getMessage());
					}
				}
			} catch (UnknownHostException e1) {
				e1.printStackTrace();
				response.setMessage(Util.getContext().getResources().getString(R.string.error_unknown_host));
			} catch (SocketTimeoutException e2) {
				e2.printStackTrace();
				response.setMessage(Util.getContext().getResources().getString(R.string.error_slow_or_not_internet_connectivity));
			} catch (ConnectTimeoutException e3) {
				e3.printStackTrace();
				response.setMessage(Util.getContext().getResources().getString(R.string.error_slow_or_not_internet_connectivity));
			} catch (IOException e4) {
				e4.printStackTrace();
				response.setMessage(e4.getMessage());
			} finally {
				// The connection is released whether the download succeeded, failed or was
				// cancelled.
				if (urlConnection != null) {
					urlConnection.disconnect();
				}
			}
		} else {
			response.setMessage(Util.getContext().getResources().getString(R.string.error_not_connected_to_internet));
		}
		return response;
	}
}
