/*
 * Downloads one blob from a storage host over a TLS socket on port 443 and writes the response
 * body to a local file. The constructor records the connection details and one GMT timestamp.
 * getHttpRequest writes a raw HTTP/1.1 GET whose Authorization header is an HMAC-SHA256 signature
 * over getStringToSign, which uses that same timestamp, so the signed date and the x-ms-date
 * header always match. downloadBlob sends the request, then buildResult reads the header block
 * through readHeader and streams the remaining bytes to destinationPath. A true result means the
 * file is in place or the blob was reported missing; false means any other outcome.
 */
package com.calridex.qurankareem.util;

import android.util.Base64;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.SocketException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.SocketFactory;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class RestClient {
	private final String TAG = "RestClient";
	private static final TimeZone GMT_ZONE = TimeZone.getTimeZone("GMT");

	/**
	 * Used both to open the socket and in the Host header, so the two always agree.
	 */
	private final int port = 443;

	private String host;
	private String key;
	private String response;
	private String userName;
	private String containerName;
	private String blobName;
	private String date;
	private String message;
	private int responseCode;
	private String destinationPath;

	public RestClient(String host, String account, String key,
			String containerName, String blobName, String destinationPath) {
		this.key = key;
		this.host = host.replace("http://", "");
		this.userName = account;
		this.containerName = containerName;
		this.blobName = blobName;
		this.destinationPath = destinationPath;
		// Captured once per instance and reused by both the header and the string to sign, so an
		// instance always signs with its creation time, not the send time.
		date = getGMTTime();

		Log.i(TAG, date);
		Log.i(TAG, containerName + "/" + blobName);
	}

	/**
	 * Returns buildResult's answer; any exception on connect, send or read leaves it false, and
	 * the finally block closes the writers and then the socket in every case.
	 */
	public boolean downloadBlob() {

		OutputStreamWriter bos = null;
		BufferedWriter bw = null;
		Socket socket = null;
		boolean result = false;
		try {
			String request = getHttpRequest();
			SocketFactory factory = SSLSocketFactory.getDefault();

			// The handshake checks the server's certificate against the host name.
			SSLSocket sslSocket = (SSLSocket) factory.createSocket(host, port);
			SSLParameters sslParameters = sslSocket.getSSLParameters();
			sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
			sslSocket.setSSLParameters(sslParameters);
			socket = sslSocket;
			// A read blocked for more than 30 seconds throws, which ends the download with a false
			// result.
			socket.setSoTimeout(30000);

			bos = new OutputStreamWriter(socket.getOutputStream());

			int size = request.length();

			// The buffer holds the whole request, so the flush below sends it in one piece before
			// any response is read.
			bw = new BufferedWriter(bos, size);

			bw.write(request);
			bw.flush();

			result = buildResult(socket);

		} catch (SocketException se) {
			Log.e(TAG, "SocketExcpetion = " + se.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bw != null) {
				try {
					bw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * Reads one byte at a time until the sequence "\n\r\n" closes the blank line after the
	 * headers, keeping the terminator in the result. Reading byte by byte matters because
	 * buildResult keeps reading the body from the same buffered stream, so no body byte may be
	 * consumed here. For "HTTP/1.1 200 OK\r\nContent-Length: 5\r\n\r\nhello" it returns everything
	 * through the second "\r\n\r\n" and leaves "hello" unread. End of stream also stops the loop.
	 */
	private String readHeader(Socket socket,
			BufferedInputStream bufferedInputStream) throws Exception {
		int b;
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		while ((b = bufferedInputStream.read()) != -1) {
			byteArrayOutputStream.write(b);
			if (b == '\n') {
				b = bufferedInputStream.read();
				byteArrayOutputStream.write(b);
				if (b == '\r') {
					b = bufferedInputStream.read();
					if (b == '\n') {
						byteArrayOutputStream.write(b);
						break;
					}
					byteArrayOutputStream.write(b);
				}
			}
		}

		String headers = new String(byteArrayOutputStream.toByteArray(),
				"utf-8");
		byteArrayOutputStream.close();
		byteArrayOutputStream = null;
		return headers;
	}

	private boolean buildResult(Socket socket) throws Exception {
		BufferedInputStream bufferedInputStream = null;
		String headers;
		boolean result = false;

		bufferedInputStream = new BufferedInputStream(
				socket.getInputStream());

		headers = readHeader(socket, bufferedInputStream);
		// heads[0] is the status line.
		String[] heads = headers.split("\r\n");
		// Any status line containing "OK", such as "HTTP/1.1 200 OK", takes the download path;
		// every other status goes to the else branch.
		if (heads[0].contains("OK")) {
			byte[] buff_bytes = new byte[8 * 1024];
			int iRead;
			OutputStream os = null;
			File destinationFile = null;
			try {

				destinationFile = new File(destinationPath);

				File fileTemp = new File(destinationFile.getParent());
				if (!fileTemp.exists()) {
					fileTemp.mkdirs();
				}

				// Without a Content-Length header the parse fails and the outer catch leaves the
				// result false.
				String contentLength = null;
				// Header names are matched case-insensitively; if the header appears more than
				// once, the last value wins.
				for (String head : heads) {
					if (head.toLowerCase(Locale.US).startsWith("content-length:")) {
						contentLength = head.substring("content-length:".length()).trim();
					}
				}
				// Integer.parseInt throws for a length above Integer.MAX_VALUE as well as for a
				// missing one, and either way the outer catch leaves the result false.
				long fileLength = Integer.parseInt(contentLength);

				// A file already on disk with the announced length counts as downloaded without
				// reading the body. For example, a 1024-byte file and "Content-Length: 1024"
				// return true. Names ending in "mapping.xml" skip this check and are always
				// rewritten.
				if (blobName != null && !blobName.endsWith("mapping.xml")
						&& destinationFile.exists()
						&& destinationFile.length() == fileLength) {
					Log.i(TAG, "Already exists with same size " + destinationPath);
					result = true;
				} else {
					try {
						Log.i(TAG, "Writing stream to file");
						os = new BufferedOutputStream(new FileOutputStream(destinationFile));

						synchronized (buff_bytes) {
							// Copies until end of stream rather than counting Content-Length
							// bytes; the end comes from the server closing the connection, which
							// the request's "Connection: close" asks for.
							while ((iRead = bufferedInputStream.read(buff_bytes)) != -1) {
								os.write(buff_bytes, 0, iRead);
							}
						}
						os.flush();
						result = true;
						Log.i(TAG , "File downloaded successfully to " + destinationFile.getAbsolutePath());
					} catch (Exception e) {
						// Sets the shared full-storage flag that TranslationDownloaderTask checks
						// to report a full-storage condition.
						if (e.getMessage() != null && e.getMessage().contains("No space left on device")) {
							Util.IS_SDCARD_FULL = true;
						}
						e.printStackTrace();
						// Removing the partial file keeps a truncated copy from being left in
						// place after a failed write.
						if (destinationFile != null && destinationFile.delete()) {
							Log.i(TAG , "Package file delete = " + destinationFile.getAbsolutePath());
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (os != null) {
					try {
						os.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (bufferedInputStream != null) {
					try {
						bufferedInputStream.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		} else {
			Log.e(TAG, "Status not OK = " + heads[0]);
			if (heads[0].contains("HTTP/1.1 403 Server failed to authenticate the request. Make sure the value of Authorization header is formed correctly including the signature.")) {
				// authentication failure is reported as unsuccessful
			} else if (heads[0].contains("HTTP/1.1 404 The specified blob does not exist.")) {
				// A missing blob is reported as success, so callers cannot tell it apart from a
				// completed download by the return value.
				result = true;
			}
		}

		return result;
	}

	private String getHttpRequest() {
		StringBuffer buffer = new StringBuffer();
		// With a null blobName no request line is written, and the request starts with the Host
		// header.
		if (blobName != null)
			buffer.append("GET /" + containerName + "/" + blobName
					+ " HTTP/1.1\r\n");
		buffer.append("Host: " + host + ":" + port + "\r\n");
		buffer.append("Connection: close\r\n");
		// This version string must stay identical to the one in getStringToSign or the signature
		// will not match.
		buffer.append("x-ms-version: " + "2009-09-19" + "\r\n");
		try {
			// If signing throws, the exception is only printed and the request goes out without an
			// Authorization header.
			buffer.append("Authorization: "
					+ getAuthorizationHeader(userName, key) + "\r\n");
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		buffer.append("x-ms-date: " + date + "\r\n");
		buffer.append("\r\n");
		return buffer.toString();
	}

	private String signDataWithKey(String data, String key)
			throws InvalidKeyException, NoSuchAlgorithmException,
			UnsupportedEncodingException {
		// The account key arrives Base64-encoded and is decoded to raw bytes for the HMAC key; the
		// signature is Base64-encoded without line breaks so it fits on one header line.
		byte[] accessKeyBytes = Base64.decode(key.getBytes(), Base64.NO_WRAP);
		byte[] dataBytes = data.getBytes("UTF8");
		SecretKeySpec secretkey = new SecretKeySpec(accessKeyBytes, "HMACSHA256");
		Mac HMacSha256 = Mac.getInstance("HMACSHA256");
		HMacSha256.init(secretkey);
		byte[] sig = HMacSha256.doFinal(dataBytes);
		return new String(Base64.encode(sig, Base64.NO_WRAP));
	}

	private String getAuthorizationHeader(String acctName, String key)
			throws InvalidKeyException, NoSuchAlgorithmException,
			UnsupportedEncodingException {
		return "SharedKey " + acctName + ":"
				+ signDataWithKey(getStringToSign(), key);
	}

	private String getStringToSign() {
		StringBuilder stringToSign = new StringBuilder();
		stringToSign.append("GET");
		// Twelve newlines leave every standard-header slot empty, matching a request that sends
		// none of those headers; adding such a header to the request would mean filling its slot
		// here.
		stringToSign.append("\n").append("\n").append("\n").append("\n")
				.append("\n").append("\n").append("\n").append("\n")
				.append("\n").append("\n").append("\n").append("\n");
		// The x-ms headers are listed in alphabetical order, date before version, with the same
		// values the request sends.
		stringToSign.append("x-ms-date:").append(date).append("\n");
		stringToSign.append("x-ms-version:").append("2009-09-19")
				.append("\n");
		stringToSign.append("/").append(userName).append("/")
				.append(containerName).append("/").append(blobName);

		return stringToSign.toString();
	}

	public String getResponse() {
		return response;
	}

	public String getErrorMessage() {
		return message;
	}

	public int getResponseCode() {
		return responseCode;
	}

	/**
	 * Formats the current time in GMT using the US locale so day and month names stay in English
	 * whatever the device locale is.
	 */
	private static String getGMTTime() {
		SimpleDateFormat simpledateformat = new SimpleDateFormat(
				"EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
		simpledateformat.setTimeZone(GMT_ZONE);
		String result = simpledateformat.format(new Date());
		// Some formatters print the zone as "GMT+00:00"; it is shortened to "GMT" so the header
		// carries the plain zone name.
		if (result.endsWith("GMT+00:00"))
			result = result.replace("GMT+00:00", "GMT");
		return result;
	}
}
