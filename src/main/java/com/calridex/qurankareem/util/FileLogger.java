/*
 * Appends timestamped lines to logs/logfile.txt under the storage root that Util reports, and
 * keeps the file bounded by rewriting it when it grows too large. A lazily created singleton
 * shares one static File. Every write first checks that external storage is mounted and calls
 * createFileIfNeeded, which creates the folder and the file with a device-information header. When
 * the file passes 300 KB, info and verbose rewrite it as a fresh header, the later part of the old
 * contents and the new entry; truncateOnSafeExit cuts it further to about 50 KB. getDeviceInfo
 * builds the header and records its length for that arithmetic.
 */
package com.calridex.qurankareem.util;

import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FileLogger {

	/**
	 * Shared by all calls. It stays null until storage is mounted and a root is known, and is
	 * reset to null after a failed creation so the next write retries.
	 */
	private static File logFile = null;
	private static final int FILE_SIZE = 300 * 1024; // 300 kb
	private static final int FILE_SIZE_TRUNC = FILE_SIZE / 6; // 50 kb

	/**
	 * Character length of the header most recently built by getDeviceInfo, used as a byte offset
	 * when trimming; it is 0 until getDeviceInfo first runs.
	 */
	private static int headerLength;
	private static FileLogger instance = null;

	/**
	 * Lazy singleton; the constructor tries to create the file, and if that fails each later write
	 * tries again.
	 */
	public static FileLogger getInstance() {
		if (instance == null) {
			instance = new FileLogger();
		}
		return instance;
	}

	private FileLogger() {

		// instantiate the first time in.
		createFileIfNeeded();
	}

	/**
	 * Does nothing once logFile is set, so an existing file keeps its header; it returns false
	 * both on failure and when logFile was already set.
	 */
	private boolean createFileIfNeeded() {
		boolean success = false;
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			if (logFile == null) {
				try {
					if (Util.getRoot(Util.SELECTED_STORAGE) != null) {
						logFile = new File(Util.getRoot(Util.SELECTED_STORAGE)
								+ "logs" + File.separator + "logfile.txt");
						// A new file starts with the device header, while an existing file is
						// reused as it is.
						if (!logFile.exists()) {
							File directory = new File(logFile.getParent());
							if (!directory.exists()) {
								directory.mkdirs();
							}
							try {
								createLogFile(logFile);
								success = true;
							} catch (Exception e) {
								e.printStackTrace();
								Log.e("FileLogger", "Unable to write log file = "
										+ e.getMessage());
								logFile = null;
							}
						} else {
							success = true;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return success;
	}

	/**
	 * Same rotation as info; below the size limit it hands off to info, which checks the size
	 * again and then appends.
	 */
	public void verbose(String Tag, String logText) {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			createFileIfNeeded();
			if (logFile != null && logFile.length() > FILE_SIZE) {
				// Reads the whole file because the kept part must be copied out before the file is
				// overwritten.
				byte[] buffer = new byte[(int) logFile.length()];
				try {
					FileInputStream fileInputStream = new FileInputStream(
							logFile);
					fileInputStream.read(buffer, 0, buffer.length);
					Calendar cal = Calendar.getInstance();
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					String time = sdf.format(cal.getTime());
					fileInputStream.close();
					// getDeviceInfo runs first in this expression and so sets headerLength before
					// the offset is computed. The kept part skips the old header and the first
					// 153600 bytes; for example, a 310000-byte file with a 600-character header
					// keeps its last 155800 bytes.
					info(Tag,
							getDeviceInfo() // add device info
									// to cut off, counted in bytes as the file's length is
									+ new String(buffer, headerLength + (FILE_SIZE / 2),
											buffer.length - headerLength - (FILE_SIZE / 2)) + "\r\n"
									+ Tag + " ->   " + time + "   " + logText,
							false);
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				info(Tag, logText);
			}
		}
	}

	public void info(String Tag, String logText) {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			createFileIfNeeded();
			// Rotation happens only after the limit has been passed, so the file can exceed 300 KB
			// by one entry before it is cut.
			if (logFile != null && logFile.length() > FILE_SIZE) {
				byte[] buffer = new byte[(int) logFile.length()];
				try {
					FileInputStream fileInputStream = new FileInputStream(
							logFile);
					fileInputStream.read(buffer, 0, buffer.length);
					Calendar cal = Calendar.getInstance();
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					String time = sdf.format(cal.getTime());
					fileInputStream.close();
					// Writes with append set to false, so the header, the kept part and the new
					// entry replace the file; the tag and time are added here because that write
					// adds none.
					info(Tag,
							getDeviceInfo() // add device info
											// to cut off
											+ new String(buffer, headerLength + (FILE_SIZE / 2),
													buffer.length - headerLength - (FILE_SIZE / 2))
									+ "\r\n" + Tag + " ->   " + time + "   "
									+ logText, false);
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				// Normal path, which appends one tagged, timestamped line.
				info(Tag, logText, true);
			}
		}
	}

	/**
	 * append=false replaces the whole file with logText as given, without the tag and time; the
	 * rotation paths depend on this to drop the older content and begin with the header.
	 */
	private void info(String Tag, String logText, boolean append) {
		createFileIfNeeded();
		try {
			if (logFile != null) {
				if (!logFile.exists()) {
					logFile.createNewFile();
				}
				// The file is opened and closed for each entry, so each line is on disk once the
				// call returns.
				FileWriter outFile = new FileWriter(logFile, append);
				PrintWriter out = new PrintWriter(outFile);
				Calendar cal = Calendar.getInstance();
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				String time = sdf.format(cal.getTime());
				out.print((append ? Tag + " ->   " + time + "   " : "") + logText + "\r\n");

				out.flush();
				out.close();
				outFile.close();
			} else {
				Log.e("FileLogger", "Logfile is null");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called only for a file that did not exist; it writes the header followed by an empty line.
	 */
	private static void createLogFile(File logFile) throws Exception {
		logFile.createNewFile();
		FileWriter outFile = new FileWriter(logFile, true);
		PrintWriter out = new PrintWriter(outFile);
		out.print(getDeviceInfo() + "\r\n");
		outFile.close();
		out.flush();
		out.close();
	}

	private static String getDeviceInfo() {
		// Try to provide some hardware information.
		String currentDateTimeString = DateFormat.getDateTimeInstance()
				.format(new Date());

		StringBuilder builder = new StringBuilder();
		builder.append("Log File").append("\r\n")
				.append("Log started at: ").append(currentDateTimeString)
				.append("\r\n");
		builder.append("Hardware information: ").append("\r\n");
		builder.append("OS Version: ").append(Build.VERSION.SDK_INT)
				.append("\r\n");
		builder.append("Board: ").append(Build.BOARD).append("\r\n");
		builder.append("Boot Loader: ").append(Build.BOOTLOADER)
				.append("\r\n");
		builder.append("Brand: ").append(Build.BRAND).append("\r\n");
		builder.append("CPU ABI: ").append(Build.CPU_ABI).append("\r\n");
		builder.append("CPU_ABI2: ").append(Build.CPU_ABI2).append("\r\n");
		builder.append("Device: ").append(Build.DEVICE).append("\r\n");
		builder.append("Display: ").append(Build.DISPLAY).append("\r\n");
		builder.append("Finger Print: ").append(Build.FINGERPRINT)
				.append("\r\n");
		builder.append("Hardware: ").append(Build.HARDWARE).append("\r\n");
		builder.append("Host: ").append(Build.HOST).append("\r\n");
		builder.append("ID: ").append(Build.ID).append("\r\n");
		builder.append("Manufecturer: ").append(Build.MANUFACTURER)
				.append("\r\n");
		builder.append("Model: ").append(Build.MODEL).append("\r\n");
		builder.append("Product: ").append(Build.PRODUCT).append("\r\n");
		builder.append("Radio: ").append(Build.RADIO).append("\r\n");
		builder.append("Tag: ").append(Build.TAGS).append("\r\n");
		builder.append("Type: ").append(Build.TYPE).append("\r\n");

		builder.append(
				"-------------------------------------------------------")
				.append("\r\n");

		// The header embeds the current date and time, so its length can vary between calls; the
		// stored value matches the header just built, not necessarily the one already in the file.
		headerLength = builder.length();
		return builder.toString();
	}

	/**
	 * Once the file passes 51200 bytes, trims it to roughly its last 50 KB and puts a fresh header
	 * in front.
	 */
	public void truncateOnSafeExit(String Tag, String logText) {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			try {
				if (logFile != null && logFile.length() > (FILE_SIZE_TRUNC)) {
					byte[] buffer = new byte[(int) logFile.length()];
					FileInputStream fileInputStream = new FileInputStream(
							logFile);
					fileInputStream.read(buffer, 0, buffer.length);
					fileInputStream.close();

					// Built before desiredStart is computed, so headerLength matches this header.
					String devInfo = getDeviceInfo();
					// Keeps the last headerLength + 50176 bytes: a 60000-byte file with a
					// 600-character header starts at 9224 and keeps 50776 bytes, and a start at or
					// below 0 leaves the file untouched.
					long desiredStart = (logFile.length() - headerLength - 50176L);
					if (desiredStart > 0) {
						info(Tag,
								devInfo + new String(buffer, (int) desiredStart, buffer.length - (int) desiredStart),
								false);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
