package com.quavonix.vygon.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.quavonix.vygon.R;
import com.quavonix.vygon.VygonLogoActivity;
import com.quavonix.vygon.sql.DatabaseHelper;
import com.quavonix.vygon.sql.VygonTextes;

import java.util.LinkedHashMap;

/**
 * Home screen. It owns the language choice and loads favourites and history into the static maps
 * read by other screens. Those maps live only in memory until they are written back in
 * onBackPressed.
 */
public class Activity_Accueil extends Activity {

	// Variables
	private Button buttonBasesEcho;
	private Button buttonFicheTechniques;
	private Button buttonTechniquesReperage;
	private Button buttonControlAnglais;
	private Button buttonControlFrancais;
	/**
	 * 0 means English and 1 means French; changeItemGroupSelected turns it into
	 * VygonTextes.LANGUAGE.
	 */
	private int selectedControl = 0;

	// Les textes sont persistants a travers tout le contexte de
	// l'application
	public static VygonTextes TEXTES;
	public static DatabaseHelper DATABASE_HELPER;
	public static boolean DATABASE_IS_OPEN = false;
	public static LinkedHashMap<String, String> HISTORIQUE;
	public static LinkedHashMap<String, String> FAVORIS;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restored after the process died, the texts are gone: the logo screen builds them again
		// and reopens this screen.
		if (TEXTES == null) {
			startActivity(new Intent(this, VygonLogoActivity.class));
			finish();
			return;
		}
		setContentView(R.layout.accueil);

		// Recuperation des controls
		buttonControlFrancais = (Button) findViewById(R.id.buttonSegment1Accueil);
		buttonControlAnglais = (Button) findViewById(R.id.buttonSegment2Accueil);
		buttonControlFrancais.setText("Français");
		buttonControlAnglais.setText("English");
		buttonBasesEcho = (Button) findViewById(R.id.buttonBasesEcho);
		buttonFicheTechniques = (Button) findViewById(R.id.buttonFicheTechniques);
		buttonTechniquesReperage = (Button) findViewById(R.id.buttonTechniquesReperage);

		// Definit l'element selectionne
		if (VygonTextes.LANGUAGE.equals("txt_en")) {
			selectedControl = 0;
		} else {
			selectedControl = 1;
		}
		// This reaches majButtons, which reads TEXTES, so TEXTES must be set before this activity
		// is created.
		changeItemGroupSelected();

		// Ajoute l'ensemble des listeners

		addListenersButtons();

		// Recupere la liste des favoris et l historique qui sont stockes dans
		// les preferences de l'application
		retrieveHistoryAndFavoris();

	}

	/**
	 * Applique la langue selectionnee et met a jour le selecteur de langue
	 */
	private void changeItemGroupSelected() {

		// Suivant quel bouton a ete selectionne, on le marque comme
		// selectionne et on deselectionne l'autre.
		if (selectedControl == 0) {
			VygonTextes.LANGUAGE = "txt_en";
			buttonControlFrancais.setBackgroundDrawable(getResources().getDrawable(R.drawable.selecteur_no_select));
			buttonControlAnglais.setBackgroundDrawable(getResources().getDrawable(R.drawable.selecteur_select));
		} else {
			VygonTextes.LANGUAGE = "txt_fr";
			buttonControlFrancais.setBackgroundDrawable(getResources().getDrawable(R.drawable.selecteur_select));
			buttonControlAnglais.setBackgroundDrawable(getResources().getDrawable(R.drawable.selecteur_no_select));
		}
		majButtons();
	}

	/**
	 * Permet de recupere les derniers etats de l application Modifie l'historique
	 * et les favoris de l'application
	 */
	private void retrieveHistoryAndFavoris() {
		// Recuperation de l'etat precedent de l'application
		SharedPreferences settings = getSharedPreferences("Vygon_Preferences", MODE_PRIVATE);

		// Initialise les HashMap
		HISTORIQUE = new LinkedHashMap<String, String>();
		FAVORIS = new LinkedHashMap<String, String>();

		// Ajoute les differents items dans l'historique (10 MAX)
		int i;
		// History keys must run without gaps from history_0. Loading stops at the first missing or
		// empty entry, so with history_0, history_1, history_2 and history_4 stored, only three
		// items come back. At most 10 are read.
		for (i = 0; i < 10; i++) {

			String history = settings.getString("history_" + i, "");
			if (history.equals("")) {
				break;
			}
			HISTORIQUE.put("history_" + i, history);
			System.out.println("retrieve : " + history);
		}

		// Ajoute les differents items dans les favoris (5 MAX)
		for (i = 0; i < 5; i++) {
			String favoris = settings.getString("favoris_" + i, "");
			if (favoris.equals("")) {
				break;
			}
			FAVORIS.put("favoris_" + i, favoris);
			System.out.println("retrieve : " + favoris);
		}
	}

	/**
	 * MAJ des favoris et de l historique de l application
	 */
	private void sharedModifcation() {

		// Recuperation de l'objet pour l'edition des preferences
		SharedPreferences settings = getSharedPreferences("Vygon_Preferences", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		// Ecrasement des donnees precedentes par une ecriture des favoris des
		// et de l'historique
		int i;
		// Values are looked up by the rebuilt key "favoris_" + i. The map's keys must therefore
		// stay the contiguous favoris_0 to favoris_(size-1) that the loader produces.
		for (i = 0; i < FAVORIS.size(); i++) {
			editor.putString("favoris_" + i, FAVORIS.get("favoris_" + i));
		}
		for (i = 0; i < HISTORIQUE.size(); i++) {
			editor.putString("history_" + i, HISTORIQUE.get("history_" + i));
		}

		// MAJ des differentes preferences
		editor.commit();
	}

	/**
	 * Ajoute l'ensemble des listeners au boutons de la premiere vue
	 */
	private void addListenersButtons() {

		// Ecoute du bouton UK
		buttonControlAnglais.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				selectedControl = 0;
				changeItemGroupSelected();
			}
		});

		// Ecoute du bouton FR
		buttonControlFrancais.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				selectedControl = 1;
				changeItemGroupSelected();
			}
		});

		buttonBasesEcho.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// Only ACTION_DOWN shows the pressed image and starts the next screen. Returning
				// false leaves the event unconsumed. The released image comes back through
				// majButtons in onResume.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (VygonTextes.LANGUAGE.equals("txt_fr")) {
						buttonBasesEcho.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bases_echo_press));
					} else {
						buttonBasesEcho.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bases_echo_press_en));
					}
					Intent intent = new Intent(Activity_Accueil.this, Activity_BasesEchographie.class);
					startActivity(intent);
				}
				return false;
			}
		});

		buttonFicheTechniques.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (VygonTextes.LANGUAGE.equals("txt_fr")) {
						buttonFicheTechniques.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_fiches_technique_press));
					} else {
						buttonFicheTechniques.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_fiches_technique_press_en));
					}
					Intent intent = new Intent(Activity_Accueil.this, Activity_FichesTechnique.class);
					startActivity(intent);
				}

				return false;
			}
		});

		buttonTechniquesReperage.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (VygonTextes.LANGUAGE.equals("txt_fr")) {
						buttonTechniquesReperage.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_techniques_reperage_press));
					} else {
						buttonTechniquesReperage.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_techniques_reperage_press_en));
					}
					Intent intent = new Intent(Activity_Accueil.this, Activity_TechniquesReperage.class);
					// If that screen is already in the task, the screens above it are closed
					// instead of another copy being stacked.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
				return false;
			}
		});
	}

	/**
	 * Child screens come back here with CLEAR_TOP. Nothing is reloaded in this method; onResume
	 * refreshes the buttons and labels.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onDestroy() {
		// Nettoyage de memoire
		buttonBasesEcho = null;
		buttonFicheTechniques = null;
		buttonTechniquesReperage = null;
		buttonControlAnglais = null;
		buttonControlFrancais = null;

		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Favourites and history are written only on this path. The screen is then finished
		// directly instead of calling super.
		sharedModifcation();
		super.finish();
	}

	/**
	 * Shows the button images for the current language and reloads the shared VygonTextes labels
	 * from TEXTES. It runs on every language switch and every resume, so the labels other screens
	 * read follow the current language.
	 */
	private void majButtons() {

		if (VygonTextes.LANGUAGE.equals("txt_fr")) {
			buttonBasesEcho.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bases_echo_release));
			buttonFicheTechniques.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_fiches_technique_release));
			buttonTechniquesReperage.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_techniques_reperage_release));
		} else {
			buttonBasesEcho.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bases_echo_release_en));
			buttonFicheTechniques.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_fiches_technique_release_en));
			buttonTechniquesReperage.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_techniques_reperage_release_en));
		}

		// Chargement des differents noms de medias de l'activite
		VygonTextes.POSITION_PATIENT = TEXTES.getValue("visuel_0");
		VygonTextes.ANATOMIE = TEXTES.getValue("visuel_1");
		VygonTextes.SONO_ANATOMIE = TEXTES.getValue("visuel_2");
		VygonTextes.VIDEOS_PONCTION = TEXTES.getValue("visuel_3");

		// Chargement des libelles des videos et de la variable no-video
		VygonTextes.IN_PLANE = TEXTES.getValue("in-plane");
		VygonTextes.OUT_PLANE = TEXTES.getValue("out-plane");
		VygonTextes.BONNE_COUPE = TEXTES.getValue("bonne-coupe");
		VygonTextes.MAUVAISE_COUPE = TEXTES.getValue("mauvaise-coupe");
		VygonTextes.AVT_BIFURCATION = TEXTES.getValue("avt-bifurcation");
		VygonTextes.APS_BIFURCATION = TEXTES.getValue("aps-bifurcation");
		VygonTextes.NO_VIDEO = TEXTES.getValue("no-video");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restores the released images left pressed by a touch and picks up any language change
		// made elsewhere.
		majButtons();
	}

}
