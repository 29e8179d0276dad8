package com.bellalia.abdelbaset;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part, which the device and the stream server do on a phone, and no more: names the
 * device's WIFI and MOBILE networks, connected or not, starts DomParser and waits for its list, makes
 * each parsed link a 181000 ms stream for ShadowMediaPlayer, and opens the screen that a tapped row
 * starts. Run by the README's start command, it prints the list and the player screen of surah
 * -Drow=N (1 to 114, 1 by default).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	static DomParser list(boolean connected) throws InterruptedException {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Each network gets the name WIFI or MOBILE by its type, written by reflection, and the
		// requested connection state.
		for (NetworkInfo ni : cm.getAllNetworkInfo()) {
			ReflectionHelpers.setField(ni, "mTypeName",
					ni.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
			shadowOf(ni).setConnectionStatus(
					connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		}
		DomParser activity = Robolectric.buildActivity(DomParser.class).setup().get();
		if (connected) {
			// The links exist only after the parse thread ends; idling then runs what it posted to
			// the main thread.
			activity.backgroundThread.join();
			shadowOf(Looper.getMainLooper()).idle();
			for (String link : DomParser.list) {
				// Every parsed link becomes a 181000 ms stream, shown as "3:01".
				ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(link),
						new ShadowMediaPlayer.MediaInfo(181000, 0));
			}
		}
		return activity;
	}

	static ActivityController<PlayerActivity> tap(DomParser activity, int row) {
		// Row is a zero-based position; the started intent is reused so the player opens as the
		// tap would open it.
		activity.listView.performItemClick(null, row, row);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
		// Lets onPrepared run, so the returned player is already playing.
		shadowOf(Looper.getMainLooper()).idle();
		return player;
	}

	@Test
	public void start() throws Exception {
		DomParser activity = list(true);
		for (int i = 0; i < activity.listView.getCount(); i++) {
			System.out.println(activity.listView.getItemAtPosition(i));
		}
		// -Drow counts from 1, the list from 0.
		PlayerActivity player = tap(activity, Integer.getInteger("row", 1) - 1).get();
		// Five seconds of playback, so the elapsed label has moved before printing.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		System.out.println("\nPlaying " + DomParser.LINK);
		for (int id : new int[] {R.id.surahName, R.id.elapsed, R.id.total, R.id.playButton}) {
			System.out.println(((TextView) player.findViewById(id)).getText());
		}
	}
}
