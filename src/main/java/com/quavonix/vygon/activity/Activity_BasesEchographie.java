/*
 * Shows the ultrasound basics pages: a first spinner lists the top-level blocs from
 * Activity_Accueil.TEXTES, an optional second spinner lists the sub-blocs of the chosen one, and
 * the text stored under a key built from both positions is shown as HTML in a WebView. The spinner
 * listeners set keyMedia and then call loadWebViewWithBaseEchographie. onResume rebuilds the
 * labels and the first spinner when the current language's texts differ from what is displayed.
 * Header buttons return home, open the information screen or go back.
 */
package com.quavonix.vygon.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavonix.vygon.R;
import com.quavonix.vygon.sql.VygonTextes;
import com.quavonix.vygon.utils.VygonUtils;

public class Activity_BasesEchographie extends Activity  {
    
    private Button buttonAccueil;
    private Button buttonRetour;
    private Button buttonInformations;
    private TextView labelTitre;
    private WebView webView;
    private Spinner spinnerOne;
    private Spinner spinnerTwo;
    /**
     * Spinner positions: the first gives the main number of the media key, the second the optional
     * suffix.
     */
    private int selectBlocPrincipal = 0;
    private int selectBlocSecondaire = 0;
    /**
     * Key of the text to show; while it is still null, loadWebViewWithBaseEchographie falls back
     * to bases_echo_ followed by selectBlocPrincipal.
     */
    private String keyMedia;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bases_echo);

        buttonAccueil = (Button) findViewById(R.id.buttonAccueilEcho);
        buttonInformations = (Button) findViewById(R.id.buttonInfoEcho);
        buttonRetour = (Button) findViewById(R.id.buttonRetourEcho);
        addListenerButtons();

        spinnerOne = (Spinner) findViewById(R.id.combo1);
        spinnerTwo = (Spinner) findViewById(R.id.combo2);
        // Kept hidden until the chosen top-level bloc turns out to have sub-blocs.
        spinnerTwo.setVisibility(View.INVISIBLE);
        labelTitre = (TextView) findViewById(R.id.titreEcho);
        // Type VUE_BASES_ECHO with both parents "0" gives the top-level blocs; the position of
        // each entry in this list becomes the number used in its media key.
        String[] itemsList = VygonUtils.vectorToTabString(Activity_Accueil.TEXTES.getBlocsWithType(VygonTextes.VUE_BASES_ECHO, "0", "0", null));
        ArrayAdapter<String> aa = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, itemsList);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerOne.setAdapter(aa);

        addListenerSpinner();

        webView = (WebView) findViewById(R.id.webViewBasesEcho);
        // Transparent so the layout background shows behind the page, matching the transparent
        // body in the generated HTML.
        webView.setBackgroundColor(Color.TRANSPARENT);

    }

    private void loadWebViewWithBaseEchographie() {

        // Initialisation du contenu du média à afficher
        String text = new String();

        if (keyMedia == null) {
            keyMedia = "bases_echo_" + selectBlocPrincipal;
        }

        // On va chercher dans la HashMap les medias disponible en francais ou
        // anglais
        try {
            // If the query throws, the exception is only printed and text stays the empty string,
            // so a blank page is shown rather than the fallback message.
            text = Activity_Accueil.TEXTES.getValue(keyMedia);
        } catch (SQLiteException e) {
            System.out.println(e.getMessage());
        }
        System.out.println(" test : " + text);

        // Si aucun media n'est retrouvé --> notification
        if (text == null) {
            // A key with no stored text gives null, and this message is shown instead.
            text = "Aucune information disponible pour cet item";
        }

        String html_ex = "<html><style>body{background-color:transparent;color:white;}</style><body><FONT face=\"Verdana\">" + text + "</FONT></body> </html>";

        // Null base URL since the page is self-contained; the stored text is inserted unescaped,
        // so any markup it holds is rendered.
        webView.loadDataWithBaseURL(null, html_ex, "text/html", "utf-8", null);

    }

    /**
     * Ajout de l'ensemble des listeners aux différents boutons
     */
    private void addListenerButtons() {

        buttonAccueil.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intentAccueil = new Intent(Activity_BasesEchographie.this, Activity_Accueil.class);
                // Returns to the home screen already in the stack and clears the screens above it,
                // and finish removes this one.
                intentAccueil.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentAccueil.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intentAccueil);
                finish();
            }
        });

        buttonInformations.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intentInformations = new Intent(Activity_BasesEchographie.this, Activity_Informations.class);
                startActivity(intentInformations);
            }
        });

        buttonRetour.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The back button behaves the same as the system back key.
                onBackPressed();
            }
        });
    }

    private void addListenerSpinner() {
        spinnerOne.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                System.out.println("Combo 1 :" + spinnerOne.getSelectedItem().toString());

                selectBlocPrincipal = spinnerOne.getSelectedItemPosition();

                // On va chercher les éléments du deuxième spinner
                String[] itemsList2 = VygonUtils.vectorToTabString(Activity_Accueil.TEXTES.getBlocsWithType(VygonTextes.VUE_SOUS_BASES_ECHO, spinnerOne.getSelectedItemPosition() + "", spinnerOne.getSelectedItemPosition() + "", null));

                // Set before the branch so that a bloc without sub-blocs shows its own page, e.g.
                // position 2 gives bases_echo_2.
                keyMedia = "bases_echo_" + selectBlocPrincipal;
                // S'il n'y a pas d'items pour le spinner 2 alors on cache le
                // spinner 2
                if (itemsList2 == null || itemsList2.length == 0) {
                    spinnerTwo.setVisibility(View.INVISIBLE);
                    loadWebViewWithBaseEchographie();
                } else {

                    ArrayAdapter<String> array = new ArrayAdapter<String>(Activity_BasesEchographie.this, android.R.layout.simple_spinner_item, itemsList2);
                    array.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    // No page is loaded here; it is loaded from spinnerTwo's listener once that
                    // spinner reports a selection from the new adapter.
                    spinnerTwo.setAdapter(array);

                    spinnerTwo.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        spinnerTwo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                selectBlocSecondaire = spinnerTwo.getSelectedItemPosition();
                // Example: main position 2 and sub position 1 give bases_echo_2_1.
                keyMedia = "bases_echo_" + selectBlocPrincipal + "_" + selectBlocSecondaire;
                System.out.println("Combo 2 :" + spinnerTwo.getSelectedItem().toString());
                loadWebViewWithBaseEchographie();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    private void reloadScreen() {
        String titre = Activity_Accueil.TEXTES.getValue("base-echo");
        // Rebuild only when the displayed title differs from the current language's title, e.g. on
        // the first resume or after the language was switched on the home screen; otherwise the
        // user's spinner choices are kept.
        if (!titre.equals(labelTitre.getText())) {
            buttonAccueil.setText(Activity_Accueil.TEXTES.getValue("accueil"));
            buttonRetour.setText(Activity_Accueil.TEXTES.getValue("retour"));
            labelTitre.setText(titre);
            String[] itemsList = VygonUtils.vectorToTabString(Activity_Accueil.TEXTES.getBlocsWithType(VygonTextes.VUE_BASES_ECHO, "0", "0", null));
            ArrayAdapter<String> aa = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, itemsList);
            aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // A new adapter resets spinnerOne's selection; the page loaded just below uses
            // whatever keyMedia still holds until the listener sets a new key.
            spinnerOne.setAdapter(aa);
            loadWebViewWithBaseEchographie();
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
