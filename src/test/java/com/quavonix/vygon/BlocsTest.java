/*
 * Drives the bloc screens as a user would, from the home screen through Techniques de repérage
 * down to Résultats, Fiches techniques and Historique. The screens pass the choice to the next one
 * through statics: KEY_MEDIA for the bloc key, NIVEAU_LIST for the list level, and the FAVORIS and
 * HISTORIQUE maps. Many checks therefore read a static right after a tap and before the next
 * screen is opened. The helpers chain: techniques, then liste, then resultats, then historique,
 * each opening the screen that the previous tap started.
 */
package com.quavonix.vygon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.quavonix.vygon.activity.Activity_Accueil;
import com.quavonix.vygon.activity.Activity_FichesTechnique;
import com.quavonix.vygon.activity.Activity_Informations;
import com.quavonix.vygon.activity.Activity_ResultatsTechniquesReperage;
import com.quavonix.vygon.activity.Activity_TechniquesReperage;
import com.quavonix.vygon.activity.sousmenus.Activity_Historique;
import com.quavonix.vygon.activity.sousmenus.Activity_ListeBlocs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Techniques de repérage, Liste des blocs, Résultats, Fiches techniques and Historique. */
public class BlocsTest extends VygonTestCase {

	private Activity_TechniquesReperage techniques() {
		press(accueil.findViewById(R.id.buttonTechniquesReperage));
		return open(accueil, Activity_TechniquesReperage.class).get();
	}

	/** Taps a row of the list, laid out or not, as a finger does. */
	private static void tap(Activity activity, int list, int row) {
		ListView view = activity.findViewById(list);
		// getView with a null convertView builds the row view itself, so the click works although
		// the list has never been laid out; the row index is passed as both position and id.
		view.performItemClick(view.getAdapter().getView(row, null, view), row, row);
	}

	private static List<String> rows(Activity activity, int list) {
		ListAdapter adapter = ((ListView) activity.findViewById(list)).getAdapter();
		List<String> rows = new ArrayList<>();
		// Items are cast to String, so every adapter checked here must hold plain strings.
		for (int i = 0; i < adapter.getCount(); i++) rows.add((String) adapter.getItem(i));
		return rows;
	}

	private static boolean shown(Activity activity, int id) {
		// Only VISIBLE counts as shown; INVISIBLE and GONE both read as hidden.
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Liste des blocs of the bloc at that row of the list tab. */
	private Activity_ListeBlocs liste(int bloc) {
		Activity_TechniquesReperage techniques = techniques();
		tap(techniques, R.id.listBloc, bloc);
		return open(techniques, Activity_ListeBlocs.class).get();
	}

	/** Résultats of the sub-bloc at that row of the bloc's Liste des blocs. */
	private Activity_ResultatsTechniquesReperage resultats(int bloc, int row) {
		Activity_ListeBlocs liste = liste(bloc);
		tap(liste, R.id.listBlocLB, row);
		return open(liste, Activity_ResultatsTechniquesReperage.class).get();
	}

	/** Historique, from the Infos button of Résultats and the Informations menu. */
	private static ActivityController<Activity_Historique> historique(Activity resultats) {
		// A plain performClick, without the pressed-image step, is enough to start Informations
		// from Résultats.
		resultats.findViewById(R.id.buttonInfosResultat).performClick();
		Activity_Informations menu = open(resultats, Activity_Informations.class).get();
		press(menu.findViewById(R.id.buttonHistorique));
		return open(menu, Activity_Historique.class);
	}

	@Test
	public void listTabListsTheBlocsAndABlocOpensItsSubBlocs() {
		Activity_TechniquesReperage techniques = techniques();
		assertEquals("Block techniques", text(techniques, R.id.titreTechniquesReperage));
		assertTrue(shown(techniques, R.id.listBloc));
		assertFalse(shown(techniques, R.id.layoutBlocView));
		// The list tab holds the three limbs; row 2, the trunk, opens its four sub-blocs.
		assertEquals(Arrays.asList("Upper limb", "Lower limb", "Trunk"), rows(techniques, R.id.listBloc));
		tap(techniques, R.id.listBloc, 2);
		Activity_ListeBlocs liste = open(techniques, Activity_ListeBlocs.class).get();
		assertEquals(Arrays.asList("Transversus abdominis plane", "Rectus sheath", "Ilioinguinal", "Paravertebral"), rows(liste, R.id.listBlocLB));
	}

	@Test
	public void zoneTabOpensALimbWhosePartsOpenResultsOrTheAlert() {
		Activity_TechniquesReperage techniques = techniques();
		// The zone tab hides the list and shows the limb images.
		techniques.findViewById(R.id.zone).performClick();
		assertFalse(shown(techniques, R.id.listBloc));
		assertTrue(shown(techniques, R.id.layoutBlocView));
		techniques.findViewById(R.id.imgBlocSup).performClick();
		assertFalse(shown(techniques, R.id.layoutBlocView));
		assertTrue(shown(techniques, R.id.layoutBlocViewSuperieur));
		// Retour on a limb view returns to the limb chooser and leaves the activity running.
		techniques.findViewById(R.id.buttonRetourTech).performClick();
		assertFalse(techniques.isFinishing());
		assertTrue(shown(techniques, R.id.layoutBlocView));
		assertFalse(shown(techniques, R.id.layoutBlocViewSuperieur));
		techniques.findViewById(R.id.imgBlocInf).performClick();
		techniques.findViewById(R.id.imgBlocInf3).performClick();
		// The part tap sets KEY_MEDIA before Résultats is built: imgBlocInf, limb code 01, with
		// part 3 gives sous_bloc_01_03.
		assertEquals("sous_bloc_01_03", Activity_TechniquesReperage.KEY_MEDIA);
		Activity_ResultatsTechniquesReperage resultats = open(techniques, Activity_ResultatsTechniquesReperage.class).get();
		assertEquals("Lateral popliteal", text(resultats, R.id.titreResultatsReperage));
		// These parts have no visuals: each shows the aucun-visuel-dispo alert and starts no
		// screen, which the null next activity proves.
		for (int part : new int[] {R.id.imgBlocSup5, R.id.imgBlocSup6, R.id.imgBlocInf10}) {
			techniques.findViewById(part).performClick();
			AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(Activity_Accueil.TEXTES.getValue("aucun-visuel-dispo"), shadowOf(alert).getMessage().toString());
			alert.dismiss();
			assertNull(shadowOf(techniques).getNextStartedActivity());
		}
	}

	@Test
	@Config(qualifiers = "w540dp-h960dp-mdpi")
	public void on540x960TheZoneTabUsesTheTwins() {
		Activity_TechniquesReperage techniques = techniques();
		techniques.findViewById(R.id.zone).performClick();
		assertTrue(shown(techniques, R.id.layoutBlocView_960));
		assertFalse(shown(techniques, R.id.layoutBlocView));
		techniques.findViewById(R.id.imgBlocTronc_960).performClick();
		assertTrue(shown(techniques, R.id.layoutBlocViewTronc_960));
		techniques.findViewById(R.id.imgBlocTronc1_960).performClick();
		open(techniques, Activity_ResultatsTechniquesReperage.class);
		assertEquals("sous_bloc_02_01", Activity_TechniquesReperage.KEY_MEDIA);
	}

	@Test
	public void partImagesOfBothSetsCarryTheTwoDigitKeyOfTheirSubBloc() {
		Activity_TechniquesReperage techniques = techniques();
		// Each entry holds the id prefix, the two-digit limb code and the number of parts: 7
		// upper, 11 lower, 4 trunk.
		String[][] limbs = {{"imgBlocSup", "00", "7"}, {"imgBlocInf", "01", "11"}, {"imgBlocTronc", "02", "4"}};
		for (String suffix : new String[] {"", "_960"}) {
			for (String[] limb : limbs) {
				for (int i = 0; i < Integer.parseInt(limb[2]); i++) {
					// A missing id name gives 0 here, which matches no view, so the test fails at
					// getTag.
					int id = techniques.getResources().getIdentifier(limb[0] + i + suffix, "id", techniques.getPackageName());
					// %02d pads the part index: 3 gives "03" and 10 stays "10", e.g.
					// imgBlocInf10_960 must carry sous_bloc_01_10.
					String key = String.format("sous_bloc_%s_%02d", limb[1], i);
					assertEquals(key, techniques.findViewById(id).getTag());
					// Every such key must also have a non-empty text.
					assertFalse(Activity_Accueil.TEXTES.getValue(key).isEmpty());
				}
			}
		}
	}

	@Test
	public void listeBlocsOpensLevelOneUnderElbowAndResultsForASubBlocWithoutChildren() {
		Activity_ListeBlocs liste = liste(0);
		assertEquals(7, rows(liste, R.id.listBlocLB).size());
		// Row 1 has no children, so it opens Résultats directly.
		tap(liste, R.id.listBlocLB, 1);
		Activity_ResultatsTechniquesReperage resultats = open(liste, Activity_ResultatsTechniquesReperage.class).get();
		assertEquals("Supraclavicular", text(resultats, R.id.titreResultatsReperage));
		// Row 5 has children, so it opens Liste des blocs again at level 1, where keys take the
		// form ss_bloc_00_05_02: bloc 00, parent row 05, child row 02.
		tap(liste, R.id.listBlocLB, 5);
		Activity_ListeBlocs niveau1 = open(liste, Activity_ListeBlocs.class).get();
		assertEquals(1, Activity_ListeBlocs.NIVEAU_LIST);
		assertEquals(Arrays.asList("Radial nerve at the elbow", "Median nerve at the elbow", "Ulnar nerve at the elbow"), rows(niveau1, R.id.listBlocLB));
		tap(niveau1, R.id.listBlocLB, 2);
		assertEquals("ss_bloc_00_05_02", Activity_TechniquesReperage.KEY_MEDIA);
		open(niveau1, Activity_ResultatsTechniquesReperage.class);
	}

	@Test
	public void rowsAboveNineKeepTwoDigitsAndRetourFromLevelOneGoesBackToLevelZero() {
		Activity_ListeBlocs liste = liste(1);
		// Row 10 keeps two digits, giving sous_bloc_01_10.
		tap(liste, R.id.listBlocLB, 10);
		assertEquals("sous_bloc_01_10", Activity_TechniquesReperage.KEY_MEDIA);
		Activity_ListeBlocs niveau1 = open(liste, Activity_ListeBlocs.class).get();
		assertEquals(Arrays.asList("Ankle block"), rows(niveau1, R.id.listBlocLB));
		// Retour finishes level 1 and resets NIVEAU_LIST to 0, so the level-0 list below it treats
		// row 3 as a level-0 row and gives sous_bloc_01_03.
		niveau1.findViewById(R.id.buttonRetourListeBlocs).performClick();
		assertTrue(niveau1.isFinishing());
		assertEquals(0, Activity_ListeBlocs.NIVEAU_LIST);
		tap(liste, R.id.listBlocLB, 3);
		assertEquals("sous_bloc_01_03", Activity_TechniquesReperage.KEY_MEDIA);
		open(liste, Activity_ResultatsTechniquesReperage.class);
	}

	@Test
	public void resultatsListsHeadingsAndKindsAddsTheFavouriteOnceAndRecordsTheVisit() {
		Activity_ResultatsTechniquesReperage resultats = resultats(0, 0);
		assertEquals("Interscalene", text(resultats, R.id.titreResultatsReperage));
		assertEquals(Arrays.asList("Indications", "Landmarks", "Puncture technique", "Complications"), rows(resultats, R.id.listBlocRR));
		// The visuel tab replaces the four headings with the four visual kinds.
		resultats.findViewById(R.id.visuel).performClick();
		assertEquals(Arrays.asList("Patient position", "Anatomy", "Sono-anatomy", "Puncture videos"), rows(resultats, R.id.listBlocRR));
		// Opening Résultats has already recorded the visit, before any button is pressed.
		assertEquals(Arrays.asList("Interscalene"), new ArrayList<>(Activity_Accueil.HISTORIQUE.values()));
		resultats.findViewById(R.id.buttonFavoris).performClick();
		assertEquals("Favoris bien ajouté", ShadowToast.getTextOfLatestToast());
		// A second press reports the favourite as already added and leaves FAVORIS with one entry.
		resultats.findViewById(R.id.buttonFavoris).performClick();
		assertEquals("Favoris déjà ajouté", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("Interscalene"), new ArrayList<>(Activity_Accueil.FAVORIS.values()));
	}

	@Test
	public void favouritesStopAtFive() {
		// Four favourites are preset as favoris_0 to favoris_3; the fifth, Femoral, is stored as
		// favoris_4, and the sixth is refused with "Trop de favoris".
		for (int i = 0; i < 4; i++) Activity_Accueil.FAVORIS.put("favoris_" + i, "Bloc " + i);
		resultats(1, 0).findViewById(R.id.buttonFavoris).performClick();
		assertEquals("Favoris bien ajouté", ShadowToast.getTextOfLatestToast());
		resultats(1, 1).findViewById(R.id.buttonFavoris).performClick();
		assertEquals("Trop de favoris", ShadowToast.getTextOfLatestToast());
		assertEquals(5, Activity_Accueil.FAVORIS.size());
		assertEquals("Femoral", Activity_Accueil.FAVORIS.get("favoris_4"));
	}

	@Test
	public void fichesTechniquesListsTheFavouritesAndOpensResultsForOne() {
		// Paravertebral is row 3 of the trunk, so opening it from its favourite must set KEY_MEDIA
		// back to sous_bloc_02_03.
		resultats(2, 3).findViewById(R.id.buttonFavoris).performClick();
		press(accueil.findViewById(R.id.buttonFicheTechniques));
		Activity_FichesTechnique fiches = open(accueil, Activity_FichesTechnique.class).get();
		assertEquals("Technical sheets", text(fiches, R.id.titreFichesTechnique));
		assertEquals(Arrays.asList("Paravertebral"), rows(fiches, R.id.listFavoris));
		tap(fiches, R.id.listFavoris, 0);
		Activity_ResultatsTechniquesReperage resultats = open(fiches, Activity_ResultatsTechniquesReperage.class).get();
		assertEquals("sous_bloc_02_03", Activity_TechniquesReperage.KEY_MEDIA);
		assertEquals("Paravertebral", text(resultats, R.id.titreResultatsReperage));
	}

	@Test
	public void historiqueListsTheVisitsAndOpensResultsForOne() {
		// History keeps visit order: Supraclavicular (0, 1), then Saphenous (1, 2); tapping row 1
		// gives sous_bloc_01_02.
		resultats(0, 1);
		Activity_Historique historique = historique(resultats(1, 2)).get();
		assertEquals("History", text(historique, R.id.titreHistorique));
		assertEquals(Arrays.asList("Supraclavicular", "Saphenous"), rows(historique, R.id.listHistorique));
		tap(historique, R.id.listHistorique, 1);
		open(historique, Activity_ResultatsTechniquesReperage.class);
		assertEquals("sous_bloc_01_02", Activity_TechniquesReperage.KEY_MEDIA);
	}

	@Test
	public void aFullHistoryDropsItsOldestVisitForANewOneAndKeepsTenAfterARestart() {
		List<String> expected = new ArrayList<>();
		// Ten visits are preset as history_0 to history_9; visiting Interscalene twice drops Bloc
		// 0 once and adds Interscalene once, which still leaves ten entries.
		for (int i = 0; i < 10; i++) {
			Activity_Accueil.HISTORIQUE.put("history_" + i, "Bloc " + i);
			if (i > 0) expected.add("Bloc " + i);
		}
		expected.add("Interscalene");
		resultats(0, 0);
		resultats(0, 0);
		assertEquals(expected, new ArrayList<>(Activity_Accueil.HISTORIQUE.values()));
		// Back on the home screen writes the maps, and a newly set-up home screen reads them back
		// unchanged.
		accueil.onBackPressed();
		Robolectric.buildActivity(Activity_Accueil.class).setup();
		assertEquals(expected, new ArrayList<>(Activity_Accueil.HISTORIQUE.values()));
	}

	@Test
	public void eachScreenShowsTheNewLanguageWhenItComesBack() {
		press(accueil.findViewById(R.id.buttonTechniquesReperage));
		ActivityController<Activity_TechniquesReperage> controller = open(accueil, Activity_TechniquesReperage.class);
		Activity_TechniquesReperage techniques = controller.get();
		tap(techniques, R.id.listBloc, 0);
		ActivityController<Activity_ListeBlocs> liste = open(techniques, Activity_ListeBlocs.class);
		tap(liste.get(), R.id.listBlocLB, 0);
		ActivityController<Activity_ResultatsTechniquesReperage> resultats = open(liste.get(), Activity_ResultatsTechniquesReperage.class);
		resultats.get().findViewById(R.id.buttonFavoris).performClick();
		press(accueil.findViewById(R.id.buttonFicheTechniques));
		ActivityController<Activity_FichesTechnique> fiches = open(accueil, Activity_FichesTechnique.class);
		ActivityController<Activity_Historique> historique = historique(resultats.get());
		List<ActivityController<? extends Activity>> screens = Arrays.asList(
				controller, liste, resultats, fiches, historique);
		// Every screen is stopped before the switch and restarted after it, so each one must
		// refresh its titles, buttons and list rows on return.
		for (ActivityController<? extends Activity> screen : screens) screen.pause().stop();
		switchLanguage(true);
		for (ActivityController<? extends Activity> screen : screens) screen.restart().start().resume();
		assertEquals("Techniques de repérage", text(techniques, R.id.titreTechniquesReperage));
		assertEquals("Liste", text(techniques, R.id.list));
		assertEquals("Membre supérieur", rows(techniques, R.id.listBloc).get(0));
		assertEquals("Retour", text(liste.get(), R.id.buttonRetourListeBlocs));
		assertEquals("Interscalénique", rows(liste.get(), R.id.listBlocLB).get(0));
		assertEquals("Interscalénique", text(resultats.get(), R.id.titreResultatsReperage));
		assertEquals("Textuel", text(resultats.get(), R.id.textuel));
		assertEquals("Repères", rows(resultats.get(), R.id.listBlocRR).get(1));
		assertEquals("Fiches techniques", text(fiches.get(), R.id.titreFichesTechnique));
		assertEquals("Historique", text(historique.get(), R.id.titreHistorique));
		assertEquals("Accueil", text(historique.get(), R.id.buttonAccueilHistorique));
	}
}
