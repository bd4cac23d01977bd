/*
 * Stand-in for the blob storage server that RestClient downloads from: TLS on port 443 of this
 * machine, with its own key and self-signed certificate made by the JDK's keytool when it starts.
 * It serves the files of a folder as /<container>/<blob> for one account and key, checks the
 * request's SharedKey signature, and answers 200 with Content-Length as the second header line,
 * 404 for a missing blob, or 403 for a bad signature.
 * Start: java -cp target/classes server.BlobServer <folder> <account> <base64 key>
 * and let the client trust the printed trust store (javax.net.ssl.trustStore).
 */
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class BlobServer {
	public static final String PASSWORD = "blobserver";

	private final File folder;
	private final String account;
	private final byte[] key;
	private final File keyStore;
	private final ServerSocket serverSocket;

	public BlobServer(File folder, String account, String key) throws Exception {
		this.folder = folder;
		this.account = account;
		this.key = Base64.getDecoder().decode(key);
		keyStore = new File(Files.createTempDirectory("blobserver").toFile(), "blobserver.p12");
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-alias", "blobserver", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
				"-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12",
				"-keystore", keyStore.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD).inheritIO().start();
		if (keytool.waitFor() != 0) {
			throw new IOException("keytool failed");
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(loadKeyStore(), PASSWORD.toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keys.getKeyManagers(), null, null);
		serverSocket = context.getServerSocketFactory().createServerSocket(443, 50, InetAddress.getLoopbackAddress());
		Thread thread = new Thread(this::serve, "BlobServer");
		thread.setDaemon(true);
		thread.start();
	}

	private KeyStore loadKeyStore() throws Exception {
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keyStore)) {
			store.load(in, PASSWORD.toCharArray());
		}
		return store;
	}

	/** The key store that holds the server's certificate, for the client to trust. */
	public File getKeyStore() {
		return keyStore;
	}

	/** A TLS context that trusts this server's certificate. */
	public SSLContext trustingContext() throws Exception {
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trust.init(loadKeyStore());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(null, trust.getTrustManagers(), null);
		return context;
	}

	public void stop() throws IOException {
		serverSocket.close();
	}

	private void serve() {
		while (!serverSocket.isClosed()) {
			try (Socket socket = serverSocket.accept()) {
				answer(socket);
			} catch (Exception e) {
				if (!serverSocket.isClosed()) {
					e.printStackTrace();
				}
			}
		}
	}

	private void answer(Socket socket) throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
		String[] requestLine = reader.readLine().split(" ");
		Map<String, String> headers = new HashMap<String, String>();
		for (String line = reader.readLine(); line != null && !line.isEmpty(); line = reader.readLine()) {
			int colon = line.indexOf(':');
			headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
		}
		String path = requestLine[1];
		OutputStream out = socket.getOutputStream();
		File blob = new File(folder, path);
		if (!("SharedKey " + account + ":" + sign(headers, path)).equals(headers.get("authorization"))) {
			out.write(("HTTP/1.1 403 Server failed to authenticate the request. Make sure the value of Authorization "
					+ "header is formed correctly including the signature.\r\n\r\n").getBytes("UTF-8"));
		} else if (!blob.isFile()) {
			out.write("HTTP/1.1 404 The specified blob does not exist.\r\n\r\n".getBytes("UTF-8"));
		} else {
			out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + blob.length() + "\r\nContent-Type: application/octet-stream\r\n\r\n")
					.getBytes("UTF-8"));
			Files.copy(blob.toPath(), out);
		}
		out.flush();
	}

	/**
	 * The SharedKey signature: HMAC-SHA256 with the account key of the verb, twelve empty standard
	 * headers, the x-ms headers and the canonical resource /account/container/blob.
	 */
	private String sign(Map<String, String> headers, String path) throws Exception {
		String stringToSign = "GET\n\n\n\n\n\n\n\n\n\n\n\n" + "x-ms-date:" + headers.get("x-ms-date") + "\n"
				+ "x-ms-version:" + headers.get("x-ms-version") + "\n" + "/" + account + path;
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(key, "HmacSHA256"));
		return Base64.getEncoder().encodeToString(mac.doFinal(stringToSign.getBytes("UTF-8")));
	}

	public static void main(String[] args) throws Exception {
		BlobServer server = new BlobServer(new File(args[0]), args[1], args[2]);
		System.out.println("Serving " + args[0] + " at https://localhost:443/ for account " + args[1]);
		System.out.println("Trust store: " + server.getKeyStore() + " (PKCS12, password " + PASSWORD + ")");
		Thread.currentThread().join();
	}
}
