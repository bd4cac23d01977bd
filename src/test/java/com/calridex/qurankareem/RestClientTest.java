/*
 * Checks RestClient.downloadBlob against a BlobServer on this machine that serves a temporary
 * folder as the container quran, signed with a shared base64 key. startServer seeds
 * audio/001001.mp3 and replaces the process-wide default SSLContext with one that trusts the
 * server. stopServer restores the saved default before stopping the server. The tests cover a
 * first download, a repeat that leaves the existing file untouched, a missing blob that still
 * counts as success without creating a file, and a key mismatch that fails.
 */
package com.calridex.qurankareem;

import com.calridex.qurankareem.util.RestClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import javax.net.ssl.SSLContext;

import server.BlobServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * RestClient's signed blob download against the blob server stand-in on port 443 of this machine.
 */
public class RestClientTest extends AppTest {
	/**
	 * Both the server and each client are given this same encoded key.
	 */
	private static final String KEY = Base64.getEncoder().encodeToString("the account's secret key".getBytes());
	private File folder;
	private BlobServer server;
	private SSLContext defaultContext;

	@Before
	public void startServer() throws Exception {
		folder = Files.createTempDirectory("blobs").toFile();
		new File(folder, "audio").mkdirs();
		Files.write(new File(folder, "audio/001001.mp3").toPath(), "recitation".getBytes());
		server = new BlobServer(folder, "quran", KEY);
		// Kept so stopServer can restore it; otherwise the trusting context would remain the
		// default for later tests.
		defaultContext = SSLContext.getDefault();
		SSLContext.setDefault(server.trustingContext());
	}

	@After
	public void stopServer() throws Exception {
		SSLContext.setDefault(defaultContext);
		server.stop();
	}

	@Test
	public void downloadsABlobOnceAndCountsAMissingOneAsDone() throws Exception {
		File destination = new File(folder, "out/001001.mp3");
		assertTrue(new RestClient("localhost", "quran", KEY, "audio", "001001.mp3", destination.getPath()).downloadBlob());
		assertEquals("recitation", new String(Files.readAllBytes(destination.toPath())));

		// Backdating the file shows that the second call leaves it alone: a rewrite would change
		// lastModified.
		destination.setLastModified(1000000000000L);
		assertTrue(new RestClient("localhost", "quran", KEY, "audio", "001001.mp3", destination.getPath()).downloadBlob());
		assertEquals(1000000000000L, destination.lastModified());

		File missing = new File(folder, "out/missing.mp3");
		assertTrue(new RestClient("localhost", "quran", KEY, "audio", "missing.mp3", missing.getPath()).downloadBlob());
		assertFalse(missing.exists());
	}

	@Test
	public void aWrongKeyIsRefused() throws Exception {
		String wrongKey = Base64.getEncoder().encodeToString("another key".getBytes());
		File destination = new File(folder, "out/001001.mp3");
		assertFalse(new RestClient("localhost", "quran", wrongKey, "audio", "001001.mp3", destination.getPath()).downloadBlob());
		assertFalse(destination.exists());
	}
}
