package com.quavonix.vygon.activity.sousmenus;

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
import com.quavonix.vygon.activity.Activity_Accueil;
import com.quavonix.vygon.activity.Activity_Informations;
import com.quavonix.vygon.activity.Activity_ResultatsTechniquesReperage;
import com.quavonix.vygon.activity.Activity_TechniquesReperage;
import com.quavonix.vygon.utils.VygonUtils;

/**
 * Classe correspondant à la "page" du menu appélee Historique
 *
 *
 */
public class Activity_Historique extends
                                 Activity {

    /** La liste d historique */
    private ListView         listHistorique;

    /**
     * Buttons of the bottom bar: home, information and back.
     */
    private Button           buttonAccueil, buttonInfos, buttonRetour;

    private String           list[];

    private TextView         titreHistorique;

    /**
     * Lors du lancement de la page, la liste d'historique et les autres boutons
     * sont crees
     *
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.historique);

        buttonAccueil = (Button) findViewById(R.id.buttonAccueilHistorique);
        buttonInfos = (Button) findViewById(R.id.buttonInfosHistorique);
        buttonRetour = (Button) findViewById(R.id.buttonRetourHistorique);

        listHistorique = (ListView) findViewById(R.id.listHistorique);

        titreHistorique = (TextView) findViewById(R.id.titreHistorique);

        addListeners();

        addListenersOnButtonOnglet();

        // Read once, in onCreate. Entries added to HISTORIQUE later show only when this page is
        // created again.
        list = VygonUtils.linkedHashMapToTabString(Activity_Accueil.HISTORIQUE);

        ArrayAdapter<String> aa = new ArrayAdapter<String>(this, R.layout.item, list);
        listHistorique.setAdapter(aa);
    }

    /**
     * Ajout des ecouteurs sur la liste + l element touche
     *
     */
    private void addListeners() {

        // listener sur la liste
        listHistorique.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The tapped row is a TextView from R.layout.item, and its text is the display
                // name of the entry.
                Activity_TechniquesReperage.NAME_BLOC_SELECTED = ((TextView) v).getText()
                        .toString();

                // The key is found again from the display name, so two keys with the same text
                // cannot be told apart here.
                String key = Activity_Accueil.TEXTES
                        .getKey(Activity_TechniquesReperage.NAME_BLOC_SELECTED);

                // The results page reads these shared static fields, so they must be set before
                // startActivity.
                Activity_TechniquesReperage.KEY_MEDIA = key;

                Intent intent = new Intent(Activity_Historique.this,
                        Activity_ResultatsTechniquesReperage.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Ajout des ecouteurs sur les boutons
     *
     */
    private void addListenersOnButtonOnglet() {
        buttonAccueil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activity_Historique.this,
                        Activity_Accueil.class);
                // Brings the existing home page back to the front instead of stacking a new one,
                // then closes this page.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                finish();
            }
        });

        buttonInfos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activity_Historique.this,
                        Activity_Informations.class);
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

    /**
     * Lors du lancement de la page, si la langue a changee, les textes de la
     * page sont changes
     *
     */
    private void reloadScreen() {
        String buttonAccueilTitre = Activity_Accueil.TEXTES.getValue("accueil");
        // The home label is compared with the current language to see if the texts changed. Only
        // then are the labels rewritten.
        if (!buttonAccueilTitre.equals(buttonAccueil.getText())) {

            titreHistorique.setText(Activity_Accueil.TEXTES.getValue("historique"));

            buttonAccueil.setText(Activity_Accueil.TEXTES.getValue("accueil"));
            buttonRetour.setText(Activity_Accueil.TEXTES.getValue("retour"));
        }
    }

    /**
     * Lors de la reprise de l'activite courante (depuis une autre activite), la
     * page est rechargee
     *
     */
    @Override
    protected void onResume() {
        super.onResume();

        reloadScreen();
    }

    /**
     * Lors du retour en arriere (bouton retour), l'utilisateur retourne sur la
     * page precedente
     *
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        super.finish();
    }
}
