package com.quavonix.vygon.activity.sousmenus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.quavonix.vygon.R;
import com.quavonix.vygon.activity.Activity_Accueil;
import com.quavonix.vygon.activity.Activity_Informations;

/**
 * Partner detail screen whose long text comes from the "partenaires-fuji" entry of TEXTES. A
 * right-to-left swipe returns to the partner menu, as the Retour button does.
 */
public class Activity_PartenairesFuji extends Activity implements
		GestureDetector.OnGestureListener {

	private TextView labelTitre;
	private Button buttonAccueil;
	private Button buttonInfos;
	private Button buttonRetour;
	private WebView webViewContenu;
	private GestureDetector gestureScanner;

	/**
	 * Appelé quand l'activté est crée
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Appelle la vue associée à l'activité
		setContentView(R.layout.partenaires_fuji);

		// Créer le GestureDetector
		gestureScanner = new GestureDetector(this);
		// Long press detection is off, so a held finger never reaches onLongPress and ends up in
		// the scroll and fling callbacks instead.
		gestureScanner.setIsLongpressEnabled(false);

		// Associe les éléments graphiques aux "objets" Java
		buttonAccueil = (Button) findViewById(R.id.buttonAccueilPartFuji);
		buttonInfos = (Button) findViewById(R.id.buttonInfosPartFuji);
		buttonRetour = (Button) findViewById(R.id.buttonRetourPartFuji);
		labelTitre = (TextView) findViewById(R.id.titrePartenaireFuji);
		webViewContenu = (WebView) findViewById(R.id.titreTextePartenairesFuji);

		// fond transparent de la page
		webViewContenu.setBackgroundColor(Color.TRANSPARENT);

		// Listener pour le bouton Accueil
		this.buttonAccueil.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Appel de l'activité d'accueil
				Intent intentAccueil = new Intent(Activity_PartenairesFuji.this,
						Activity_Accueil.class);
				/*
				 * supprime les Activity situées au dessus de l'activité cible
				 * et ramène celle-ci au premier plan
				 */
				intentAccueil
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

				startActivity(intentAccueil);
				// Finishing here removes this screen from the stack, so Back from the home screen
				// does not come back to it.
				finish();
			}
		});

		// Listener pour le bouton Informations
		this.buttonInfos.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Appel de l'activité d'informations
				Intent intentInformations = new Intent(Activity_PartenairesFuji.this,
						Activity_Informations.class);
				startActivity(intentInformations);
				finish();
			}
		});

		// Listener pour le bouton Retour
		this.buttonRetour.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Appel de l'activité de menu des partenaires
				Intent intentPartenaires = new Intent(
						Activity_PartenairesFuji.this, Activity_Partenaires.class);
				startActivity(intentPartenaires);
				finish();
			}
		});

		// chargement du texte correspondant :
		loadVisuelTexte();
	}
	
	/*
	 * Chargment du texte long de l'écran de partenaires FUJI
	 */
	private void loadVisuelTexte() {
		// A missing entry gives null, which is replaced by a placeholder rather than loading an
		// empty body.
		String texte = Activity_Accueil.TEXTES.getValue("partenaires-fuji");
		if (texte == null) {
			texte = "Aucune information";
		}

		String mimeType = "text/html";
		String encoding = "utf-8";
		// The text is inserted unescaped, so any HTML it contains is rendered. The transparent
		// body matches the WebView's transparent background set in onCreate.
		String html = "<html>"
				+ "<style>body{background-color:transparent;color:white;}</style>"
				+ "<body><FONT face=\"Verdana\">" + texte + "</FONT></body> "
				+ "</html>";

		// There is no base URL, so relative links or images in the text have nothing to resolve
		// against.
		webViewContenu.loadDataWithBaseURL(null, html, mimeType, encoding, null);
	}

	/**
	 * Charge les textes de l'écran met à jour les vues (boutons / libellé du
	 * titre)
	 */
	private void reloadScreen() {
		// titre de la page
		String titre = Activity_Accueil.TEXTES.getValue("partenaires");
		// The title is set last, so until it matches, every resume refreshes the button labels and
		// the content.
		if (!titre.equals(this.labelTitre.getText())) {
			// Met à jour les libellés des boutons
			this.buttonAccueil.setText(Activity_Accueil.TEXTES
					.getValue("accueil"));
			this.buttonRetour.setText(Activity_Accueil.TEXTES
					.getValue("retour"));

			loadVisuelTexte();

			// met à jour le libellé du titre
			this.labelTitre.setText(titre);
		}
	}

	/**
	 * Appelé lorsque l'activité passe au premier plan.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		reloadScreen();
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
	/*
	 * Détèction des gestures de scoll (swipe)
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	/*
	 * Détèction des gestures de scoll (swipe)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Activity.onTouchEvent only receives touches that no child view consumed, so a swipe
		// handled by the WebView may never reach the detector.
		if (gestureScanner.onTouchEvent(event))
			return true;
		return false;
	}

	/*
	 * Détèction des gestures de scoll (swipe)
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		// Any right-to-left fling navigates, whatever its speed or length. Other directions are
		// ignored.
		if (e1.getX() > e2.getX()) {

			// swipe "<--"

			// Appel de l'activité de menu des partenaires
			Intent intentPartenaires = new Intent(this, Activity_Partenaires.class);
			startActivity(intentPartenaires);
			finish();

		}

		// The result is false even after navigating, so the fling is never reported as consumed.
		return false;

	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
