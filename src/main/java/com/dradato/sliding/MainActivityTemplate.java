/*
 * Abstract base activity that hosts a left-side sliding menu listing the pages a subclass returns
 * from preparePages. Picking an entry swaps the content view to that page's view, tells the old
 * page focusLost and the new page focusObtained, and rebuilds the options menu for the new page.
 * pages and menuValues are filled in the same order, so a list position is also the page index.
 * The action-bar home button opens and closes the sliding menu.
 */
package com.dradato.sliding;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.slidingmenu.lib.SlidingMenu;
import com.dradato.utils.R;

import java.util.ArrayList;
import java.util.List;

public abstract class MainActivityTemplate extends SherlockActivity {

	protected SlidingMenu menu;
	protected ListView menuList;
	protected ArrayAdapter<String> adapter;
	protected List<String> menuValues = new ArrayList<String>();
	protected int menuSelection = 0;
	protected List<Page> pages = new ArrayList<Page>();
	protected Menu contextMenu = null;
	/**
	 * -1 means no page is shown yet; onCreate sets it to 0 through selecPage.
	 */
	protected int selectedPage = -1;

	public SlidingMenu getSlidingMenu() {
		return menu;
	}

	public abstract List<Page> preparePages();

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The first Menu handed in is kept so selecPage can clear and refill it when the page
		// changes.
		if (contextMenu == null){
			contextMenu = menu;
		}

		// selectedPage must already be a valid index, so preparePages has to return at least one
		// page.
		Page page = pages.get(selectedPage);
		page.onCreateOptionsMenu(menu);
		return true;
	}
	
	protected void setupFeatures(){
		// Window features have to be requested before any content view is set, which is why
		// onCreate calls this before selecPage.
		requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Sherlock); 
		super.onCreate(savedInstanceState);

		setupFeatures();
		// configure the SlidingMenu
		menu = new SlidingMenu(this);
		menu.setMode(SlidingMenu.LEFT);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		menu.setShadowDrawable(R.drawable.shadow);
		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.35f);
		menu.setMenu(R.layout.menu);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Adding to both lists in one loop keeps titles and pages at matching indexes for the
		// adapter.
		for (Page page : preparePages()) {			
			pages.add(page);
			menuValues.add(page.getTitle());
		}

		menuList = (ListView) menu.getMenu().findViewById(R.id.listView1);

		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, menuValues);

		menuList.setAdapter(adapter);

		selecPage(0);

		menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				MainActivityTemplate.this.selecPage(position);
			}
		});

	}
	
	protected void selecPage(int id) {
		// Tapping the page that is already shown only opens or closes the menu and does not
		// rebuild the content.
		if (id == selectedPage) {			
			// already selected
			menu.toggle();
		} else {
			if (selectedPage != -1){
				Page currentPage =  pages.get(selectedPage);
				// Exceptions from a page's focus callbacks are printed so a failing page cannot
				// stop the switch.
				try{
					currentPage.focusLost();
				}catch (Throwable t){
					t.printStackTrace();
				}
			}

			selectedPage = id;
			Page page = pages.get(id);
			// update title
			setTitle(page.getTitle());
			// set content view
			
			setContentView(page.getView());
			// Attaching again after every setContentView wraps the newly set content in the
			// sliding menu.
			menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
			
			try{
				page.focusObtained();
			}catch (Throwable t){
					t.printStackTrace();
			}
			
			// contextMenu stays null until the first onCreateOptionsMenu call; after that, each
			// page switch clears it and lets the new page fill it.
			if (contextMenu != null){
				contextMenu.clear();
				page.onCreateOptionsMenu(contextMenu);
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed = false;
		switch (item.getItemId()) {
			// Home is shown as an up arrow by setDisplayHomeAsUpEnabled in onCreate; here it opens
			// or closes the menu.
			case android.R.id.home:
				menu.toggle();
				consumed = true;
				break;
		}

		if (!consumed){
			return super.onOptionsItemSelected(item);				
		} else {
			return consumed;
		}
	}
}
