/*
 * Shows one level of a two-level drill-down through blocs, reusing this same activity for both
 * levels. Rows come from the static Activity_TechniquesReperage.LIST. A tap builds KEY_MEDIA from
 * KEY_BLOC_SELECTED and the tapped row's two-digit index, then asks TEXTES for child blocs.
 * Children replace LIST and open a new instance of this page; no children opens the results page.
 * The statics NIVEAU_LIST and SELECTED_BLOC_IN_LIST carry the level and the parent index between
 * instances, and Back decrements the level.
 */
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
import com.quavonix.vygon.sql.VygonTextes;
import com.quavonix.vygon.utils.VygonUtils;

import java.util.Vector;

/**
 * Classe correspondant à la "page" du menu appélee Liste des blocs -> liste des
 * differents niveaux
 *
 *
 */
public class Activity_ListeBlocs extends
                                 Activity {

    private Button            buttonAccueil, buttonInfos, buttonRetour;

    private ListView          listBloc;

    /**
     * Starts as KEY_BLOC_SELECTED when the instance is built, then holds the two-digit index of
     * the last tapped row.
     */
    private String            selectedBlocEnCours = Activity_TechniquesReperage.KEY_BLOC_SELECTED;

    /**
     * Level counter shared by every instance: 0 for the first list, set to 1 once a child list is
     * opened, and decremented by onBackPressed.
     */
    public static int         NIVEAU_LIST = 0;

    /**
     * Two-digit index of the row tapped at level 0, kept so level-1 keys can include their parent.
     */
    public static String      SELECTED_BLOC_IN_LIST;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.liste_blocs);

        buttonAccueil = (Button) findViewById(R.id.buttonAccueilListeBlocs);
        buttonInfos = (Button) findViewById(R.id.buttonInfosListeBlocs);
        buttonRetour = (Button) findViewById(R.id.buttonRetourListeBlocs);

        buttonAccueil.setText(Activity_Accueil.TEXTES.getValue("accueil"));
        buttonRetour.setText(Activity_Accueil.TEXTES.getValue("retour"));

        listBloc = (ListView) findViewById(R.id.listBlocLB);

        addListeners();
        addListenersOnButtonOnglet();

        // The adapter wraps the LIST array as it is now; when LIST is replaced later, a new
        // adapter must be set, as reloadScreen does.
        ArrayAdapter<String> aa = new ArrayAdapter<String>(this, R.layout.item,
                Activity_TechniquesReperage.LIST);
        listBloc.setAdapter(aa);
    }

    private void addListeners() {
        listBloc.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> listview, View view, int pos, long index) {
                // With an ArrayAdapter the row id equals the position, and it is padded to two
                // digits: row 3 gives "03", row 12 gives "12".
                int num = (int) index;
                if (num < 10) {
                    selectedBlocEnCours = "0" + num;
                } else {
                    selectedBlocEnCours = "" + num;
                }
                Activity_TechniquesReperage.NAME_BLOC_SELECTED = ((TextView) view).getText()
                        .toString();

                // Example with KEY_BLOC_SELECTED "K": tapping row 3 at level 0 gives
                // "sous_bloc_K_03"; after that, tapping row 12 at level 1 gives "ss_bloc_K_03_12".
                if (NIVEAU_LIST == 0) {
                    SELECTED_BLOC_IN_LIST = selectedBlocEnCours;

                    Activity_TechniquesReperage.KEY_MEDIA = "sous_bloc_"
                            + Activity_TechniquesReperage.KEY_BLOC_SELECTED
                            + "_" + selectedBlocEnCours;
                } else {
                    Activity_TechniquesReperage.KEY_MEDIA = "ss_bloc_"
                            + Activity_TechniquesReperage.KEY_BLOC_SELECTED
                            + "_" + SELECTED_BLOC_IN_LIST
                            + "_" + selectedBlocEnCours;
                }

                // Looks up children of the tapped row with the sub-sub-bloc view type; an empty
                // vector means the row is a leaf.
                Vector<String> value = Activity_Accueil.TEXTES.getBlocsWithType(
                        VygonTextes.VUE_SOUS_SOUS_BLOC,
                        selectedBlocEnCours,
                        Activity_TechniquesReperage.KEY_BLOC_SELECTED, Activity_TechniquesReperage.KEY_MEDIA);

                // LIST must be replaced before the new instance is created, because its onCreate
                // builds its adapter from LIST. The level is set to 1 in this same click handler,
                // before the new instance's onCreate and onResume run.
                if (value.size() != 0) {
                    Activity_TechniquesReperage.LIST = VygonUtils
                            .vectorToTabString(value);
                    Intent intent = new Intent(Activity_ListeBlocs.this,
                            Activity_ListeBlocs.class);
                    startActivity(intent);

                    NIVEAU_LIST = 1;
                } else {
                    // A leaf opens the results page, which works from the KEY_MEDIA and
                    // NAME_BLOC_SELECTED just set.
                    Intent intent = new Intent(Activity_ListeBlocs.this,
                            Activity_ResultatsTechniquesReperage.class);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Permet de gerer les actions sur les boutons du menu
     */
    private void addListenersOnButtonOnglet() {
        buttonAccueil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activity_ListeBlocs.this,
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
                Intent intent = new Intent(Activity_ListeBlocs.this,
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
     * onCreate already sets the home label, so on a normal resume this comparison matches and
     * nothing is rebuilt. Only after a language change are the labels reset and LIST fetched again
     * for the current level and given to a new adapter.
     */
    private void reloadScreen() {
        String buttonAccueilTitre = Activity_Accueil.TEXTES.getValue("accueil");
        if (!buttonAccueilTitre.equals(buttonAccueil.getText())) {

            buttonAccueil.setText(buttonAccueilTitre);
            buttonRetour.setText(Activity_Accueil.TEXTES.getValue("retour"));

            // Level 0 asks for the sub-blocs of the selected bloc; otherwise it asks for the
            // children of SELECTED_BLOC_IN_LIST.
            if (NIVEAU_LIST == 0) {
                Activity_TechniquesReperage.KEY_MEDIA = "sous_bloc_"
                        + Activity_TechniquesReperage.KEY_BLOC_SELECTED;

                Vector<String> value = Activity_Accueil.TEXTES.getBlocsWithType(
                        VygonTextes.VUE_SOUS_BLOC,
                        Activity_TechniquesReperage.KEY_BLOC_SELECTED,
                        Activity_TechniquesReperage.KEY_BLOC_SELECTED, Activity_TechniquesReperage.KEY_MEDIA);

                Activity_TechniquesReperage.LIST = VygonUtils.vectorToTabString(value);
            } else {
                Activity_TechniquesReperage.KEY_MEDIA = "ss_bloc_"
                        + Activity_TechniquesReperage.KEY_BLOC_SELECTED
                        + "_" + SELECTED_BLOC_IN_LIST
                        + "_" + selectedBlocEnCours;

                Vector<String> value = Activity_Accueil.TEXTES.getBlocsWithType(
                        VygonTextes.VUE_SOUS_SOUS_BLOC, SELECTED_BLOC_IN_LIST,
                        Activity_TechniquesReperage.KEY_BLOC_SELECTED, Activity_TechniquesReperage.KEY_MEDIA);

                Activity_TechniquesReperage.LIST = VygonUtils.vectorToTabString(value);
            }

            ArrayAdapter<String> aa = new ArrayAdapter<String>(this, R.layout.item,
                    Activity_TechniquesReperage.LIST);

            listBloc.setAdapter(aa);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.reloadScreen();
    }

    /**
     * Lors du retour en arriere (bouton retour), l'utilisateur retourne sur la
     * page precedente
     *
     */
    @Override
    public void onBackPressed() {
        // The shared level is lowered before this page closes, so the page below, which is the
        // previous level, builds its keys with the right level on its next tap.
        NIVEAU_LIST--;
        super.onBackPressed();
        super.finish();
    }
}
