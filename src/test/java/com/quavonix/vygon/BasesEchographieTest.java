/*
 * Drives the ultrasound basics screen from the home screen: the topic spinner, the HTML handed to
 * the WebView, the second spinner, which shows only for topics with sub-topics, and the reload of
 * texts after a language switch. openEcho stores the controller and the activity in fields that
 * combo, choose and page read, so every test calls it first.
 */
package com.quavonix.vygon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Spinner;

import com.quavonix.vygon.activity.Activity_BasesEchographie;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class BasesEchographieTest extends VygonTestCase {

	private ActivityController<Activity_BasesEchographie> controller;
	private Activity_BasesEchographie echo;

	private void openEcho() {
		press(accueil.findViewById(R.id.buttonBasesEcho));
		controller = open(accueil, Activity_BasesEchographie.class);
		echo = controller.get();
		// Spinner selection listeners are posted to the main looper rather than called inside
		// setSelection, so pending work runs before the page is read.
		idle(1);
	}

	private Spinner combo(int id) {
		return (Spinner) echo.findViewById(id);
	}

	private void choose(int id, int position) {
		combo(id).setSelection(position);
		idle(1);
	}

	private String page() {
		// Only the HTML last passed to loadDataWithBaseURL is returned, so each check sees the
		// page of the latest selection.
		return shadowOf((WebView) echo.findViewById(R.id.webViewBasesEcho)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void listsTopicsShowsTheFirstTextAndComesBackInTheNewLanguage() {
		openEcho();
		assertEquals("Ultrasound basics", text(echo, R.id.titreEcho));
		Spinner topics = combo(R.id.combo1);
		assertEquals(4, topics.getCount());
		assertEquals("Physical principles", topics.getItemAtPosition(0));
		assertEquals("Artefacts", topics.getItemAtPosition(3));
		assertTrue(page().contains("Ultrasound is reflected at the interfaces"));
		assertEquals("Home", text(echo, R.id.buttonAccueilEcho));
		assertEquals("Back", text(echo, R.id.buttonRetourEcho));

		// The screen is stopped before the switch and restarted after it, as when the user comes
		// back to it, so it has to reread its texts on return.
		controller.pause().stop();
		switchLanguage(true);
		controller.restart().start().resume();
		idle(1);
		assertEquals("Bases échographie", text(echo, R.id.titreEcho));
		assertEquals("Accueil", text(echo, R.id.buttonAccueilEcho));
		assertEquals("Retour", text(echo, R.id.buttonRetourEcho));
		assertEquals("Principes physiques", combo(R.id.combo1).getItemAtPosition(0));
		assertTrue(page().contains("Les ultrasons sont réfléchis"));
	}

	@Test
	public void secondSpinnerShowsOnlyWhereSubTopicsExistAndMissingTextsGiveTheNotice() {
		openEcho();
		// Topic 0 has no sub-topics, so the second spinner starts hidden.
		assertEquals(View.INVISIBLE, combo(R.id.combo2).getVisibility());
		choose(R.id.combo1, 1);
		Spinner subs = combo(R.id.combo2);
		assertEquals(View.VISIBLE, subs.getVisibility());
		// Topic 1 has three sub-topics, and selecting it shows the text of its first one.
		assertEquals(3, subs.getCount());
		assertEquals("Depth", subs.getItemAtPosition(1));
		assertTrue(page().contains("Gain amplifies the received signal"));
		choose(R.id.combo2, 1);
		assertTrue(page().contains("Set the depth so that the target"));
		choose(R.id.combo2, 2);
		// The third sub-topic has no text, so the notice appears, in French, even while the
		// interface is in English.
		assertTrue(page().contains("Aucune information disponible pour cet item"));

		choose(R.id.combo1, 2);
		// Topics 2 and 3 hide the second spinner again; topic 3 has no text, so it also gives the
		// notice.
		assertEquals(View.INVISIBLE, subs.getVisibility());
		assertTrue(page().contains("High-frequency linear probe"));
		choose(R.id.combo1, 3);
		assertEquals(View.INVISIBLE, subs.getVisibility());
		assertTrue(page().contains("Aucune information disponible pour cet item"));
	}
}
