/*
 * Robolectric tests of MainActivityTemplate through ExampleActivity: the sliding-menu list holds
 * one entry per page; clicking another entry switches title, visible content, focus hooks and
 * options menu; clicking the current entry or Home toggles the menu; and hooks that throw do not
 * stop a switch. open builds the activity and finds the list in the menu layout, and assertPage
 * checks every effect of a page being current.
 */
package com.dradato.sliding;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.ListView;

import com.dradato.utils.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExampleActivityTest {
	ExampleActivity activity;
	ListView list;

	void open(Class<? extends ExampleActivity> type) {
		activity = Robolectric.buildActivity(type).setup().get();
		// The list belongs to the layout given to the sliding menu, so it is looked up there
		// rather than in the content view.
		list = (ListView) activity.getSlidingMenu().getMenu().findViewById(R.id.listView1);
	}

	void assertPage(int index, String title) {
		View view = activity.pages.get(index).getView();
		assertEquals(title, list.getAdapter().getItem(index));
		assertEquals(title, activity.getTitle().toString());
		assertTrue(view.isShown());
		assertSame(activity.getWindow().getDecorView(), view.getRootView());
		// Exactly one item means the previous page's item was cleared before the current page
		// added its own.
		assertEquals(1, activity.contextMenu.size());
		assertEquals(title + " action", activity.contextMenu.getItem(0).getTitle());
	}

	@Test
	public void opensOnFirstPage() {
		open(ExampleActivity.class);
		assertEquals(2, list.getCount());
		assertPage(0, "Home");
	}

	@Test
	public void choosingAnotherPageSwitchesFocusTitleContentAndMenu() {
		open(ExampleActivity.class);
		ShadowLog.clear();
		// Position and id 1 select the second page, "About".
		list.performItemClick(null, 1, 1);
		assertEquals("focusLost Home", ShadowLog.getLogsForTag("ExampleActivity").get(0).msg);
		assertEquals("focusObtained About", ShadowLog.getLogsForTag("ExampleActivity").get(1).msg);
		assertPage(1, "About");
		assertFalse(activity.pages.get(0).getView().isShown());
	}

	@Test
	public void currentPageAndHomeToggleSlidingMenu() {
		open(ExampleActivity.class);
		View menu = activity.getSlidingMenu().getMenu();
		assertFalse(menu.isShown());
		// Clicking the entry of the page already shown toggles the menu instead of switching
		// pages.
		list.performItemClick(null, 0, 0);
		assertTrue(menu.isShown());
		list.performItemClick(null, 0, 0);
		assertFalse(menu.isShown());
		// android.R.id.home is the action bar's Home item, which also toggles the menu.
		activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertTrue(menu.isShown());
		activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertFalse(menu.isShown());
		// None of the toggles changed the current page.
		assertPage(0, "Home");
	}

	public static class FailingPages extends ExampleActivity {
		@Override
		public List<Page> preparePages() {
			return Arrays.asList(failing("One"), failing("Two"));
		}

		Page failing(String title) {
			return new Page(title, new View(this)) {
				@Override
				public void focusLost() {
					throw new IllegalStateException();
				}

				@Override
				public void focusObtained() {
					throw new IllegalStateException();
				}
			};
		}
	}

	@Test
	public void failingPageCallbacksDoNotStopTheSwitch() {
		open(FailingPages.class);
		list.performItemClick(null, 1, 1);
		assertEquals("Two", activity.getTitle().toString());
		assertTrue(activity.pages.get(1).getView().isShown());
	}
}
