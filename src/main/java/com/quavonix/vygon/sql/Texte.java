/*
 * Looks up one string in the Textes table at construction: the text stored under a key, or the key
 * stored for a text, read from the LANGUAGE column or, when forced, the other language. Only the
 * first matching row is kept.
 */
package com.quavonix.vygon.sql;

import android.database.Cursor;
import android.util.Log;

import com.quavonix.vygon.activity.Activity_Accueil;

import java.util.Vector;

public class Texte {
	
	private String txt;
	private String keyTxt;
	
	public Texte(String primaryKey, int type, boolean forceLanguage){
		String languageTexte ;
		if(forceLanguage){
			if(VygonTextes.LANGUAGE.equals(VygonTextes.KEY_TXT_FR))
				languageTexte = VygonTextes.KEY_TXT_EN;
			else languageTexte = VygonTextes.KEY_TXT_FR;
		}else{
			languageTexte = VygonTextes.LANGUAGE;
		}
		keyTxt = primaryKey;
		String requete = new String();
		String[] args = null;
		
		
		if(type == VygonTextes.KEY){
			// The column name is concatenated because SQL parameters bind only values; the
			// searched key or text is bound through args.
			requete = "SELECT "+languageTexte+" FROM Textes WHERE key_txt=?";
			args = new String[]{keyTxt};
			Log.d ("texte : ", requete);
		}else if(type == VygonTextes.TXT){
			requete = "SELECT key_txt FROM Textes WHERE "+languageTexte+"=?";
			args = new String[]{keyTxt};
			Log.d ("texte ss bloc: ", requete);
		}
		
		Vector<String> texte = new Vector<String>();
		Cursor mCursor = Activity_Accueil.DATABASE_HELPER
		.getDatabase().rawQuery(requete, args);
		while (mCursor.moveToNext()) {
			texte.add(mCursor.getString(0));
		}
		mCursor.close();
		// No matching row leaves txt as an empty string, not null.
		if(texte.size() == 0){
			this.txt = "";
		}else{
			this.txt = texte.firstElement();
		}
	}
	
	public String getTexte(){
		return txt;
	}
	
	public String getKey(){
		return keyTxt;
	}
}
