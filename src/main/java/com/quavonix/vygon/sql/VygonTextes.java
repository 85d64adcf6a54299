/*
 * Holds the app's shared constants, such as view type names, language column names, known sub-bloc
 * keys and drawing view names, and the lookups that read the Textes table. Every query goes
 * through Activity_Accueil.DATABASE_HELPER.executeRequest with the KEY or TXT flag that Texte also
 * uses. The static LANGUAGE field selects the column that Texte and getLanguageContraire read, so
 * changing it affects later lookups.
 */
package com.quavonix.vygon.sql;

import android.util.Log;

import com.quavonix.vygon.activity.Activity_Accueil;

import java.util.Vector;

public class VygonTextes {

	public static String VUE_TEXTUEL = "Textuel";
	public static String VUE_VISUEL = "Visuel";
	
	public static String KEY_TXT_FR = "txt_fr";
	public static String KEY_TXT_EN = "txt_en";
	
	public static String VUE_BLOC = "bloc";
	public static String VUE_SOUS_BLOC = "sous-bloc";
	public static String VUE_SOUS_SOUS_BLOC = "sous-bloc-";
	public static String VUE_BASES_ECHO = "base-echo";
	public static String VUE_SOUS_BASES_ECHO = "ss-base-echo";
	public static String VUE_TXT_TEXTUEL = "textuel";
	public static String POSITION_PATIENT = "Position du patient";
	public static String VIDEOS_PONCTION = "Vidéos de ponction";
	public static String ANATOMIE = "Anatomie";
	public static String SONO_ANATOMIE = "Sono anatomie";
	public static String IN_PLANE = "Dans le plan";
	public static String OUT_PLANE = "En dehors du plan";
	public static String BONNE_COUPE = "Bonne coupe";
	public static String MAUVAISE_COUPE = "Mauvaise coupe";
	public static String AVT_BIFURCATION = "Avant bifurcation";
	public static String APS_BIFURCATION = "Après bifurcation";
	
	/**
	 * Mutable and shared by every reader; it starts on the English column, so Texte with
	 * forceLanguage then reads txt_fr.
	 */
	public static String LANGUAGE = KEY_TXT_EN;
	
	public static String NO_VIDEO = "Aucune vidéo n'est disponible pour ce bloc et pour ce mode";
	public static String INFO_VIDEO = "Informations videos";
	
	/**
	 * These follow the sous_bloc_<bloc>_<sous-bloc> pattern that getBlocsWithType matches with
	 * LIKE.
	 */
	public static String KEY_POPLITE_LAT = "sous_bloc_01_03";
	public static String KEY_POPLITE_POST = "sous_bloc_01_04";
	public static String KEY_OBTURATEUR = "sous_bloc_01_08";
	
	/**
	 * Flag values compared by Texte: KEY looks a text up by its key, TXT looks a key up by its
	 * text.
	 */
	public static int KEY = 0;
	public static int TXT = 1;
	
	public static String BLOC_TRONC = "VygonDessinBlocTronView";
	public static String BLOC_CERVICAL = "VygonDessinBlocCervicalView";
	public static String BLOC_INFERIEUR = "VygonDessinBlocInferieurView";
	public static String BLOC_SUPERIEUR = "VygonDessinBlocSuperieurView";
	
	public static String NAME_DICTIONNAIRE_FAVORIS = "Vygon_Favoris";
	public static String NAME_DICTIONNAIRE_HISTORIQUE = "Vygon_Historique";
	
	
	/**
	 * Any LANGUAGE other than txt_fr yields txt_fr, so the two known columns alternate.
	 */
	public String getLanguageContraire(){
		if(LANGUAGE.equals(KEY_TXT_FR))
			return KEY_TXT_EN;
		else return KEY_TXT_FR;
	}
	
	public Vector<String> getChoice(String type){
		String requete = new String();
		
		if (type.equals(VUE_TEXTUEL)) {
			requete = VygonSQL.REQUETE_LIST_TEXTUEL;
		} else if (type.equals(VUE_VISUEL)) {
			requete = VygonSQL.REQUETE_LIST_VISUEL;
		}
 
		return Activity_Accueil.DATABASE_HELPER.executeRequest(requete, null, KEY);
	}
	
	/**
	 * Queries key_txt by equality, so a hit returns the given key itself; null means no row has
	 * that key.
	 */
	public String getValue(String key){
		Vector<String> resultat = Activity_Accueil.DATABASE_HELPER.executeRequest(VygonSQL.REQUETE_VALUE, new String[]{key}, KEY);
		if(resultat.size() == 0)
			return null;
		else return resultat.firstElement();
	}
	
	/**
	 * Each query selects the column it filters on, so a hit returns value itself; the French
	 * column is tried first, the English one only when that finds nothing, and null means neither
	 * holds value.
	 */
	public String getKey(String value){
		Vector<String> resultat = Activity_Accueil.DATABASE_HELPER.executeRequest(VygonSQL.REQUETE_KEY_FR, new String[]{value}, TXT);
		if(resultat.size() == 0){
			resultat = Activity_Accueil.DATABASE_HELPER.executeRequest(VygonSQL.REQUETE_KEY_EN, new String[]{value}, TXT);
			if(resultat.size() == 0)
				return null;
		}
		return resultat.firstElement();
	}
	
	/**
	 * typeBlocs picks the query; selectedBloc, blocPrincipal and key are read only by the branches
	 * that bind them, so the others may be null.
	 */
	public Vector<String> getBlocsWithType(String typeBlocs, String selectedBloc, String blocPrincipal, String key){
		String requete = new String();
		String[] args = null;
		
		if(typeBlocs.equals(VUE_BLOC)){
			
			requete = "SELECT key_txt FROM Textes WHERE key_txt LIKE 'bloc_%'";
	
		}else if(typeBlocs.equals(VUE_SOUS_BLOC)){
			
			requete = "SELECT key_txt FROM Textes WHERE key_txt LIKE ?";
			// Example: selectedBloc "01" gives "sous_bloc_01_%", which matches KEY_POPLITE_LAT
			// ("sous_bloc_01_03"). Bloc keys have two digits, so '_' matching any character
			// catches no other bloc.
			args = new String[]{"sous_bloc_"+selectedBloc+"_%"};
			Log.d (" VYGON TEXTES SS BLOC",requete);
			
		}else if(typeBlocs.equals(VUE_SOUS_SOUS_BLOC)){
			
			requete = "SELECT key_txt FROM Textes WHERE key_txt LIKE ?";
			// Example: blocPrincipal "01" and selectedBloc "03" bind "ss_bloc_01_03_%", the
			// ss_bloc keys sharing that 01_03 prefix.
			args = new String[]{"ss_bloc_"+blocPrincipal+"_"+selectedBloc+"_%"};
			Log.d (" VYGON TEXTES ", requete);
		
		}else if(typeBlocs.equals(VUE_BASES_ECHO)){

			requete = "SELECT key_txt FROM Textes WHERE key_txt LIKE 'base_echo_%'";
			
		}else if(typeBlocs.equals(VUE_SOUS_BASES_ECHO)){

			requete = "SELECT key_txt FROM Textes WHERE key_txt LIKE ?";
			// Example: selectedBloc "02" binds "ss_base_echo_02_%".
			args = new String[]{"ss_base_echo_"+selectedBloc+"_%"};
			
		}else if(typeBlocs.equals(VUE_TXT_TEXTUEL)){
			
			// Exact match, so the result holds key once per matching row, or nothing.
			requete = "SELECT key_txt FROM Textes WHERE key_txt = ?";
			args = new String[]{key};
		}

		return Activity_Accueil.DATABASE_HELPER.executeRequest(requete, args, KEY);
	}
}
