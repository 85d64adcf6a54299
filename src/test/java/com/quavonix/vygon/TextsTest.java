/*
 * Checks the lookups of VygonTextes on the texts the logo screen built. Values follow the static
 * LANGUAGE, and keys are found from a text in either language. getBlocsWithType lists the texts
 * whose keys belong to a view type and its codes, in the order of the source file.
 */
package com.quavonix.vygon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quavonix.vygon.activity.Activity_Accueil;
import com.quavonix.vygon.sql.VygonTextes;

import org.junit.Test;

import java.util.Arrays;

public class TextsTest extends VygonTestCase {

	@Test
	public void getValueGivesTheTextInTheCurrentLanguageAndNullForAnAbsentKey() {
		assertEquals("Upper limb", Activity_Accueil.TEXTES.getValue("bloc_00"));
		// LANGUAGE is static, so this switch lasts beyond the test; startApp sets English again
		// before each test.
		VygonTextes.LANGUAGE = VygonTextes.KEY_TXT_FR;
		assertEquals("Membre supérieur", Activity_Accueil.TEXTES.getValue("bloc_00"));
		// bloc_09 is absent, so the lookup gives null rather than throwing.
		assertNull(Activity_Accueil.TEXTES.getValue("bloc_09"));
	}

	@Test
	public void getKeyFindsTheKeyOfATextInEitherLanguage() {
		VygonTextes textes = Activity_Accueil.TEXTES;
		assertEquals("sous_bloc_01_03", textes.getKey("Lateral popliteal"));
		assertEquals("sous_bloc_01_03", textes.getKey("Poplité latéral"));
		// After the switch both spellings still find the key, so getKey does not depend on
		// LANGUAGE; a partial text such as Popliteal matches nothing.
		VygonTextes.LANGUAGE = VygonTextes.KEY_TXT_FR;
		assertEquals("sous_bloc_01_03", textes.getKey("Lateral popliteal"));
		assertEquals("sous_bloc_01_03", textes.getKey("Poplité latéral"));
		assertNull(textes.getKey("Popliteal"));
	}

	@Test
	public void getBlocsWithTypeMatchesEachKeyFamilyInFileOrder() {
		VygonTextes textes = Activity_Accueil.TEXTES;
		assertEquals(Arrays.asList("Upper limb", "Lower limb", "Trunk"), textes.getBlocsWithType(VygonTextes.VUE_BLOC, "0", "0", null));
		assertEquals(Arrays.asList("Interscalene", "Supraclavicular", "Infraclavicular", "Axillary", "Mid-humeral", "Elbow", "Wrist"),
				textes.getBlocsWithType(VygonTextes.VUE_SOUS_BLOC, "00", "00", null));
		// Code 05 is the sixth sub-bloc above, Elbow, and gives its three nerves; code 00,
		// Interscalene, has none and gives the empty list checked next.
		assertEquals(Arrays.asList("Radial nerve at the elbow", "Median nerve at the elbow", "Ulnar nerve at the elbow"),
				textes.getBlocsWithType(VygonTextes.VUE_SOUS_SOUS_BLOC, "05", "00", null));
		assertTrue(textes.getBlocsWithType(VygonTextes.VUE_SOUS_SOUS_BLOC, "00", "00", null).isEmpty());
		assertEquals(4, textes.getBlocsWithType(VygonTextes.VUE_BASES_ECHO, "0", "0", null).size());
		assertEquals(Arrays.asList("Gain", "Depth", "Focus"), textes.getBlocsWithType(VygonTextes.VUE_SOUS_BASES_ECHO, "1", "1", null));
		// Here both codes are null and the last argument, zone, alone selects the entry, which
		// reads Area in English.
		assertEquals(Arrays.asList("Area"), textes.getBlocsWithType(VygonTextes.VUE_TXT_TEXTUEL, null, null, "zone"));
		assertEquals(Arrays.asList("Indications", "Landmarks", "Puncture technique", "Complications"), textes.getChoice(VygonTextes.VUE_TEXTUEL));
		assertEquals(4, textes.getChoice(VygonTextes.VUE_VISUEL).size());
	}
}
