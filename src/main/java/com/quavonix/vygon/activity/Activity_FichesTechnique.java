/*
 * Lists the favourites kept in Activity_Accueil.FAVORIS and opens the detail screen for a tapped
 * one. The tap hands over its choice through static fields of Activity_TechniquesReperage: the
 * item's text as the bloc name and the key found for that text, both set before
 * Activity_ResultatsTechniquesReperage is started. Header buttons and the relabelling in onResume
 * follow the same pattern as the other screens.
 */
package com.quavonix.vygon.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.quavonix.vygon.R;
import com.quavonix.vygon.utils.VygonUtils;

public class Activity_FichesTechnique extends Activity {

	private String[] list;
	private Button buttonAccueil;
	private Button buttonInfos;
	private Button buttonRetour;
	private TextView titreFiches;

	private ListView listFavoris;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fiches_technique);

		buttonAccueil = (Button) findViewById(R.id.buttonAccueilFichesTechnique);
		buttonInfos = (Button) findViewById(R.id.buttonInfosFichesTechnique);
		buttonRetour = (Button) findViewById(R.id.buttonRetourFichesTechnique);
		titreFiches = (TextView) findViewById(R.id.titreFichesTechnique);
		listFavoris = (ListView) findViewById(R.id.listFavoris);

		addListeners();
		addListenersOnButtonOnglet();

		// Ajout dans la liste de favoris des FAVORIS
		list = VygonUtils.linkedHashMapToTabString(Activity_Accueil.FAVORIS);
		// The list is built only here, in FAVORIS order, so favourites changed later show up only
		// when this screen is created again; each row of R.layout.item must be a TextView for the
		// cast in the click listener.
		ArrayAdapter<String> aa = new ArrayAdapter<String>(this, R.layout.item, list);
		listFavoris.setAdapter(aa);

	}

	private void addListeners() {
		listFavoris.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The label is turned back into its key with getKey, so the shown text has to
				// match a stored text.
				Activity_TechniquesReperage.NAME_BLOC_SELECTED = ((TextView) arg1).getText().toString();
				String key = Activity_Accueil.TEXTES.getKey(Activity_TechniquesReperage.NAME_BLOC_SELECTED);
				Activity_TechniquesReperage.KEY_MEDIA = key;

				// Lancement de l intent permettant de connaitre les details
				Intent intent = new Intent(Activity_FichesTechnique.this, Activity_ResultatsTechniquesReperage.class);
				startActivity(intent);
			}
		});

	}

	private void addListenersOnButtonOnglet() {

		buttonAccueil.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Activity_FichesTechnique.this, Activity_Accueil.class);
				// Returns to the home screen already in the stack instead of stacking a new one.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
				finish();
			}
		});

		buttonInfos.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Activity_FichesTechnique.this, Activity_Informations.class);
				startActivity(intent);
			}
		});

		buttonRetour.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

	}

	private void reloadScreen() {
		String buttonAccueilTitre = Activity_Accueil.TEXTES.getValue("accueil");
		// Labels are rewritten only when the home label differs from the current language's, e.g.
		// after a language change; the info button's text is left unchanged.
		if (!buttonAccueilTitre.equals(buttonAccueil.getText())) {
			titreFiches.setText(Activity_Accueil.TEXTES.getValue("fich-tech"));
			buttonAccueil.setText(Activity_Accueil.TEXTES.getValue("accueil"));
			buttonRetour.setText(Activity_Accueil.TEXTES.getValue("retour"));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		reloadScreen();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		super.finish();
	}

}
