/*
 * Robolectric tests of MainActivity: the shown quote and whether it survives recreation, the asset
 * font and button backgrounds, the random, share and set-font actions, tracker calls on start and
 * stop, and bad input. reset gives every test the same start by clearing the static quote and the
 * QuoteEngine singleton and fixing the random pick. Each test then builds the activity with
 * setup(), acts by clicking views or menu items, and checks view text, typefaces, started intents
 * or log lines.
 */
package com.braverex.sexquotes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;

import com.dradato.quoteengine.QuoteEngine;
import com.dradato.utils.Utils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	static final String QUOTE_1 = "Desire is the spark; trust keeps the fire going.";

	@Before
	public void reset() throws Exception {
		// quote is static and would otherwise carry one test's quote into the next activity; the
		// recreate test depends on it surviving within a test.
		MainActivity.quote = null;
		// Nulling the private static instance field by reflection drops any quotes an earlier test
		// loaded.
		Field instance = QuoteEngine.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// Index 1 is the default pick, which the launch test expects to yield QUOTE_1.
		pick(1);
	}

	/**
	 * Replaces the shared Random with one whose nextInt ignores its bound and always returns
	 * index, so every later pick through Utils lands on that position; index must stay below the
	 * array length or the lookup throws.
	 */
	static void pick(final int index) {
		Utils.random = new Random() {
			@Override
			public int nextInt(int bound) {
				return index;
			}
		};
	}

	static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void assertFont(MainActivity activity, String font) {
		// The quote view and both buttons must all carry the same font; the typeface's shadow
		// reports the asset path as the family name.
		for (int id : new int[] {R.id.currentFactView, R.id.randButton, R.id.shareButton}) {
			Typeface typeface = ((TextView) activity.findViewById(id)).getTypeface();
			assertEquals(font, shadowOf(typeface).getFontDescription().getFamilyName());
		}
	}

	@Test
	public void launchShowsPlainQuoteInFontAndKeepsItWhenRecreated() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		assertEquals(QUOTE_1, text(activity, R.id.currentFactView));
		assertFont(activity, "fonts/font.ttf");
		for (int id : new int[] {R.id.randButton, R.id.shareButton}) {
			assertEquals(R.drawable.button, shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId());
		}

		// Changing the pick to 0 before recreate shows that the recreated activity keeps the quote
		// it had rather than drawing a new one.
		pick(0);
		assertEquals(QUOTE_1, text(controller.recreate().get(), R.id.currentFactView));
	}

	@Test
	public void randomShowsAnotherQuote() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The pick is changed only after setup, so it affects just the draw made by the click.
		pick(3);
		activity.findViewById(R.id.randButton).performClick();
		assertEquals("Laughter in bed is the best foreplay.", text(activity, R.id.currentFactView));
	}

	@Test
	public void shareSendsShownQuote() {
		// The pick is set before setup so the launch quote comes from index 0; the check only
		// needs the shared text to equal what is displayed.
		pick(0);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.shareButton).performClick();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("text/plain", intent.getType());
		assertEquals(text(activity, R.id.currentFactView), intent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void setFontPutsAnAssetFontOnAllViews() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		RoboMenu menu = new RoboMenu(activity);
		// The menu is filled into a RoboMenu so the "Set font" item can be found by title and
		// clicked without a real action bar.
		activity.onCreateOptionsMenu(menu);
		((RoboMenuItem) menu.findMenuItem("Set font")).click();
		assertFont(activity, "fonts/serif.ttf");
	}

	@Test
	public void startAndStopReachTracker() {
		// setup() runs the activity through start and resume and stop() then runs onStop, so the
		// tracker logs start first and stop second.
		Robolectric.buildActivity(MainActivity.class).setup().stop();
		String name = MainActivity.class.getName();
		assertEquals("activityStart " + name, ShadowLog.getLogsForTag("EasyTracker").get(0).msg);
		assertEquals("activityStop " + name, ShadowLog.getLogsForTag("EasyTracker").get(1).msg);
	}

	@Test
	public void missingAssetKeepsQuotesAndQuoteWithoutTextChangesNothing() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Loading an asset that does not exist must leave the quotes already loaded in place.
		QuoteEngine.getInstance().loadQuotes("missing.txt");
		assertTrue(QuoteEngine.getInstance().getRandomQuote().has("text"));

		// A quote without a "text" key must neither change the shown text nor start a share
		// intent.
		MainActivity.quote = new JSONObject();
		activity.showQuote();
		assertEquals(QUOTE_1, text(activity, R.id.currentFactView));
		activity.findViewById(R.id.shareButton).performClick();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
