/*
 * Shows one random quote from the bundled quote list, with a button that draws another quote, a
 * button that shares the current quote as plain text, and an action-bar item that switches to a
 * random font. onCreate hands the application context to the singleton QuoteEngine and loads the
 * quote list before the first quote is drawn. The current quote is kept in a static field, so a
 * recreated activity in the same process shows the same quote. onStart and onStop report the
 * activity to EasyTracker.
 */
package com.braverex.sexquotes;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.analytics.tracking.android.EasyTracker;
import com.dradato.quoteengine.QuoteEngine;
import com.dradato.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends SherlockActivity {
	/**
	 * Static, so it outlives any one activity instance; it is null only until the first creation
	 * in the process, and later creations keep showing this quote.
	 */
	static JSONObject quote = null;
	/**
	 * Makes the first setFont call use the fixed default font; each later call picks a random file
	 * from the fonts asset folder.
	 */
	boolean first = true;
	

	@Override
	public void onStart() {
	    super.onStart();
	    EasyTracker.getInstance().activityStart(this); 
	}

	@Override
	protected void onStop() {
	    super.onStop();
	    EasyTracker.getInstance().activityStop(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate and setContentView so the inflated layout picks
		// it up.
		setTheme(R.style.Theme_Sherlock ); 
		super.onCreate(savedInstanceState);
		
		// prepare engine
		QuoteEngine.getInstance().setContext(getApplicationContext());
		// Runs on every creation and replaces the engine's list with a fresh parse of the asset.
		QuoteEngine.getInstance().loadQuotes("sex_quotes.txt");

		if (quote==null){
			quote = QuoteEngine.getInstance().getRandomQuote();				
		} 

		setContentView(R.layout.activity_main);
		
		Button random = (Button) findViewById(R.id.randButton);
		Button share = (Button) findViewById(R.id.shareButton);
		
		random.setBackgroundResource(R.drawable.button);
		share.setBackgroundResource(R.drawable.button);
		
		// Must come after setContentView because setFont looks up the quote text and both buttons
		// by id.
		setFont();

		random.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				quote = QuoteEngine.getInstance().getRandomQuote();
				showQuote();
			}
		});
		
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The engine starts the share chooser from its stored application context, not
				// from this activity.
				QuoteEngine.getInstance().shareQuote(quote,"Share...");
			}
		});
		
		showQuote();		
	}
	
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {						
		
		menu.add("Set font").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {				
				setFont();
				return true;
			}
		}).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}
	
	
	void setFont(){
		// A random font is picked even on the first call and then replaced by the default below.
		String font = "fonts/" + Utils.getRandomValue(Utils.listFiles(getResources(), "fonts")); 					
		
		if (first){
			first = false;				
			font = "fonts/font.ttf";
		}
						
		Typeface mainfont = Typeface.createFromAsset(getAssets() , font);
		
		TextView quoteText = (TextView) findViewById(R.id.currentFactView);
		Button random = (Button) findViewById(R.id.randButton);
		Button share = (Button) findViewById(R.id.shareButton);
		
		quoteText.setTypeface(mainfont);
		
		random.setTypeface(mainfont);
		share.setTypeface(mainfont);		
	}
	
	void showQuote(){
		TextView quoteText = (TextView) findViewById(R.id.currentFactView);

		try {
			// Html.fromHtml followed by toString turns any markup or entities in the stored text
			// into plain characters.
			quoteText.setText( Html.fromHtml(quote.getString("text")).toString() );
		} catch (JSONException e) {
			// If the quote has no "text" key, the trace is printed and the view keeps its previous
			// text.
			e.printStackTrace();
		}
	}

}
