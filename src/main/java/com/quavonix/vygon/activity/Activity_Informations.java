/*
 * Shows an information menu of four image buttons, each opening its own sub-screen, plus home and
 * back buttons. The image buttons have their backgrounds set only from code: the released look at
 * creation and again on every resume, and the pressed look on touch-down, just before the
 * sub-screen starts. Because onResume puts the released look back, a button pressed to leave this
 * screen looks normal again on return. The title and navigation labels are read from the shared
 * Activity_Accueil.TEXTES on each resume, so they follow any text change made while another screen
 * was in front.
 */
package com.quavonix.vygon.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quavonix.vygon.R;
import com.quavonix.vygon.activity.sousmenus.Activity_Editeurs;
import com.quavonix.vygon.activity.sousmenus.Activity_Historique;
import com.quavonix.vygon.activity.sousmenus.Activity_InformationsApplication;
import com.quavonix.vygon.activity.sousmenus.Activity_Partenaires;

public class Activity_Informations extends Activity {

	// Button du menu
	private Button buttonRetour, buttonAccueil;
	/**
	 * Each image button swaps between a release and a press drawable, and only onCreate, onResume
	 * and the touch handlers set which one shows.
	 */
	private ImageButton buttonApplication, buttonHistorique, buttonEditeur, buttonPartenaire;

	// Label titre
	private TextView labelTitre;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.informations);

		// Les bouttons du layout informations.xml
		buttonApplication = (ImageButton) findViewById(R.id.buttonApplication);
		// Same released state that onResume sets again later; setting it here gives the right look
		// before the first resume.
		buttonApplication.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.btn_application_release));
		buttonEditeur = (ImageButton) findViewById(R.id.buttonEditeur);
		buttonEditeur.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.btn_editeur_release));
		buttonHistorique = (ImageButton) findViewById(R.id.buttonHistorique);
		buttonHistorique.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.btn_historique_release));
		buttonPartenaire = (ImageButton) findViewById(R.id.buttonPartenaire);
		buttonPartenaire.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.btn_partenaire_release));
		
		labelTitre = (TextView) findViewById(R.id.titreInfos);
		buttonAccueil = (Button) findViewById(R.id.buttonAccueil);
		buttonRetour = (Button) findViewById(R.id.buttonRetour);

		addListeners();
	}

	private void addListeners() {
		buttonApplication.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {

				// The sub-screen is launched on ACTION_DOWN rather than on release, so it opens as
				// soon as the finger lands; the pressed drawable stays until onResume resets it.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					buttonApplication.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.btn_application_press));
					
					Intent intentApplication = new Intent(
							Activity_Informations.this,
							Activity_InformationsApplication.class);
					
					startActivity(intentApplication);
				}

				// Returning false leaves the event unconsumed, so the button's own touch handling
				// still receives it.
				return false;
			}
		});

		buttonEditeur.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					buttonEditeur.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.btn_editeur_press));
					
					Intent intentEditeur = new Intent(Activity_Informations.this,
							Activity_Editeurs.class);
					
					startActivity(intentEditeur);
				}

				return false;
			}
		});

		buttonHistorique.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					buttonHistorique.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.btn_historique_press));
					
					Intent intentHistorique = new Intent(Activity_Informations.this,
							Activity_Historique.class);
					
					startActivity(intentHistorique);
				}

				return false;
			}
		});

		buttonPartenaire.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					buttonPartenaire.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.btn_partenaire_press));
					
					Intent intentPartenaire = new Intent(
							Activity_Informations.this, Activity_Partenaires.class);
					startActivity(intentPartenaire);
				}

				return false;
			}
		});

		buttonAccueil.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intentAccueil = new Intent(Activity_Informations.this,
						Activity_Accueil.class);
				
				// CLEAR_TOP closes any activities stacked above an existing home activity in the
				// task, and finish() also drops this screen.
				intentAccueil.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intentAccueil.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intentAccueil);
				finish();
			}
		});

		buttonRetour.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The on-screen back button goes through the same onBackPressed override as the
				// hardware key.
				onBackPressed();
			}
		});
	}

	/**
	 * The current "about" text is compared with the title; when they already match, nothing is
	 * rewritten, so the home and back labels are only refreshed together with a title change.
	 */
	private void reloadScreen() {
		String titre = Activity_Accueil.TEXTES.getValue("about");
		if (!titre.equals(labelTitre.getText())) {
			labelTitre.setText(titre);
			buttonAccueil.setText(Activity_Accueil.TEXTES.getValue("accueil"));
			buttonRetour.setText(Activity_Accueil.TEXTES.getValue("retour"));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Les bouttons du layout informations.xml
		buttonApplication.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.btn_application_release));
		buttonEditeur.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.btn_editeur_release));
		buttonHistorique.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.btn_historique_release));
		buttonPartenaire.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.btn_partenaire_release));

		// Called on every resume rather than only at creation, so texts changed elsewhere appear
		// when the user comes back.
		reloadScreen();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		super.finish();
	}
}
