/*
 * Shows an application information page whose body text is looked up once in the shared
 * Activity_Accueil.TEXTES under "vygon_info", with home, informations and back buttons. onCreate
 * binds the views, fills that text and wires the buttons. onResume relabels the home and back
 * buttons when the home label no longer matches the current translation, so a language change made
 * on another page shows on return.
 */
package com.quavonix.vygon.activity.sousmenus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quavonix.vygon.R;
import com.quavonix.vygon.activity.Activity_Accueil;
import com.quavonix.vygon.activity.Activity_Informations;

/**
 * Classe correspondant à la "page" du menu appélee Informations Application
 *
 *
 */
public class Activity_InformationsApplication extends
                                              Activity {

    private Button         buttonAccueil, buttonInfos, buttonRetour;

    /** Le label du titre */
    private TextView       labelTitre, textTitreInfosAppl;

    /**
     * The info text is set only here and not in onResume, so it keeps the language that was active
     * when the page was created; labelTitre is bound but given no text in this class.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.info_application);

        buttonAccueil = (Button) findViewById(R.id.buttonAccueilInfoApp);
        buttonInfos = (Button) findViewById(R.id.buttonInfosInfoApp);
        buttonRetour = (Button) findViewById(R.id.buttonRetourInfoApp);
        labelTitre = (TextView) findViewById(R.id.titreInfoApp);
        textTitreInfosAppl = (TextView) findViewById(R.id.textTitreInfosAppl);

        String titre = Activity_Accueil.TEXTES.getValue("vygon_info");
        textTitreInfosAppl.setText(titre);

        // Home opens Activity_Accueil with CLEAR_TOP and REORDER_TO_FRONT, then finish() removes
        // this page so it is not left behind the home screen.
        buttonAccueil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentAccueil = new Intent(Activity_InformationsApplication.this,
                        Activity_Accueil.class);
                intentAccueil.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentAccueil.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intentAccueil);
                finish();
            }
        });

        // Unlike the same button on other pages, this one also finishes the current page, so Back
        // from Informations does not return here.
        buttonInfos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentInformations = new Intent(Activity_InformationsApplication.this,
                        Activity_Informations.class);
                startActivity(intentInformations);
                finish();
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
     * The home label is the marker of the active language: if it already equals the translated
     * "accueil", both labels are current and nothing is rewritten.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String titre = Activity_Accueil.TEXTES.getValue("accueil");
        if (!titre.equals(buttonAccueil.getText())) {
            buttonAccueil.setText(Activity_Accueil.TEXTES.getValue("accueil"));
            buttonRetour.setText(Activity_Accueil.TEXTES.getValue("retour"));
        }
    }

    /**
     * Back leaves the page through the framework, and finish() is also called explicitly.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        super.finish();
    }

}
