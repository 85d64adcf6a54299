/*
 * Gives each Robolectric test a running app: before every test it sets English, runs the logo
 * screen and one second of the main looper, then opens home from the intent the logo started.
 * Screens are reached only through started intents, so each open must match the activity the
 * previous screen started last. Other helpers advance the paused looper clock and send touches,
 * swipes and clicks.
 */
package com.quavonix.vygon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quavonix.vygon.activity.Activity_Accueil;
import com.quavonix.vygon.sql.VygonTextes;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Starts the app as a person does, in English: the logo screen builds the texts, then the home
 * screen opens. Screens are then opened from the intents the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class VygonTestCase {

	/**
	 * Home screen opened by startApp; switchLanguage clicks on it, so it is set before any test
	 * body runs.
	 */
	protected Activity_Accueil accueil;

	@Before
	public void startApp() {
		// LANGUAGE is static and tests change it, so it is reset here before the logo screen
		// builds the texts.
		VygonTextes.LANGUAGE = VygonTextes.KEY_TXT_EN;
		VygonLogoActivity logo = Robolectric.buildActivity(VygonLogoActivity.class).setup().get();
		// One second is the logo screen's delay before it starts home; without it open would find
		// no intent.
		idle(1);
		accueil = open(logo, Activity_Accueil.class).get();
	}

	/** Creates and resumes the activity that the given one started last. */
	protected static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
		// Robolectric removes the intent from its queue, so each call consumes one start; with
		// none queued the next line fails with a NullPointerException.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup takes the new activity through create, start and resume, so its views exist when
		// the caller reads them.
		return Robolectric.buildActivity(type, intent).setup();
	}

	protected static void idle(int seconds) {
		// The paused main looper runs posted tasks only when its clock is advanced; this runs
		// every task due within the given seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The drawable resource a view shows as its background. */
	protected static int background(Activity activity, int id) {
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	/** A finger put down on the view, as the image buttons of the app listen for. */
	protected static void press(View view) {
		long now = SystemClock.uptimeMillis();
		// Only ACTION_DOWN is sent, at (1, 1) inside the view; no ACTION_UP follows, so an
		// OnClickListener is not triggered, only touch listeners.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
	}

	/** A quick horizontal swipe on the screen, from fromX to toX. */
	protected static void swipe(Activity activity, float fromX, float toX) {
		long down = SystemClock.uptimeMillis();
		// Events go straight to the activity's onTouchEvent at y 300, skipping views; with fromX
		// 600 and toX 100 the move lands at 350 and the gesture spans 20 ms.
		activity.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		activity.onTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
		activity.onTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, toX, 300, 0));
	}

	/** Switches the language on the home screen: Français or English. */
	protected void switchLanguage(boolean french) {
		// Segment 1 is Français and segment 2 English; performClick runs the button's listener at
		// once, without idling the looper.
		accueil.findViewById(french ? R.id.buttonSegment1Accueil : R.id.buttonSegment2Accueil).performClick();
	}
}
