package com.bellalia.abdelbaset;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Streams DomParser.LINK for the surah at DomParser.pos. The button and the seek bar stay disabled
 * until the stream is prepared; the time labels and the seek bar are then refreshed by the handler.
 */
public class PlayerActivity extends Activity implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {
	MediaPlayer mp;
	Button playButton;
	SeekBar seekBar;
	TextView elapsed, total;
	Utilities utils = new Utilities();
	Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player);
		((TextView) findViewById(R.id.surahName)).setText(DomParser.surah[DomParser.pos]);
		elapsed = findViewById(R.id.elapsed);
		total = findViewById(R.id.total);
		seekBar = findViewById(R.id.seekBar);
		seekBar.setOnSeekBarChangeListener(this);
		playButton = findViewById(R.id.playButton);
		playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mp.isPlaying()) mp.pause();
				else mp.start();
				showState();
			}
		});
		// The click listener reads mp only when clicked, and the button stays disabled until
		// onPrepared, so a click always finds a prepared player.
		mp = new MediaPlayer();
		mp.setOnPreparedListener(this);
		mp.setOnCompletionListener(this);
		// A failure here is only logged: onPrepared never runs, so the controls stay disabled and
		// the screen stays open.
		try {
			mp.setDataSource(DomParser.LINK);
			mp.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		playButton.setEnabled(true);
		seekBar.setEnabled(true);
		mp.start();
		showState();
		// Starts the refresh loop, which reposts itself every 100 ms until it is removed.
		handler.post(updateTime);
	}

	/** Playback ended: the button offers play again, which starts from the beginning. */
	@Override
	public void onCompletion(MediaPlayer player) {
		showState();
	}

	void showState() {
		playButton.setText(mp.isPlaying() ? "Pause" : "Play");
	}

	Runnable updateTime = new Runnable() {
		@Override
		public void run() {
			long current = mp.getCurrentPosition();
			long duration = mp.getDuration();
			elapsed.setText(utils.milliSecondsToTimer(current));
			total.setText(utils.milliSecondsToTimer(duration));
			seekBar.setProgress(utils.getProgressPercentage(current, duration));
			handler.postDelayed(this, 100);
		}
	};

	/**
	 * Seeking happens only when the drag ends, so intermediate progress is ignored.
	 */
	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
	}

	/** The handler stops moving the bar while the user drags it. */
	@Override
	public void onStartTrackingTouch(SeekBar bar) {
		handler.removeCallbacks(updateTime);
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
		// Progress goes back to milliseconds, e.g. 50 of a 181000 ms stream gives 90000, and the
		// refresh loop then resumes.
		mp.seekTo(utils.progressToTimer(bar.getProgress(), mp.getDuration()));
		handler.post(updateTime);
	}

	@Override
	protected void onDestroy() {
		// The loop calls mp, so it is removed before release to keep it from touching a released
		// player.
		handler.removeCallbacks(updateTime);
		mp.release();
		super.onDestroy();
	}
}
