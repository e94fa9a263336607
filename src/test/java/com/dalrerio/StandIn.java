package com.dalrerio;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import standin.ServerStandIn;

/**
 * Runs the server stand-in on a fresh copy of stubs/data and points the launcher's fixed host
 * names at it through the proxy properties.
 */
public final class StandIn {
	public static File data;
	private static HttpServer server;

	public static File start() throws IOException {
		stop();
		data = Files.createTempDirectory("standin").toFile();
		Path from = new File("stubs/data").toPath();
		try (Stream<Path> files = Files.walk(from)) {
			for (Path p : (Iterable<Path>) files::iterator) {
				Path to = data.toPath().resolve(from.relativize(p).toString());
				if (Files.isDirectory(p))
					Files.createDirectories(to);
				else
					Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
			}
		}
		server = ServerStandIn.start(data, 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return data;
	}

	/** Serves each test of a class: started before it, stopped after it. */
	public static TestRule serving() {
		return new ExternalResource() {
			@Override
			protected void before() throws IOException {
				start();
			}

			@Override
			protected void after() {
				stop();
			}
		};
	}

	/** The stand-in's own address, for the OTA check that does not use the proxy. */
	public static String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public static void stop() {
		if (server != null)
			server.stop(0);
		server = null;
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	public static String read(String name) throws IOException {
		File f = new File(data, name);
		return f.exists() ? new String(Files.readAllBytes(f.toPath()), "UTF-8") : "";
	}
}
