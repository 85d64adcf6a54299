/*
 * Each helper walks from the home screen through the zone tab to the Résultats of a bloc key, then
 * taps a row of its text or visual tab. The screens read the bloc from KEY_MEDIA, the visual kind
 * from KEY_VISUEL and the video from NAME_VIDEO, all statics, so the checks can read them right
 * after a tap. image() identifies what the Visuel screen shows: by resource id for a drawable
 * resource, otherwise by comparing the decoded pixels with the asset files named after KEY_MEDIA.
 */
package com.quavonix.vygon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.VideoView;

import com.quavonix.vygon.activity.Activity_Accueil;
import com.quavonix.vygon.activity.Activity_Informations;
import com.quavonix.vygon.activity.Activity_ResultatsTechniquesReperage;
import com.quavonix.vygon.activity.Activity_TechniquesReperage;
import com.quavonix.vygon.activity.sousmenus.Activity_Textuel;
import com.quavonix.vygon.activity.sousmenus.Activity_Video;
import com.quavonix.vygon.activity.sousmenus.Activity_Visuel;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Textuel, Visuel and Video, reached from Résultats of a bloc as a person does. */
public class MediaScreensTest extends VygonTestCase {

	/**
	 * ARM has texts, all images and only an in-plane video; KNEE has no Landmarks text but has
	 * French images and an in-plane video; NONE has no images.
	 */
	private static final String ARM = "sous_bloc_00_00", KNEE = "sous_bloc_01_03", NONE = "sous_bloc_02_00";

	/** Résultats of a bloc, from its part image on the zone tab of Techniques de repérage. */
	private Activity_ResultatsTechniquesReperage results(String key) {
		press(accueil.findViewById(R.id.buttonTechniquesReperage));
		Activity_TechniquesReperage techniques = open(accueil, Activity_TechniquesReperage.class).get();
		click(techniques, R.id.zone);
		// Characters 10 and 11 hold the limb code and everything from index 13 holds the part,
		// e.g. sous_bloc_01_03 gives limb 1, imgBlocInf, and part 3, imgBlocInf3.
		String limb = new String[] {"imgBlocSup", "imgBlocInf", "imgBlocTronc"}[Integer.parseInt(key.substring(10, 12))];
		click(techniques, techniques.getResources().getIdentifier(limb, "id", techniques.getPackageName()));
		click(techniques, techniques.getResources().getIdentifier(limb + Integer.parseInt(key.substring(13)), "id", techniques.getPackageName()));
		return open(techniques, Activity_ResultatsTechniquesReperage.class).get();
	}

	/** Taps a row of Résultats, once its list is laid out, and opens the screen it starts. */
	private static <T extends Activity> ActivityController<T> row(Activity r, int row, Class<T> type) {
		// Pending work runs first, so the list has its row views, which the shadow's item click
		// needs.
		idle(0);
		shadowOf((ListView) r.findViewById(R.id.listBlocRR)).performItemClick(row);
		return open(r, type);
	}

	private ActivityController<Activity_Textuel> textuel(String key, int row) {
		return row(results(key), row, Activity_Textuel.class);
	}

	private ActivityController<Activity_Visuel> visuel(String key, int row) {
		Activity_ResultatsTechniquesReperage r = results(key);
		// The visuel tab swaps the rows for the four visual kinds before the row is tapped.
		click(r, R.id.visuel);
		return row(r, row, Activity_Visuel.class);
	}

	private static String web(Activity_Textuel t) {
		return shadowOf((WebView) t.findViewById(R.id.webViewTextuel)).getLastLoadDataWithBaseURL().data;
	}

	/**
	 * What the image view shows: the name of a drawable resource, or the asset path, without the
	 * bloc key and ".jpg", whose pixels it holds (each kind has its own colour).
	 */
	private static String image(Activity_Visuel v) throws Exception {
		Drawable d = ((ImageView) v.findViewById(R.id.imgVisuel)).getDrawable();
		// -1 means the drawable did not come from a resource, so it is a bitmap decoded from an
		// asset.
		if (shadowOf(d).getCreatedFromResId() != -1) {
			return v.getResources().getResourceEntryName(shadowOf(d).getCreatedFromResId());
		}
		Bitmap shown = ((BitmapDrawable) d).getBitmap();
		// Asset names end with the bloc key and .jpg, e.g. position_sous_bloc_00_00.jpg in
		// Position gives "Position/position_".
		String key = Activity_TechniquesReperage.KEY_MEDIA + ".jpg";
		for (String dir : new String[] {"Position", "Anatomie", "SonoAnatomie", "Masque"}) {
			for (String f : v.getAssets().list(dir)) {
				// sameAs compares size, config and every pixel, so the one file with the shown
				// colour is found.
				if (f.endsWith(key) && BitmapFactory.decodeStream(v.getAssets().open(dir + "/" + f)).sameAs(shown)) {
					return dir + "/" + f.substring(0, f.length() - key.length());
				}
			}
		}
		// A readable value makes a failed match show up plainly in the assertion.
		return "unknown";
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	@Test
	public void headingOpensTextuelWithItsTextForTheBloc() {
		Activity_Textuel t = textuel(ARM, 1).get();
		assertEquals("Landmarks", text(t, R.id.titreTextuel));
		assertTrue(web(t).contains("<li>Anterior and middle scalene muscles</li>"));
	}

	@Test
	public void headingWithoutTextForTheBlocShowsTheNotice() {
		assertTrue(web(textuel(KNEE, 1).get()).contains("Aucune information disponible pour cet item"));
	}

	@Test
	public void eachVisualKindOpensVisuelWithItsImage() throws Exception {
		// Rows 0 to 2 show an image; row 3, the videos, hides the image and labels the segments by
		// plane.
		assertEquals("Position/position_", image(visuel(ARM, 0).get()));
		assertEquals("Anatomie/en_anatomie_", image(visuel(ARM, 1).get()));
		assertEquals("SonoAnatomie/sono_anatomie_bonne_coupe_", image(visuel(ARM, 2).get()));
		Activity_Visuel video = visuel(ARM, 3).get();
		assertEquals("Puncture videos", text(video, R.id.titreVisuel));
		assertEquals(View.INVISIBLE, video.findViewById(R.id.imgVisuel).getVisibility());
		assertEquals("In plane", text(video, R.id.buttonSegment1));
		assertEquals("Out of plane", text(video, R.id.buttonSegment2));
	}

	@Test
	public void blocWithoutImagesShowsNoAvailableInTheLanguage() throws Exception {
		// Without images, the no_available drawable of the current language is shown, _en or _fr.
		assertEquals("no_available_en", image(visuel(NONE, 1).get()));
		switchLanguage(true);
		assertEquals("no_available_fr", image(visuel(NONE, 2).get()));
	}

	@Test
	public void positionSegmentsSwitchPlaneAndReloadTheImage() throws Exception {
		Activity_Visuel v = visuel(ARM, 0).get();
		assertEquals("In plane", text(v, R.id.buttonSegment1));
		// The mask button is hidden for the position kind.
		assertEquals(View.INVISIBLE, v.findViewById(R.id.buttonMasque).getVisibility());
		click(v, R.id.buttonSegment1);
		assertEquals("Position/in_plane_", image(v));
		assertEquals(R.drawable.selecteur_select, shadowOf(v.findViewById(R.id.buttonSegment1).getBackground()).getCreatedFromResId());
		click(v, R.id.buttonSegment2);
		assertEquals("Position/out_plane_", image(v));
		assertEquals(R.drawable.selecteur_no_select, shadowOf(v.findViewById(R.id.buttonSegment1).getBackground()).getCreatedFromResId());
	}

	@Test
	public void maskButtonTogglesTheMaskOfTheChosenCut() throws Exception {
		Activity_Visuel v = visuel(ARM, 2).get();
		View mask = v.findViewById(R.id.buttonMasque);
		assertEquals(View.VISIBLE, mask.getVisibility());
		assertEquals("Good view", text(v, R.id.buttonSegment1));
		assertEquals("Poor view", text(v, R.id.buttonSegment2));
		// The mask toggles between the SonoAnatomie and Masque files of the current cut, and
		// changing the cut while the mask is on shows the other cut's mask.
		click(v, R.id.buttonSegment2);
		assertEquals("SonoAnatomie/sono_anatomie_mauvaise_coupe_", image(v));
		mask.performClick();
		assertEquals("Masque/en_masque_mauvaise_coupe_", image(v));
		assertEquals(R.drawable.masque_selected, shadowOf(mask.getBackground()).getCreatedFromResId());
		click(v, R.id.buttonSegment1);
		assertEquals("Masque/en_masque_bonne_coupe_", image(v));
		mask.performClick();
		assertEquals("SonoAnatomie/sono_anatomie_bonne_coupe_", image(v));
		assertEquals(R.drawable.masque_no_selected, shadowOf(mask.getBackground()).getCreatedFromResId());
	}

	@Test
	public void frenchPicksTheFrenchAnatomyAndMask() throws Exception {
		switchLanguage(true);
		// French selects the fr_ files for anatomy and mask, where English uses en_.
		assertEquals("Anatomie/fr_anatomie_", image(visuel(KNEE, 1).get()));
		Activity_Visuel v = visuel(KNEE, 2).get();
		click(v, R.id.buttonMasque);
		assertEquals("Masque/fr_masque_bonne_coupe_", image(v));
	}

	@Test
	public void sonoAnatomyOfThePoplitealBlocReadsBeforeAndAfterBifurcation() throws Exception {
		Activity_Visuel v = visuel(KNEE, 2).get();
		// This bloc labels its cuts before and after bifurcation but still loads the bonne and
		// mauvaise coupe files.
		assertEquals("Before bifurcation", text(v, R.id.buttonSegment1));
		assertEquals("After bifurcation", text(v, R.id.buttonSegment2));
		click(v, R.id.buttonSegment2);
		assertEquals("SonoAnatomie/sono_anatomie_mauvaise_coupe_", image(v));
	}

	@Test
	public void swipesMoveToTheNextOrPreviousKind() {
		Activity_Visuel anatomy = visuel(ARM, 1).get();
		// A swipe from 400 to 100 finishes the screen and opens the next kind; from anatomy (kind
		// 1) it sets KEY_VISUEL to visuel_2_.
		swipe(anatomy, 400, 100);
		assertTrue(anatomy.isFinishing());
		Activity_Visuel sono = open(anatomy, Activity_Visuel.class).get();
		assertEquals("Sono-anatomy", text(sono, R.id.titreVisuel));
		assertEquals("visuel_2_", Activity_ResultatsTechniquesReperage.KEY_VISUEL);
		swipe(sono, 400, 100);
		Activity_Visuel video = open(sono, Activity_Visuel.class).get();
		// The video kind is the last one, so swiping on there does nothing; the opposite swipe
		// goes back to sono-anatomy.
		swipe(video, 400, 100);
		assertFalse(video.isFinishing());
		swipe(video, 100, 400);
		Activity_Visuel back = open(video, Activity_Visuel.class).get();
		assertEquals("Sono-anatomy", text(back, R.id.titreVisuel));
		Activity_Visuel position = visuel(ARM, 0).get();
		// On the position kind, which is the first one, swiping back finishes the screen without
		// starting another.
		swipe(position, 100, 400);
		assertTrue(position.isFinishing());
		assertNull(shadowOf(position).getNextStartedActivity());
	}

	@Test
	public void videoSegmentPlaysTheVideoOfBlocAndPlane() {
		Activity_Visuel v = visuel(KNEE, 3).get();
		click(v, R.id.buttonSegment1);
		// NAME_VIDEO is the plane prefix followed by KEY_MEDIA, and it names the raw resource that
		// Activity_Video plays.
		assertEquals("in_plane_" + KNEE, Activity_Visuel.NAME_VIDEO);
		VideoView video = (VideoView) open(v, Activity_Video.class).get().findViewById(R.id.myvideoview);
		assertEquals("android.resource://com.quavonix.vygon/" + R.raw.in_plane_sous_bloc_01_03, shadowOf(video).getVideoURIString());
	}

	@Test
	public void planeWithoutVideoTellsTheNoVideoText() {
		Activity_Visuel v = visuel(ARM, 3).get();
		click(v, R.id.buttonSegment2);
		assertEquals("out_plane_" + ARM, Activity_Visuel.NAME_VIDEO);
		Activity_Video video = open(v, Activity_Video.class).get();
		// This bloc has no out-of-plane video, so the no-video text is shown in English and the
		// video screen finishes.
		assertEquals("No video is available for this block and this mode", ShadowToast.getTextOfLatestToast());
		assertTrue(video.isFinishing());
	}

	@Test
	public void textuelAndVisuelComeBackInTheNewLanguage() {
		ActivityController<Activity_Textuel> t = textuel(ARM, 1);
		ActivityController<Activity_Visuel> v = visuel(ARM, 0);
		t.pause().stop();
		v.pause().stop();
		switchLanguage(true);
		t.restart().start().resume();
		v.restart().start().resume();
		assertEquals("Repères", text(t.get(), R.id.titreTextuel));
		assertEquals("Accueil", text(t.get(), R.id.buttonAccueilTextuel));
		assertEquals("Retour", text(t.get(), R.id.buttonRetourTextuel));
		assertTrue(web(t.get()).contains("Racines C5 à C7"));
		assertEquals("Position du patient", text(v.get(), R.id.titreVisuel));
		assertEquals("Accueil", text(v.get(), R.id.buttonAccueilVisuel));
		assertEquals("Dans le plan", text(v.get(), R.id.buttonSegment1));
		assertEquals("Hors du plan", text(v.get(), R.id.buttonSegment2));
	}

	@Test
	public void bottomBarsGoHomeToInformationsAndBack() {
		bar(textuel(ARM, 0).get(), R.id.buttonAccueilTextuel, R.id.buttonInfoTextuel, R.id.buttonRetourTextuel);
		bar(visuel(ARM, 0).get(), R.id.buttonAccueilVisuel, R.id.buttonInfoVisuel, R.id.buttonRetourVisuel);
	}

	/**
	 * Order matters: Infos starts Informations and leaves the screen open, Back finishes it, and
	 * Home then starts the home screen with FLAG_ACTIVITY_CLEAR_TOP, which removes the screens
	 * above the home screen that already exists.
	 */
	private static void bar(Activity a, int home, int infos, int back) {
		assertEquals("Home", text(a, home));
		assertEquals("Back", text(a, back));
		click(a, infos);
		assertEquals(Activity_Informations.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertFalse(a.isFinishing());
		click(a, back);
		assertTrue(a.isFinishing());
		click(a, home);
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(Activity_Accueil.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
