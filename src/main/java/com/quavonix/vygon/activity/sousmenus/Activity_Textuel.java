package com.quavonix.vygon.activity.sousmenus;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.quavonix.vygon.R;
import com.quavonix.vygon.activity.Activity_Accueil;
import com.quavonix.vygon.activity.Activity_Informations;
import com.quavonix.vygon.activity.Activity_ResultatsTechniquesReperage;
import com.quavonix.vygon.activity.Activity_TechniquesReperage;

/**
 * Shows one text entry selected on the results screen. Its TEXTES key is built from two static
 * keys of other activities.
 */
public class Activity_Textuel extends Activity {

	private TextView labelTitre;
	private WebView webView;
	private Button buttonRetour;
	private Button buttonAccueil;
	private Button buttonInformations;
	public static String KEY_MEDIA;

	/**
	 * Appelé quand l'activité est crée
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Appelle la vue associée à l'activité
		setContentView(R.layout.textuel);

		// set la clé du media
		this.KEY_MEDIA = Activity_ResultatsTechniquesReperage.KEY_TEXTUEL
				+ Activity_TechniquesReperage.KEY_MEDIA;
		System.out.println("KEY : " + this.KEY_MEDIA);

		// Associe les éléments graphiques aux "objets" Java
		labelTitre = (TextView) findViewById(R.id.titreTextuel);
		// This title must be set before reloadScreen, which looks its key back up from the
		// displayed text.
		labelTitre
				.setText(Activity_ResultatsTechniquesReperage.SELECTED_TYPE_TEXTUEL);

		buttonAccueil = (Button) findViewById(R.id.buttonAccueilTextuel);
		buttonInformations = (Button) findViewById(R.id.buttonInfoTextuel);
		buttonRetour = (Button) findViewById(R.id.buttonRetourTextuel);
		webView = (WebView) findViewById(R.id.webViewTextuel);

		// fond transparent de la page
		webView.setBackgroundColor(Color.TRANSPARENT);

		// Ajoute les listeners pour chaque bouton
		addListenersButtons();

		loadViewTextuel();
	}

	private void loadViewTextuel() {

		// If getValue throws SQLiteException, texte keeps this initial value. Only null leads to
		// the "Aucune information" message.
		String texte = new String();
		try {
			texte = (Activity_Accueil.TEXTES.getValue(this.KEY_MEDIA));

		} catch (SQLiteException e) {
			System.out.println(e.getMessage());
		}

		System.out.println(" test : " + texte);

		if (texte == null) {
			texte = "Aucune information disponible pour cet item";
		}

		String mimeType = "text/html";
		String encoding = "utf-8";
		String html = "<html>"
				+ "<style>body{background-color:transparent;color:white;}</style>"
				+ "<body><FONT face=\"Verdana\">" + texte + "</FONT></body> "
				+ "</html>";

		webView.loadDataWithBaseURL(null, html, mimeType, encoding, null);

	}

	/**
	 * Ajoute les écouteurs sur chaque bouton
	 */
	private void addListenersButtons() {

		this.buttonAccueil.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Appel de l'activité d'accueil
				Intent intent = new Intent(Activity_Textuel.this,
						Activity_Accueil.class);
				/*
				 * supprime les Activity situées au dessus de l'activité cible
				 * et ramène celle-ci au premier plan
				 */
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

				startActivity(intent);
				finish();

			}
		});

		buttonInformations.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Appel de l'activité d'informations
				Intent intent = new Intent(Activity_Textuel.this,
						Activity_Informations.class);

				// Informations is opened without finishing, so Back from it returns here, unlike
				// the home button.
				startActivity(intent);

			}
		});

		this.buttonRetour.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Retour behaves exactly like the hardware back key.
				Activity_Textuel.this.onBackPressed();
			}
		});

	}

	/**
	 * Charge les textes de l'écran met à jour les vues (boutons / libellé du
	 * titre)
	 */

	private void reloadScreen() {
		// libellé du bouton Accueil
		String titreButtonAccueil = Activity_Accueil.TEXTES
				.getValue("accueil");
		// The home label is compared with the title label, not with the button's own text. The
		// block runs whenever the two differ.
		if (!titreButtonAccueil.equals(this.labelTitre.getText())) {
			// Met à jour les libellés des boutons
			this.buttonAccueil.setText(titreButtonAccueil);
			this.buttonRetour.setText(Activity_Accueil.TEXTES
					.getValue("retour"));

			// The displayed title is mapped back to its key, then to that key's value in the
			// currently loaded TEXTES.
			String key = Activity_Accueil.TEXTES
					.getKey(this.labelTitre.getText().toString());
			String titre = Activity_Accueil.TEXTES.getValue(key);

			// met à jour le libellé du titre
			this.labelTitre.setText(titre);

			// met à jour le contenu web
			loadViewTextuel();
		}
	}

	/**
	 * Appelé lorsque l'activité passe au premier plan.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		this.reloadScreen();
	}

	/**
	 * Appelé lorsqu'un appui sur le bouton "Retour" est détecté
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// Termine l'activité
		super.finish();
	}
}
