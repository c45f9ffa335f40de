/*
 * Plays the video that VideoTab stored in selectedVideo, in a VideoView with a MediaController,
 * and starts playback as soon as the activity is created. The playback position is saved under
 * restartTime, then read back after the activity is recreated to seek and resume. Google Analytics
 * is told when the activity starts and stops.
 */
package pl.garvalix.cplussport.wideo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.cyfraplus.canalsport.R;
import com.google.analytics.tracking.android.EasyTracker;

public class ShowVideo extends Activity {
	private VideoView videoView;
	int savedPosition;
	int restartPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_showvideo);
		videoView = (VideoView) findViewById(R.id.surface_view);
		Uri video;
		try {
			// selectedVideo must already be set by VideoItemClickListener; any failure while
			// parsing the URL or starting playback is only printed.
			video = Uri.parse((VideoTab.selectedVideo).videoUrl);
			videoView.setVideoURI(video);
			videoView.setMediaController(new MediaController(this));
			videoView.requestFocus();
			videoView.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		restartPosition = savedInstanceState.getInt("restartTime");
		videoView.seekTo(restartPosition);
		videoView.start();

	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		savedPosition = videoView.getCurrentPosition();
		savedInstanceState.putInt("restartTime", savedPosition);
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);

	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);

	}

}
