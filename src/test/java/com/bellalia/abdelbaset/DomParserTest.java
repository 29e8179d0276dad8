/*
 * Drives DomParser through Start.list, with the networks marked connected or disconnected, and
 * checks four things: the parsed list of 114 rows and links, the toast without a network, a tap
 * that fills the static DomParser.pos and LINK and starts PlayerActivity, and the two menu items.
 * Each menu item is reached by building a RoboMenu from onCreateOptionsMenu and clicking the item
 * by its id.
 */
package com.bellalia.abdelbaset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DomParserTest {
	@Test
	public void listsTheSurahsWithTheParsedLinks() throws Exception {
		DomParser activity = Start.list(true);
		assertEquals(114, activity.listView.getCount());
		assertEquals("114  An Nâs", activity.listView.getItemAtPosition(113));
		assertEquals(114, DomParser.list.size());
		assertEquals("http://localhost/001.mp3", DomParser.list.get(0));
		assertEquals("http://localhost/114.mp3", DomParser.list.get(113));
		// The progress dialog must be closed once the background thread has filled the list.
		assertFalse(activity.myprogress.isShowing());
	}

	@Test
	public void withoutNetworkToastsAndListsNothing() throws Exception {
		DomParser activity = Start.list(false);
		assertNotNull(ShadowToast.getTextOfLatestToast());
		// Without a network no background thread is started and no list view is set up, so both
		// fields stay null.
		assertNull(activity.backgroundThread);
		assertNull(activity.listView);
	}

	@Test
	public void tapSetsTheChoiceAndStartsThePlayer() throws Exception {
		DomParser activity = Start.list(true);
		// Position 17 is zero-based, so it picks the eighteenth surah, and its link ends in
		// 018.mp3.
		activity.listView.performItemClick(null, 17, 17);
		assertEquals(17, DomParser.pos);
		assertEquals("http://localhost/018.mp3", DomParser.LINK);
		assertEquals(PlayerActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * A new RoboMenu is filled by the activity's own onCreateOptionsMenu, so the ids checked by
	 * the tests are the ones the activity itself registers.
	 */
	static void clickMenu(DomParser activity, int id) {
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		((RoboMenuItem) menu.findItem(id)).click();
	}

	@Test
	public void aboutOpensTheDialogAndItsButtonClosesIt() throws Exception {
		DomParser activity = Start.list(false);
		// Menu.FIRST is the about item, and Menu.FIRST + 1 is the share item.
		clickMenu(activity, Menu.FIRST);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Each text view id is paired by index with the string resource it must show.
		int[] ids = {R.id.TextView01, R.id.TextView02, R.id.TextView03, R.id.TextView04};
		int[] texts = {R.string.about0, R.string.about2, R.string.about3, R.string.about4};
		for (int i = 0; i < ids.length; i++) {
			assertEquals(activity.getString(texts[i]), ((TextView) dialog.findViewById(ids[i])).getText().toString());
		}
		assertNotNull(((ImageView) dialog.findViewById(R.id.ImageView01)).getDrawable());
		dialog.findViewById(R.id.Button01).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void shareOffersAPlainTextMessage() throws Exception {
		DomParser activity = Start.list(false);
		clickMenu(activity, Menu.FIRST + 1);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// The send intent is wrapped in a chooser, so it is read back from EXTRA_INTENT.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertNotNull(send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("developer?id=Sample+Publisher"));
	}
}
