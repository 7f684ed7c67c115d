/*
 * Tests YoutubeClient against a local HttpServer that records the last requested path and serves
 * the feed.json resource on any path, an empty feed at /nolink and a 500 status at /error. They
 * check that getUserVideos fetches the first URL when given and otherwise the second, that it
 * copies the feed's next and previous links and entries, that parseEntry flattens an entry into
 * title, duration, links, rating and statistics, and that each failure gives null rather than an
 * exception.
 */
package com.dradato.utils.youtube;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Scanner;

public class YoutubeClientTest {
	/**
	 * Read once; the server sends this text unchanged and entry() parses it anew each time, so a
	 * test may modify its copy.
	 */
	static final String FEED = new Scanner(YoutubeClientTest.class.getResourceAsStream("/feed.json"), "UTF-8").useDelimiter("\\A").next();
	HttpServer server;
	String base;
	String path;

	@Before
	public void serve() throws Exception {
		// Port 0 lets the system choose a free port; base is built afterward from the port
		// actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			path = exchange.getRequestURI().getPath();
			// /nolink gets a feed object with no links and no entries.
			byte[] body = (path.equals("/nolink") ? "{\"feed\":{}}" : FEED).getBytes("UTF-8");
			// /error still sends the full feed body, so a null result there must come from the
			// status, not the content.
			exchange.sendResponseHeaders(path.equals("/error") ? 500 : 200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	static JSONObject entry(int index) throws Exception {
		return new JSONObject(FEED).getJSONObject("feed").getJSONArray("entry").getJSONObject(index);
	}

	@Test
	public void getUserVideosReadsLinksAndEntries() throws Exception {
		JSONObject videos = new YoutubeClient().getUserVideos(null, base + "/feed.json");
		assertEquals("/feed.json", path);
		// These links come from the feed body, which names port 8000, so they are copied from the
		// feed, not rebuilt from the request URL.
		assertEquals("http://127.0.0.1:8000/feed.json?start-index=5", videos.getString("next"));
		assertEquals("http://127.0.0.1:8000/feed.json?start-index=1", videos.getString("previous"));
		assertEquals(2, videos.getJSONArray("entry").length());

		// Given a first URL, getUserVideos fetches it instead of the second.
		assertNotNull(new YoutubeClient().getUserVideos(base + "/page2.json", base + "/feed.json"));
		assertEquals("/page2.json", path);
	}

	@Test
	public void parseEntryAndSmallScreens() throws Exception {
		JSONObject video = YoutubeClient.parseEntry(entry(0));
		assertEquals("Harbour at dawn", video.getString("title"));
		// Duration stays the seconds count as a string; below, 3725 splits into 1 hour, 2 minutes,
		// 5 seconds, as 3600 + 120 + 5.
		assertEquals("3725", video.getString("duration"));
		assertEquals("http://127.0.0.1:8000/watch/harbour", video.getString("link_youtube"));
		assertEquals("http://127.0.0.1:8000/m/harbour", video.getString("link_mobile"));
		assertEquals("42", video.getJSONObject("rating").getString("numLikes"));
		assertEquals("1280", video.getJSONObject("statistics").getString("viewCount"));

		JSONArray small = YoutubeClient.getSmallScreens(entry(0));
		// Exactly one thumbnail of entry 0 counts as small, and its width is 120.
		assertEquals(1, small.length());
		assertEquals(120, small.getJSONObject(0).getInt("width"));
	}

	@Test
	public void parseDateAndSplitTimes() {
		assertEquals(1773480413000L, YoutubeClient.parseDate("2026-03-14T09:26:53.000Z").getTime());
		assertArrayEquals(new int[] {1, 2, 5}, YoutubeClient.splitToComponentTimes(3725));
	}

	@Test
	public void failuresGiveNull() throws Exception {
		int closedPort;
		// Binding and then closing a socket gives a port that is free at that moment, so
		// connecting to it is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		assertNull(new YoutubeClient().getUserVideos(null, "http://127.0.0.1:" + closedPort + "/feed.json"));
		assertNull(new YoutubeClient().getUserVideos(null, base + "/error"));
		assertNull(new YoutubeClient().getUserVideos(null, base + "/nolink"));

		JSONObject entry = entry(0);
		// Without the yt$rating object the whole entry gives null, not a partial result.
		entry.remove("yt$rating");
		assertNull(YoutubeClient.parseEntry(entry));
		// A date with a space instead of T and without milliseconds or zone gives null instead of
		// throwing.
		assertNull(YoutubeClient.parseDate("2026-03-14 09:26:53"));
	}
}
