/*
 * Looks up the video by name at run time, since the name is only known once Activity_Visuel has
 * set it, and turns the numeric resource id into a URI that the VideoView can play.
 */
package com.quavonix.vygon.activity.sousmenus;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;
import android.widget.VideoView;

import com.quavonix.vygon.R;
import com.quavonix.vygon.sql.VygonTextes;

/**
 * Plays the puncture video chosen on the Visuel screen: the raw resource named
 * Activity_Visuel.NAME_VIDEO. A bloc and plane without one tells VygonTextes.NO_VIDEO and closes.
 */
public class Activity_Video extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_view);
		VideoView videoView = (VideoView) findViewById(R.id.myvideoview);

		// getIdentifier gives 0 when no raw resource has that name; that 0 is the only sign of a
		// missing video, as for the out-of-plane video of the first upper-limb bloc.
		int video = getResources().getIdentifier(Activity_Visuel.NAME_VIDEO, "raw", getPackageName());
		if (video == 0) {
			Toast.makeText(this, VygonTextes.NO_VIDEO, Toast.LENGTH_LONG).show();
			finish();
			// finish() does not end onCreate, so this return keeps a 0 id out of the URI below.
			return;
		}
		videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + video));
		videoView.start();
	}
}
