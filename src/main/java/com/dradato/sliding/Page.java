/*
 * Title and view are set once and only read back; the three hooks do nothing here and are for
 * subclasses to override, as ExampleActivity does, to react when their page is left, shown or
 * fills the options menu.
 */
package com.dradato.sliding;

import android.view.View;

import com.actionbarsherlock.view.Menu;

/**
 * One page of a MainActivityTemplate: a title for the sliding menu and the view shown as content.
 */
public class Page {
	protected String title;
	protected View view;

	public Page(String title, View view) {
		this.title = title;
		this.view = view;
	}

	public String getTitle() {
		return title;
	}

	public View getView() {
		return view;
	}

	public void focusLost() {
	}

	public void focusObtained() {
	}

	public void onCreateOptionsMenu(Menu menu) {
	}
}
