package com.quavonix.vygon.activity.sousmenus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.quavonix.vygon.R;
import com.quavonix.vygon.activity.Activity_Accueil;
import com.quavonix.vygon.activity.Activity_Informations;

/**
 * Classe correspondant à la "page" du menu appélee Editeurs
 *
 *
 */
public class Activity_Editeurs extends
                                    Activity {

    /** L objet WebView */
    private WebView          webView;

    /** Le label du titre */
    private TextView         labelTitre;

    /** Les boutons de la page */
    private Button           buttonRetour, buttonAccueil, buttonInfos;

    /** Les onglets d informations sur les editeurs */
    private Button           buttonGauche, buttonDroite;

    /**
     * Index of the tab shown, 0 for the left tab and 1 for the right one. loadViewTextuel picks
     * its text from this value.
     */
    private int              selectedButton;

    /**
     * Lors du lancement de la page, le webview est cree, les onglets et les
     * autres boutons
     *
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.editeurs);

        // Starts on the left tab. Its text is loaded by reloadScreen in onResume, which always
        // runs after onCreate.
        selectedButton = 0;

        webView = (WebView) findViewById(R.id.webViewEditeurs);
        // Transparent so the layout background shows through, matching the transparent body of the
        // generated HTML.
        webView.setBackgroundColor(Color.TRANSPARENT);

        buttonGauche = (Button) findViewById(R.id.xpaqueron);
        buttonDroite = (Button) findViewById(R.id.ycimino);

        buttonAccueil = (Button) findViewById(R.id.buttonAccueilEditeurs);
        buttonInfos = (Button) findViewById(R.id.buttonInfosEditeurs);
        buttonRetour = (Button) findViewById(R.id.buttonRetourEditeurs);

        labelTitre = (TextView) findViewById(R.id.titreEditeurs);

        addListeners();

        addListenersOnButtonOnglet();
    }

    /**
     * Ajout des ecouteurs pour les onglets
     *
     */
    private void addListeners() {
        buttonGauche.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A click on the tab already shown does nothing, so the page is not reloaded for
                // nothing.
                if (selectedButton != 0) {
                    selectedButton = 0;

                    buttonGauche.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.onglet_haut_select));
                    buttonDroite.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.onglet_haut_normal));

                    loadViewTextuel();
                }
            }
        });

        buttonDroite.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same rule for the right tab: the state, both backgrounds and the text change
                // only when the tab changes.
                if (selectedButton != 1) {
                    selectedButton = 1;

                    buttonDroite.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.onglet_haut_select));
                    buttonGauche.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.onglet_haut_normal));
                    loadViewTextuel();
                }
            }
        });
    }

    /**
     * Chargement de la webview du bloc d information de l editeurs en fonction
     * de l'onglet
     *
     */
    private void loadViewTextuel() {
        // Stays empty if selectedButton is neither 0 nor 1.
        String text = new String();

        switch (selectedButton) {
            case 0:
                text = Activity_Accueil.TEXTES.getValue("adupont");
                break;
            case 1:
                text = Activity_Accueil.TEXTES.getValue("bmartin");
                break;
        }
        System.out.println(" test : " + text);
        // A text key with no value gives a fallback message instead of a blank page.
        if (text == null) {
            text = "Aucune information";
        }

        // The text goes in as raw HTML, so any markup it holds is rendered. The style gives white
        // text on a transparent background.
        text = "<html><style>body{background-color:transparent;color:white;}</style><body>"
                + "<FONT face=\"Verdana\">" + text + "</FONT>" + "</body> </html>";
        // The charset is given as utf-8 so accented characters in the texts show correctly.
        webView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
    }

    /**
     * Ajout des ecouteurs pour les boutons
     *
     */
    private void addListenersOnButtonOnglet() {
        buttonAccueil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activity_Editeurs.this,
                        Activity_Accueil.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                finish();
            }
        });

        buttonInfos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activity_Editeurs.this,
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
     * Lors du lancement de la page, si la langue a change, les textes de la
     * page sont changes
     *
     */
    private void reloadScreen() {
        // Every resume rewrites the labels and reloads the current tab, so a language chosen on
        // another page shows here on return.
        labelTitre.setText(Activity_Accueil.TEXTES.getValue("editeurs"));
        buttonAccueil.setText(Activity_Accueil.TEXTES.getValue("accueil"));
        buttonRetour.setText(Activity_Accueil.TEXTES.getValue("retour"));
        loadViewTextuel();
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
