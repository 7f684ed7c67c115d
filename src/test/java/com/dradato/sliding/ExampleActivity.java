/*
 * Builds two TextView pages whose hooks log each focus change under the ExampleActivity tag and
 * add one "<title> action" menu item, so ExampleActivityTest can check from the logs and the menu
 * when the template calls each hook.
 */
package com.dradato.sliding;

import android.util.Log;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;

import java.util.Arrays;
import java.util.List;

/**
 * Example of a MainActivityTemplate: two pages, each a text with its own options-menu item.
 */
public class ExampleActivity extends MainActivityTemplate {

	@Override
	public List<Page> preparePages() {
		// List order fixes the sliding-menu order, so "Home" is index 0 and shown first.
		return Arrays.asList(page("Home", "Welcome"), page("About", "Pages are chosen in the sliding menu."));
	}

	Page page(final String title, String text) {
		TextView view = new TextView(this);
		view.setText(text);
		return new Page(title, view) {
			@Override
			public void focusLost() {
				Log.i("ExampleActivity", "focusLost " + title);
			}

			@Override
			public void focusObtained() {
				Log.i("ExampleActivity", "focusObtained " + title);
			}

			@Override
			public void onCreateOptionsMenu(Menu menu) {
				menu.add(title + " action");
			}
		};
	}
}
