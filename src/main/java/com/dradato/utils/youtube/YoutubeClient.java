/*
 * Reads a YouTube JSON video feed through HTTPClient and turns it into smaller JSON objects.
 * getUserVideos fetches one page and keeps only its next and previous links and its entry array.
 * To get the next page, the caller passes that "next" link back in. parseEntry and getSmallScreens
 * pull fields out of a single entry. parseDate and splitToComponentTimes convert feed timestamps
 * and durations. Each fetching or parsing method prints any failure and returns null.
 */
package com.dradato.utils.youtube;

import com.dradato.utils.http.HTTPClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class YoutubeClient {
	HTTPClient httpClient = new HTTPClient();
	
	/**
	 * nextPage takes precedence over url; pass null for the first page and the "next" value of a
	 * previous result after that.
	 */
	public JSONObject getUserVideos(String nextPage , String url) {
		try {
			String json = null;

			if (nextPage == null) {
				json = httpClient.get(url);
			} else {
				json = httpClient.get(nextPage);
			}

			JSONObject root = new JSONObject(json);

			JSONObject result = new JSONObject();
			
			JSONObject feed = root.getJSONObject("feed");

			JSONArray links = feed.getJSONArray("link");

			// If several links share the same rel, put overwrites earlier ones, so the last one
			// wins.
			for (int i = 0; i < links.length(); i++) {
				JSONObject o = links.getJSONObject(i);

				String rel = o.getString("rel");
				String href = o.getString("href");

				if (rel.equalsIgnoreCase("next")) {
					result.put("next", href);
				}

				if (rel.equalsIgnoreCase("previous")) {
					result.put("previous", href);
				}

			}
			// A feed without entries produces a result with no "entry" key, so callers must check
			// for it.
			if (feed.has("entry")){
				JSONArray entry = feed.getJSONArray("entry");
				result.put("entry", entry);
			}
			

			return result;

		} catch (Throwable t) {
			t.printStackTrace();
		}

		return null;

	}
	
	public static Date parseDate(String youtubeDate) {
		// The pattern needs a literal ".000Z" suffix and reads the time as GMT; a timestamp with
		// other milliseconds fails to parse, and null is returned.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.000Z'");
		formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
		Date date = null;
		try {
			date = formatter.parse(youtubeDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * The result has title, duration, rating and statistics, plus link_youtube and link_mobile
	 * when those links exist. If any of the other required keys is missing, the whole result is
	 * null.
	 */
	public static JSONObject parseEntry(JSONObject entry) {
		try {
			
			JSONObject output = new JSONObject();
			
			// title
			String title = entry.getJSONObject("title").getString("$t");			
			output.put("title", title);
			
			// duration
			JSONObject group = entry.getJSONObject("media$group");
			
			// Duration stays the string of seconds given by the feed; parse it to a long before
			// passing it to splitToComponentTimes.
			String duration = group.getJSONObject("yt$duration").getString("seconds");
			output.put("duration", duration);
			

			JSONArray links = entry.getJSONArray("link");

			for (int i = 0; i < links.length(); i++) {
				JSONObject o = links.getJSONObject(i);

				String rel = o.getString("rel");
				String href = o.getString("href");

				if (rel.equalsIgnoreCase("alternate")) {
					output.put("link_youtube", href);
				}
				if (rel.equalsIgnoreCase("#mobile")) {
					output.put("link_mobile", href);
				}
			}				
			
			JSONObject rating = entry.getJSONObject("yt$rating");
			output.put("rating", rating);
			
			JSONObject statistics = entry.getJSONObject("yt$statistics");			
			output.put("statistics", statistics);
			
			return output;
			
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return null;
	}

	public static JSONArray getSmallScreens(JSONObject entry) {
		try {
			JSONArray sd  = new JSONArray();  
			
			JSONObject group = entry.getJSONObject("media$group");
			
			JSONArray thumbs = group.getJSONArray("media$thumbnail");
			for (int i=0;i<thumbs.length();i++){
				JSONObject o = thumbs.getJSONObject(i);
				
				// Only thumbnails exactly 120 wide are kept; a thumbnail without a width makes
				// getInt throw, and the method returns null.
				if (o.getInt("width") == 120){						
					sd.put(o);
				}
			}
			
			return sd;
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return null;
	}

	/**
	 * Splits seconds into hours, minutes and seconds; for 3725, hours is 1, the remainder is 125,
	 * minutes is 2 and seconds is 5, giving {1, 2, 5}.
	 */
	public static int[] splitToComponentTimes(long totalSeconds)
	{
		int hours = (int)totalSeconds / 3600;
		int remainder = (int)totalSeconds - hours * 3600;
		int mins = remainder / 60;
		remainder = remainder - mins * 60;
		int secs = remainder;

		return new int[] {hours , mins , secs};
	}


}
