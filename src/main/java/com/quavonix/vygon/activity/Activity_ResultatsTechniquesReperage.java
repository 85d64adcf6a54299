/*
 * Lists the choices for the bloc selected in Activity_TechniquesReperage under two tabs, textual
 * and visual, and opens the matching detail screen when an item is tapped. selectedButton (0
 * textual, 1 visual) picks the TEXTES choice key through getValueVue, and the list adapter is
 * rebuilt whenever the tab changes or the texts are reloaded. The tapped item is passed on through
 * public static fields written just before the detail activity starts, not through Intent extras.
 * Each creation records the bloc name in the shared HISTORIQUE map, and the favourites button adds
 * it to FAVORIS.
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
import android.widget.Toast;

import com.quavonix.vygon.R;
import com.quavonix.vygon.activity.sousmenus.Activity_Textuel;
import com.quavonix.vygon.activity.sousmenus.Activity_Visuel;
import com.quavonix.vygon.sql.VygonTextes;
import com.quavonix.vygon.utils.VygonUtils;

public class Activity_ResultatsTechniquesReperage extends Activity {

	/**
	 * Active tab: 0 for textual, 1 for visual; no other value is ever assigned.
	 */
	private int selectedButton;
	private Button buttonTextuel, buttonVisuel;
	private Button buttonRetour, buttonAccueil, buttonFavoris;
	private Button buttonInfos;
	private TextView labelTitre;
	private ListView listTextuel;

	/**
	 * Written by the list click handler before starting Activity_Textuel or Activity_Visuel; they
	 * keep the last tapped row's text and key until the next tap overwrites them.
	 */
	public static String SELECTED_TYPE_TEXTUEL;
	public static String SELECTED_TYPE_VISUEL;
	
	public static String KEY_TEXTUEL;
	public static String KEY_VISUEL;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resultats_reperage);

		// Starting at 0 means the list is first filled with the textual choices.
		selectedButton = 0;

		labelTitre = (TextView) findViewById(R.id.titreResultatsReperage);

		// This bloc name is also the value stored in HISTORIQUE and FAVORIS.
		labelTitre.setText(Activity_TechniquesReperage.NAME_BLOC_SELECTED);
		System.out.println("Creation Resultats techniques with key : "
				+ Activity_TechniquesReperage.KEY_MEDIA);

		buttonTextuel = (Button) findViewById(R.id.textuel);
		buttonVisuel = (Button) findViewById(R.id.visuel);

		buttonAccueil = (Button) findViewById(R.id.buttonAccueilResultat);
		buttonInfos = (Button) findViewById(R.id.buttonInfosResultat);
		buttonRetour = (Button) findViewById(R.id.buttonRetourResultat);

		buttonFavoris = (Button) findViewById(R.id.buttonFavoris);

		listTextuel = (ListView) findViewById(R.id.listBlocRR);

		addListeners();
		addListenersOnButtonOnglet();

		String[] vectorItems = VygonUtils.vectorToTabString(Activity_Accueil.TEXTES.getChoice(getValueVue()));
		ArrayAdapter<String> aa = new ArrayAdapter<String>(this, R.layout.item, vectorItems);
		listTextuel.setAdapter(aa);

		// Runs once per creation; a bloc name already in the history is skipped, so reopening the
		// same bloc adds nothing.
		addBlocToHistory();
	}

	private void addBlocToHistory() {
		// New keys come from the map size, which assumes contiguous keys: with 4 entries
		// (history_0 to history_3) the name goes under history_4. A name already present is never
		// moved or added again, in either branch.
		if (Activity_Accueil.HISTORIQUE.size() < 10) {
			// On vérifie que l'element n'existe pas deja
			if (!Activity_Accueil.HISTORIQUE
					.containsValue(Activity_TechniquesReperage.NAME_BLOC_SELECTED)) {
				Activity_Accueil.HISTORIQUE.put(
						"history_" + Activity_Accueil.HISTORIQUE.size(),
						Activity_TechniquesReperage.NAME_BLOC_SELECTED);
			}
		}
		// Sinon on supprime le plus ancien puis on ajoute le nouveau
		else if (!Activity_Accueil.HISTORIQUE
				.containsValue(Activity_TechniquesReperage.NAME_BLOC_SELECTED)) {
			// From 10 entries on, each entry moves down one key, history_0 is dropped and the name
			// is stored under history_9.
			for (int i = 0; i < 9; i++) {
				Activity_Accueil.HISTORIQUE.put("history_" + i,
						Activity_Accueil.HISTORIQUE.get("history_" + (i + 1)));
			}
			Activity_Accueil.HISTORIQUE.remove("history_" + 9);
			Activity_Accueil.HISTORIQUE.put(
					"history_" + Activity_Accueil.HISTORIQUE.size(),
					Activity_TechniquesReperage.NAME_BLOC_SELECTED);
		}
	}

	/**
	 * The returned view key chooses which list TEXTES.getChoice returns, and each list-building
	 * call goes through it.
	 */
	private String getValueVue() {
		return (selectedButton == 0 ? VygonTextes.VUE_TEXTUEL
				: VygonTextes.VUE_VISUEL);
	}

	private void addListeners() {
		listTextuel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// With an ArrayAdapter the row id equals the position.
				int selectedItemEnCours = (int) id;
				System.out.println("List bloc : " + id);
				// Textuel pour les bloques
				if (selectedButton == 0) {
					// Tapping the third row (id 2) gives "textuel_2_"; the row's displayed text is
					// stored alongside.
					KEY_TEXTUEL = "textuel_" + selectedItemEnCours + "_";
					SELECTED_TYPE_TEXTUEL = ((TextView) view).getText()
							.toString();

					Intent intent = new Intent(
							Activity_ResultatsTechniquesReperage.this,
							Activity_Textuel.class);
					startActivity(intent);
				}
				// Sinon c'est le visuel
				else {
					KEY_VISUEL = "visuel_" + selectedItemEnCours + "_";
					SELECTED_TYPE_VISUEL = ((TextView) view).getText()
							.toString();

					Intent intent = new Intent(
							Activity_ResultatsTechniquesReperage.this,
							Activity_Visuel.class);
					startActivity(intent);
				}

			}
		});

		buttonTextuel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Tapping the tab that is already active does nothing; otherwise the list is
				// rebuilt for the new tab and the two tab drawables swap.
				if (selectedButton != 0) {
					selectedButton = 0;

					String[] vectorItems = VygonUtils
							.vectorToTabString(Activity_Accueil.TEXTES
									.getChoice(getValueVue()));
					ArrayAdapter<String> aa = new ArrayAdapter<String>(
							Activity_ResultatsTechniquesReperage.this,
							R.layout.item, vectorItems);
					listTextuel.setAdapter(aa);

					buttonTextuel.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.onglet_haut_select));
					buttonVisuel.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.onglet_haut_normal));
				}
			}
		});

		// Click sur le button visuel
		buttonVisuel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (selectedButton != 1) {
					selectedButton = 1;

					String[] vectorItems = VygonUtils
							.vectorToTabString(Activity_Accueil.TEXTES
									.getChoice(getValueVue()));
					ArrayAdapter<String> aa = new ArrayAdapter<String>(
							Activity_ResultatsTechniquesReperage.this,
							R.layout.item, vectorItems);
					listTextuel.setAdapter(aa);

					buttonVisuel.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.onglet_haut_select));
					buttonTextuel.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.onglet_haut_normal));
				}
			}
		});

		// Ajout aux favoris
		buttonFavoris.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The size check comes first, so with 5 favourites even an already-added name
				// reports "Trop de favoris". New keys come from the size: with 2 entries the name
				// goes under favoris_2.
				if (Activity_Accueil.FAVORIS.size() < 5) {
					// On verifie que l'element n'y est pas deja
					if (!Activity_Accueil.FAVORIS
							.containsValue(Activity_TechniquesReperage.NAME_BLOC_SELECTED)) {
						Toast.makeText(
								Activity_ResultatsTechniquesReperage.this,
								"Favoris bien ajouté", Toast.LENGTH_SHORT)
								.show();
						Activity_Accueil.FAVORIS.put(
								"favoris_" + Activity_Accueil.FAVORIS.size(),
								Activity_TechniquesReperage.NAME_BLOC_SELECTED);
					}
					// Sinon on affiche un message
					else {
						Toast.makeText(
								Activity_ResultatsTechniquesReperage.this,
								"Favoris déjà ajouté", Toast.LENGTH_SHORT)
								.show();
					}

				} else {
					Toast.makeText(Activity_ResultatsTechniquesReperage.this,
							"Trop de favoris", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private void addListenersOnButtonOnglet() {
		// Click sur le button accueil
		buttonAccueil.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(
						Activity_ResultatsTechniquesReperage.this,
						Activity_Accueil.class);
				// Returns to the home activity, closing any activities above it in the task, and
				// finish() removes this screen as well.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
				finish();
			}
		});

		// Click sur le button infos
		buttonInfos.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(
						Activity_ResultatsTechniquesReperage.this,
						Activity_Informations.class);
				// This screen is not finished, so going back from the information screen returns
				// here.
				startActivity(intent);
			}
		});

		buttonRetour.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	private void reloadScreen() {
		String titreButtonAccueil = Activity_Accueil.TEXTES.getValue("accueil");
		// The refresh runs only when the title label's text differs from the current "accueil"
		// value.
		if (!titreButtonAccueil.equals(labelTitre.getText())) {
			buttonAccueil.setText(titreButtonAccueil);
			buttonRetour.setText(Activity_Accueil.TEXTES.getValue("retour"));

			buttonTextuel.setText(Activity_Accueil.TEXTES.getValue("textuel"));
			buttonVisuel.setText(Activity_Accueil.TEXTES.getValue("visuel"));
			

			// The title is looked up again: first the key whose value is the text shown now, then
			// that key's current value, so the title follows whatever TEXTES returns now.
			String key = Activity_Accueil.TEXTES.getKey(labelTitre.getText().toString());
			String name = Activity_Accueil.TEXTES.getValue(key);
			labelTitre.setText(name);
			
			// The list is rebuilt for the active tab so its items also use the reloaded texts.
			String[] vectorItems = VygonUtils.vectorToTabString(Activity_Accueil.TEXTES.getChoice(getValueVue()));
			ArrayAdapter<String> aa = new ArrayAdapter<String>(
					this, R.layout.item, vectorItems);
			listTextuel.setAdapter(aa);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Called on every resume, so text changes made while a detail screen was open show up on
		// return.
		reloadScreen();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		super.finish();
	}
}
