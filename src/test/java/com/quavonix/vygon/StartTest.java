/*
 * Drives start-up on the Robolectric clock: the main screen starts the logo screen after two
 * seconds, the logo screen sets the shared texts and starts home one second later, and a home
 * screen found without texts goes back through the logo screen.
 */
package com.quavonix.vygon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quavonix.vygon.activity.Activity_Accueil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends VygonTestCase {

	@Test
	public void mainOpensLogoAfterTwoSecondsWhichBuildsTextsAndOpensHomeAfterOne() {
		VygonMainActivity main = Robolectric.buildActivity(VygonMainActivity.class).setup().get();
		idle(1);
		// One second in, nothing has been started yet, so the main screen waits longer than one
		// second.
		assertEquals(null, shadowOf(main).getNextStartedActivity());
		idle(1);
		assertTrue(main.isFinishing());
		VygonLogoActivity logo = open(main, VygonLogoActivity.class).get();
		assertEquals("Home", Activity_Accueil.TEXTES.getValue("accueil"));
		idle(1);
		assertTrue(logo.isFinishing());
		Intent home = shadowOf(logo).getNextStartedActivity();
		assertEquals(Activity_Accueil.class.getName(), home.getComponent().getClassName());
		Robolectric.buildActivity(Activity_Accueil.class, home).setup();
	}

	@Test
	public void homeRestoredAfterTheProcessDiedBuildsTheTextsAgainThroughTheLogo() {
		// With the static texts cleared, as after the process died, home finishes at creation and
		// starts the logo screen, which builds the texts while it is set up.
		Activity_Accueil.TEXTES = null;
		Activity_Accueil home = Robolectric.buildActivity(Activity_Accueil.class).create().get();
		assertTrue(home.isFinishing());
		open(home, VygonLogoActivity.class);
		assertEquals("Home", Activity_Accueil.TEXTES.getValue("accueil"));
	}
}
