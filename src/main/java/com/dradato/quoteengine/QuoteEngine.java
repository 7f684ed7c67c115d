/*
 * Holds a single process-wide list of quotes parsed as a JSON array from an asset, hands out
 * random entries and starts a plain-text share. setContext must be called before loadQuotes and
 * shareQuote, because both use the stored context.
 */
package com.dradato.quoteengine;

import android.content.Context;
import android.content.Intent;

import com.dradato.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuoteEngine {
	static QuoteEngine instance  = null;
	
	/**
	 * The instance is created on the first call and returned on every later one.
	 */
	public static QuoteEngine getInstance(){
		if (instance == null){
			instance = new QuoteEngine();
		}
		return instance;
	}	
	
	Context context;
	JSONArray quotes = null;
	
	private QuoteEngine(){
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Any failure, such as a missing asset or malformed JSON, is printed and leaves the previous
	 * list in place.
	 */
	public void loadQuotes(String asset){				
		try{
			String file = Utils.getAssetText(context, asset);
			quotes = new JSONArray(file);
		}catch (Throwable t) {
			t.printStackTrace();
		}
	}
	
	public JSONObject getRandomQuote(){
		// The index falls in 0 to length-1; with 10 quotes it is one of 0 to 9.
		int id = Utils.random.nextInt(quotes.length());
		
		JSONObject jsonObject = null;
		try {
			jsonObject = quotes.getJSONObject(id);
		} catch (JSONException e) {
			e.printStackTrace();
			// An empty object is returned so callers always get a non-null value.
			jsonObject = new JSONObject();
		}		
		
		return jsonObject;
	}
	
	public void shareQuote(JSONObject quote ,String prompt){
		try{
			final Intent shareIntent = new Intent(Intent.ACTION_SEND);
			// Needed because the stored context may be the application context rather than an
			// activity.
			shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);			
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_TEXT, quote.getString("text"));
			context.startActivity(shareIntent);					
		}catch (Throwable t){
			t.printStackTrace();
		}
	}

}
