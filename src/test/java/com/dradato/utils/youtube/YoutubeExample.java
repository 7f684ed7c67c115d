/*
 * Runs every YoutubeClient helper on one feed page: the fetch, then for each entry parseEntry,
 * parseDate on the entry's published $t text, splitToComponentTimes on the parsed duration, and
 * getSmallScreens; a null feed means the fetch or parse failed and ends the run.
 */
package com.dradato.utils.youtube;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * Example of YoutubeClient: reads the feed at the URL given as the first argument and prints
 * each entry and the next page's link.
 */
public class YoutubeExample {

	public static void main(String[] args) throws Exception {
		JSONObject videos = new YoutubeClient().getUserVideos(null, args[0]);
		if (videos == null) {
			System.out.println("No feed at " + args[0]);
			return;
		}
		JSONArray entries = videos.optJSONArray("entry");
		// optJSONArray gives null when the feed has no entry array, which the condition treats as
		// zero entries.
		for (int i = 0; entries != null && i < entries.length(); i++) {
			JSONObject entry = entries.getJSONObject(i);
			JSONObject video = YoutubeClient.parseEntry(entry);
			System.out.println(video);
			System.out.println("  published " + YoutubeClient.parseDate(entry.getJSONObject("published").getString("$t")));
			System.out.println("  length " + Arrays.toString(YoutubeClient.splitToComponentTimes(video.getLong("duration"))));
			System.out.println("  thumbnails " + YoutubeClient.getSmallScreens(entry));
		}
		// optString gives "" when there is no next link.
		System.out.println("next page: " + videos.optString("next"));
	}
}
