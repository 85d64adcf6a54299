/*
 * Covers the home screen: the language buttons set the language, the selector and button images
 * and the shared static labels; each menu button shows its pressed image and starts its screen;
 * favourites and history are written to the preferences on back and read again when the next home
 * screen is created.
 */
package com.quavonix.vygon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import com.quavonix.vygon.activity.Activity_Accueil;
import com.quavonix.vygon.activity.Activity_BasesEchographie;
import com.quavonix.vygon.activity.Activity_FichesTechnique;
import com.quavonix.vygon.activity.Activity_TechniquesReperage;
import com.quavonix.vygon.sql.VygonTextes;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

public class HomeTest extends VygonTestCase {

	@Test
	public void languageButtonsSwitchLanguageImagesAndSharedLabels() {
		// true selects French and false English, as the LANGUAGE checks that follow show.
		switchLanguage(true);
		assertEquals(VygonTextes.KEY_TXT_FR, VygonTextes.LANGUAGE);
		// Segment 1 is the French selector and segment 2 the English one; only the current one has
		// the selected background.
		assertEquals(R.drawable.selecteur_select, background(accueil, R.id.buttonSegment1Accueil));
		assertEquals(R.drawable.btn_bases_echo_release, background(accueil, R.id.buttonBasesEcho));
		assertEquals("Position du patient", VygonTextes.POSITION_PATIENT);
		assertEquals("Aucune vidéo n'est disponible pour ce bloc et pour ce mode", VygonTextes.NO_VIDEO);

		switchLanguage(false);
		assertEquals(VygonTextes.KEY_TXT_EN, VygonTextes.LANGUAGE);
		assertEquals(R.drawable.selecteur_select, background(accueil, R.id.buttonSegment2Accueil));
		assertEquals(R.drawable.selecteur_no_select, background(accueil, R.id.buttonSegment1Accueil));
		assertEquals(R.drawable.btn_techniques_reperage_release_en, background(accueil, R.id.buttonTechniquesReperage));
		assertEquals("Patient position", VygonTextes.POSITION_PATIENT);
		assertEquals("Before bifurcation", VygonTextes.AVT_BIFURCATION);
	}

	@Test
	public void eachButtonShowsItsPressedImageAndStartsItsScreen() {
		press(accueil.findViewById(R.id.buttonBasesEcho));
		// In English the button images carry the _en suffix; the French pressed image has none.
		assertEquals(R.drawable.btn_bases_echo_press_en, background(accueil, R.id.buttonBasesEcho));
		open(accueil, Activity_BasesEchographie.class);
		press(accueil.findViewById(R.id.buttonFicheTechniques));
		open(accueil, Activity_FichesTechnique.class);
		switchLanguage(true);
		press(accueil.findViewById(R.id.buttonTechniquesReperage));
		assertEquals(R.drawable.btn_techniques_reperage_press, background(accueil, R.id.buttonTechniquesReperage));
		open(accueil, Activity_TechniquesReperage.class);
	}

	@Test
	public void favouritesAndHistoryAreWrittenOnBackAndReadAtTheNextCreation() {
		Activity_Accueil.FAVORIS.put("favoris_0", "Interscalene");
		Activity_Accueil.HISTORIQUE.put("history_0", "Femoral");
		Activity_Accueil.HISTORIQUE.put("history_1", "Axillary");
		// Back both finishes the home screen and saves the two maps.
		accueil.onBackPressed();
		assertTrue(accueil.isFinishing());

		// A new home screen built and set up reloads both maps with their order kept.
		Robolectric.buildActivity(Activity_Accueil.class).setup();
		assertEquals(Arrays.asList("Interscalene"), new ArrayList<String>(Activity_Accueil.FAVORIS.values()));
		assertEquals(Arrays.asList("Femoral", "Axillary"), new ArrayList<String>(Activity_Accueil.HISTORIQUE.values()));
	}

	@Test
	public void loadingStopsAtTheFirstMissingEntry() {
		// Mode 0 is MODE_PRIVATE; commit writes synchronously, so the next creation sees these
		// values.
		SharedPreferences.Editor editor = accueil.getSharedPreferences("Vygon_Preferences", 0).edit();
		// history_1 and favoris_0 are left missing, so the loading reads history_0 only and stops
		// at the gap, and favourites stay empty although favoris_1 exists.
		editor.putString("history_0", "Femoral").putString("history_2", "Axillary");
		editor.putString("favoris_1", "Interscalene").commit();

		Robolectric.buildActivity(Activity_Accueil.class).setup();
		assertEquals(Arrays.asList("Femoral"), new ArrayList<String>(Activity_Accueil.HISTORIQUE.values()));
		assertTrue(Activity_Accueil.FAVORIS.isEmpty());
	}
}
