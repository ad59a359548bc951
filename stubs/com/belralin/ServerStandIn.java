package com.belralin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the program's outside servers (registration/licence, feedback, payment order and manual download
 * on the *.example hosts): one small HTTP server on 127.0.0.1, reached through the JVM's standard proxy setting
 * (http.proxyHost/http.proxyPort, set by start()), so no URL in the code changes. It always refuses a licence:
 * every activation is answered "0" (not registered/paid); a registration "0" (mail sent); feedback "1"; a payment
 * order request an order string; a GET serves the file of the same path under stubs/server-files (with Range).
 */
public final class ServerStandIn {

	/** Folder whose files a GET serves (the URL's path below it). */
	public static final File FILES = new File(System.getProperty("user.dir"), "stubs/server-files");

	private static HttpServer server;
	private static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	/** Starts the server once and points the JVM's HTTP proxy at it; returns its port. */
	public static synchronized int start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			server.createContext("/", ServerStandIn::handle);
			server.start();
		}
		int port = server.getAddress().getPort();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		return port;
	}

	/** The requests received so far, each "METHOD host/path form-body". */
	public static List<String> requests() {
		synchronized (requests) {
			return new ArrayList<String>(requests);
		}
	}

	private static void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			String host = exchange.getRequestHeaders().getFirst("Host");
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			InputStream in = exchange.getRequestBody();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;)
				body.write(buf, 0, n);
			requests.add(exchange.getRequestMethod() + " " + host + path + " " + body.toString("UTF-8"));

			String name = path.toLowerCase();
			if (name.endsWith("activation.aspx") || name.endsWith("activate.action")) {
				reply(exchange, "0"); // licence refused: not registered/paid
			} else if (name.endsWith("xyw_cliant.aspx") || name.endsWith("register.action")) {
				reply(exchange, "0"); // registration mail sent
			} else if (name.endsWith("messagerequest.aspx")) {
				reply(exchange, "1"); // feedback received
			} else if (name.endsWith("trade.aspx")) {
				reply(exchange, "partner=\"0\"&seller=\"stand-in\"&out_trade_no=\"" + requests.size()
						+ "\"&subject=\"X-Office\"&body=\"X-Office\"&total_fee=\"0.01\"");
			} else if (exchange.getRequestMethod().equals("GET")) {
				serveFile(exchange, new File(FILES, path));
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
		} finally {
			exchange.close();
		}
	}

	private static void reply(HttpExchange exchange, String text) throws IOException {
		byte[] data = text.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(200, data.length);
		OutputStream out = exchange.getResponseBody();
		out.write(data);
		out.close();
	}

	private static void serveFile(HttpExchange exchange, File file) throws IOException {
		if (!file.isFile() || !file.getCanonicalPath().startsWith(FILES.getCanonicalPath())) {
			exchange.sendResponseHeaders(404, -1);
			return;
		}
		byte[] data = Files.readAllBytes(file.toPath());
		int from = 0, to = data.length - 1, status = 200;
		String range = exchange.getRequestHeaders().getFirst("Range");
		if (range != null && range.startsWith("bytes=")) {
			String[] ends = range.substring(6).split("-", 2);
			from = Integer.parseInt(ends[0].trim());
			if (ends.length > 1 && !ends[1].trim().equals(""))
				to = Math.min(to, Integer.parseInt(ends[1].trim()));
			if (from > to) {
				exchange.sendResponseHeaders(416, -1);
				return;
			}
			status = 206;
			exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
		}
		exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".pdf") ? "application/pdf"
				: "application/octet-stream");
		exchange.sendResponseHeaders(status, to - from + 1);
		OutputStream out = exchange.getResponseBody();
		out.write(data, from, to - from + 1);
		out.close();
	}
}
