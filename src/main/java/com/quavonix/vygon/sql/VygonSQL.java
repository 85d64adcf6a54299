/*
 * Holds shared SQL strings for the Textes table; each query with a ? takes one bound argument.
 */
package com.quavonix.vygon.sql;

public class VygonSQL {
	
	//Pour la vue textuelle
	public static String REQUETE_LIST_TEXTUEL = "SELECT key_txt FROM Textes WHERE key_txt LIKE 'textuel_%' AND key_txt NOT LIKE '%ss_bloc_%' AND key_txt NOT LIKE '%sous_bloc_%'";
	/**
	 * In LIKE, '_' matches any single character, so 'visuel_%' also matches keys where some other
	 * character follows visuel.
	 */
	public static String REQUETE_LIST_VISUEL = "SELECT key_txt FROM Textes WHERE key_txt LIKE 'visuel_%'";
	
	public static String REQUETE_VALUE = "SELECT key_txt FROM Textes WHERE key_txt = ?";
	public static String REQUETE_KEY_FR = "SELECT txt_fr FROM Textes WHERE txt_fr = ?";
	public static String REQUETE_KEY_EN = "SELECT txt_en FROM Textes WHERE txt_en = ?";
	

	
}
