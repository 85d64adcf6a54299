/*
 * Covers the Informations menu and its screens: the application text, the editors page and its two
 * tabs, the partners page with its swipe to a second partner page, and the texts of all of these
 * after a language switch. openInfos stores the menu controller in a field that openFromMenu,
 * leave and comeBack use, so every test calls it first. Screens are opened from the intent that
 * the previous click started.
 */
package com.quavonix.vygon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.quavonix.vygon.activity.Activity_BasesEchographie;
import com.quavonix.vygon.activity.Activity_Informations;
import com.quavonix.vygon.activity.sousmenus.Activity_Editeurs;
import com.quavonix.vygon.activity.sousmenus.Activity_Historique;
import com.quavonix.vygon.activity.sousmenus.Activity_InformationsApplication;
import com.quavonix.vygon.activity.sousmenus.Activity_Partenaires;
import com.quavonix.vygon.activity.sousmenus.Activity_PartenairesFuji;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class InformationsTest extends VygonTestCase {

	private ActivityController<Activity_Informations> menu;

	/** Informations, from the Infos button of Bases échographie. */
	private Activity_Informations openInfos() {
		// Informations is reached here through the Infos button of Bases échographie.
		press(accueil.findViewById(R.id.buttonBasesEcho));
		Activity echo = open(accueil, Activity_BasesEchographie.class).get();
		echo.findViewById(R.id.buttonInfoEcho).performClick();
		menu = open(echo, Activity_Informations.class);
		return menu.get();
	}

	private <T extends Activity> ActivityController<T> openFromMenu(int button, Class<T> type) {
		// press shows the pressed image before open builds the screen that the button started.
		press(menu.get().findViewById(button));
		return open(menu.get(), type);
	}

	private static String page(Activity a, int id) {
		return shadowOf((WebView) a.findViewById(id)).getLastLoadDataWithBaseURL().data;
	}

	private static void leave(ActivityController<?>... screens) {
		// leave pauses and stops each screen, as when another screen covers it; comeBack runs
		// restart, start and resume in the platform's order.
		for (ActivityController<?> c : screens) c.pause().stop();
	}

	private static void comeBack(ActivityController<?>... screens) {
		for (ActivityController<?> c : screens) c.restart().start().resume();
	}

	@Test
	public void menuButtonsStartTheirScreensAndAreReleasedOnReturn() {
		Activity_Informations infos = openInfos();
		assertEquals("Information", text(infos, R.id.titreInfos));
		assertEquals("Home", text(infos, R.id.buttonAccueil));
		int[] buttons = {R.id.buttonApplication, R.id.buttonEditeur, R.id.buttonHistorique, R.id.buttonPartenaire};
		int[] pressed = {R.drawable.btn_application_press, R.drawable.btn_editeur_press, R.drawable.btn_historique_press, R.drawable.btn_partenaire_press};
		int[] released = {R.drawable.btn_application_release, R.drawable.btn_editeur_release, R.drawable.btn_historique_release, R.drawable.btn_partenaire_release};
		Class<?>[] screens = {Activity_InformationsApplication.class, Activity_Editeurs.class, Activity_Historique.class, Activity_Partenaires.class};
		// For each button: released image at first, pressed image and the right started screen
		// after a press, and released again once the menu has been left and resumed.
		for (int i = 0; i < 4; i++) {
			assertEquals(released[i], background(infos, buttons[i]));
			press(infos.findViewById(buttons[i]));
			assertEquals(pressed[i], background(infos, buttons[i]));
			// Reading the next started intent takes it off the queue, so each round sees only its
			// own button's start.
			assertEquals(screens[i].getName(), shadowOf(infos).getNextStartedActivity().getComponent().getClassName());
			leave(menu);
			comeBack(menu);
			assertEquals(released[i], background(infos, buttons[i]));
		}
	}

	@Test
	public void applicationShowsItsTextAndEditorTabsSwitchTexts() {
		openInfos();
		Activity app = openFromMenu(R.id.buttonApplication, Activity_InformationsApplication.class).get();
		assertTrue(text(app, R.id.textTitreInfosAppl).startsWith("Guide to ultrasound-guided regional anaesthesia"));
		assertEquals("Back", text(app, R.id.buttonRetourInfoApp));

		Activity editeurs = openFromMenu(R.id.buttonEditeur, Activity_Editeurs.class).get();
		assertEquals("Editors", text(editeurs, R.id.titreEditeurs));
		assertTrue(page(editeurs, R.id.webViewEditeurs).contains("Dr A. Dupont"));
		// Each editor tab loads its own text into the WebView and swaps the onglet_haut_select and
		// onglet_haut_normal backgrounds between the two tabs.
		editeurs.findViewById(R.id.ycimino).performClick();
		assertTrue(page(editeurs, R.id.webViewEditeurs).contains("Dr B. Martin"));
		assertEquals(R.drawable.onglet_haut_select, background(editeurs, R.id.ycimino));
		assertEquals(R.drawable.onglet_haut_normal, background(editeurs, R.id.xpaqueron));
		editeurs.findViewById(R.id.xpaqueron).performClick();
		assertTrue(page(editeurs, R.id.webViewEditeurs).contains("Dr A. Dupont"));
		assertEquals(R.drawable.onglet_haut_select, background(editeurs, R.id.xpaqueron));
	}

	@Test
	public void partnersSwipeLeftToFujiWhoseSwipeOrBackReturns() {
		openInfos();
		Activity part = openFromMenu(R.id.buttonPartenaire, Activity_Partenaires.class).get();
		assertEquals("Partners", text(part, R.id.titrePartenaire));
		assertTrue(text(part, R.id.textTitre).startsWith("This application was made with the support"));
		// A swipe from 100 to 400 starts nothing; the opposite swipe finishes Partenaires and
		// starts the second partner page.
		swipe(part, 100, 400);
		assertNull(shadowOf(part).getNextStartedActivity());
		swipe(part, 400, 100);
		assertTrue(part.isFinishing());
		Activity fuji = open(part, Activity_PartenairesFuji.class).get();
		assertTrue(page(fuji, R.id.titreTextePartenairesFuji).contains("Ultrasound partner"));
		// Retour on the second partner page finishes it and starts Partenaires again, and so does
		// a swipe from 400 to 100.
		fuji.findViewById(R.id.buttonRetourPartFuji).performClick();
		assertTrue(fuji.isFinishing());
		part = open(fuji, Activity_Partenaires.class).get();
		swipe(part, 400, 100);
		fuji = open(part, Activity_PartenairesFuji.class).get();
		swipe(fuji, 400, 100);
		assertTrue(fuji.isFinishing());
		open(fuji, Activity_Partenaires.class);
	}

	@Test
	public void informationScreensComeBackInTheNewLanguage() {
		Activity infos = openInfos();
		ActivityController<?> app = openFromMenu(R.id.buttonApplication, Activity_InformationsApplication.class);
		ActivityController<?> editeurs = openFromMenu(R.id.buttonEditeur, Activity_Editeurs.class);
		ActivityController<?> part = openFromMenu(R.id.buttonPartenaire, Activity_Partenaires.class);
		// A second Partenaires is opened only to reach the second partner page, so that the first
		// one stays on its own page to be checked after the switch.
		Activity other = openFromMenu(R.id.buttonPartenaire, Activity_Partenaires.class).get();
		swipe(other, 400, 100);
		ActivityController<?> fuji = open(other, Activity_PartenairesFuji.class);
		leave(menu, app, editeurs, part, fuji);
		switchLanguage(true);
		comeBack(menu, app, editeurs, part, fuji);

		assertEquals("Informations", text(infos, R.id.titreInfos));
		assertEquals("Retour", text(infos, R.id.buttonRetour));
		assertEquals("Accueil", text(app.get(), R.id.buttonAccueilInfoApp));
		assertEquals("Éditeurs", text(editeurs.get(), R.id.titreEditeurs));
		assertTrue(page(editeurs.get(), R.id.webViewEditeurs).contains("Anesthésiste-réanimateur, responsable"));
		assertEquals("Partenaires", text(part.get(), R.id.titrePartenaire));
		assertTrue(text(part.get(), R.id.textTitre).startsWith("Cette application a été réalisée"));
		assertEquals("Retour", text(fuji.get(), R.id.buttonRetourPartFuji));
		assertTrue(page(fuji.get(), R.id.titreTextePartenairesFuji).contains("Partenaire échographie"));
		// A screen first opened after the switch also starts in French, and not only the ones that
		// were restarted.
		Activity appAgain = openFromMenu(R.id.buttonApplication, Activity_InformationsApplication.class).get();
		assertTrue(text(appAgain, R.id.textTitreInfosAppl).startsWith("Guide des anesthésies"));
	}
}
