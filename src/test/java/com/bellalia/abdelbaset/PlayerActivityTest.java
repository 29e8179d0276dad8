/*
 * Plays a surah opened through Start, which registers every parsed link as a 181000 ms stream for
 * ShadowMediaPlayer, and checks pause, seek, completion and release. A second test points LINK at
 * a stream with no registered media, so preparing never succeeds.
 */
package com.bellalia.abdelbaset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
	@Test
	public void playsPausesSeeksAndReleases() throws Exception {
		ActivityController<PlayerActivity> controller = Start.tap(Start.list(true), 17);
		PlayerActivity player = controller.get();
		assertEquals("018  Al Kahf", ((android.widget.TextView) player.findViewById(R.id.surahName)).getText());
		assertTrue(player.mp.isPlaying());
		// The duration of 181000 ms is formatted as 3:01.
		assertEquals("3:01", player.total.getText());
		player.playButton.performClick();
		assertFalse(player.mp.isPlaying());
		assertEquals("Play", player.playButton.getText());
		// onStopTrackingTouch is called directly. Progress 50 of 181 whole seconds seeks to 90000
		// ms.
		player.seekBar.setProgress(50);
		player.onStopTrackingTouch(player.seekBar);
		ShadowLooper.idleMainLooper();
		assertEquals(90000, player.mp.getCurrentPosition());
		player.playButton.performClick();
		assertEquals("Pause", player.playButton.getText());
		// From 90 s, idling 100 s passes the 181 s end, so onCompletion resets the label to Play.
		ShadowLooper.idleMainLooper(100, TimeUnit.SECONDS);
		assertFalse(player.mp.isPlaying());
		assertEquals("Play", player.playButton.getText());
		controller.destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player.mp).getState());
		assertFalse(player.handler.hasCallbacks(player.updateTime));
	}

	@Test
	public void aStreamThatFailsLeavesTheScreenOpen() {
		// No media info is registered for this link, so onPrepared never runs to enable the
		// button.
		DomParser.LINK = "http://localhost/none.mp3";
		PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class).setup().get();
		assertFalse(player.isFinishing());
		assertFalse(player.playButton.isEnabled());
	}
}
