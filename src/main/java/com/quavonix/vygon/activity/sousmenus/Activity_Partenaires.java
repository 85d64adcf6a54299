/*
 * Shows a partners page with translated text and the same three navigation buttons, and turns a
 * right-to-left swipe into a move to Activity_PartenairesFuji. Touches that no child view consumes
 * reach onTouchEvent, which hands them to a GestureDetector. The detector calls back this
 * activity, and only onFling acts. onResume refreshes the texts when the title no longer matches
 * the current translation.
 */
package com.quavonix.vygon.activity.sousmenus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quavonix.vygon.R;
import com.quavonix.vygon.activity.Activity_Accueil;
import com.quavonix.vygon.activity.Activity_Informations;

public class Activity_Partenaires extends Activity implements GestureDetector.OnGestureListener {

    private Button         buttonAccueil, buttonInfos, buttonRetour;

    /** Le label du titre */
    private TextView       labelTitre, textTitre;

    private GestureDetector gestureScanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.partenaires);

        // The one-argument constructor uses this activity as its listener, which is why the class
        // implements OnGestureListener; long presses are switched off so onLongPress is not
        // reported.
        gestureScanner = new GestureDetector(this);
        gestureScanner.setIsLongpressEnabled(false);

        buttonAccueil = (Button) findViewById(R.id.buttonAccueilPart);
        buttonInfos = (Button) findViewById(R.id.buttonInfosPart);
        buttonRetour = (Button) findViewById(R.id.buttonRetourPart);
        labelTitre = (TextView) findViewById(R.id.titrePartenaire);
        textTitre = (TextView) findViewById(R.id.textTitre);
        textTitre.setText(Activity_Accueil.TEXTES.getValue("partenaires-contenu"));

        buttonAccueil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentAccueil = new Intent(Activity_Partenaires.this,
                        Activity_Accueil.class);
                intentAccueil.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentAccueil.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intentAccueil);
                finish();
            }
        });

        // Informations also finishes this page, so Back from there does not return here.
        buttonInfos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentInformations = new Intent(Activity_Partenaires.this,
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
     * The title label is the language marker: on the first resume it still holds the layout text,
     * so if that differs from the translation, all four texts are set.
     */
    private void reloadScreen() {
        String titre = Activity_Accueil.TEXTES.getValue("partenaires");
        if (!titre.equals(labelTitre.getText())) {
            buttonAccueil.setText(Activity_Accueil.TEXTES.getValue("accueil"));
            buttonRetour.setText(Activity_Accueil.TEXTES.getValue("retour"));
            textTitre.setText(Activity_Accueil.TEXTES.getValue("partenaires-contenu"));
            labelTitre.setText(titre);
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

    /**
     * The remaining gesture callbacks return false or do nothing; only onFling has an effect.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    /**
     * Returns the detector's own result for the event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureScanner.onTouchEvent(event);
    }

    /**
     * Only the horizontal direction is tested; velocity and vertical movement are ignored. A swipe
     * from x=300 to x=100 opens the Fuji partners page and finishes this one, while a swipe from
     * 100 to 300 does nothing.
     */
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1.getX() > e2.getX()) {
            final Intent intentPartenaires = new Intent(this, Activity_PartenairesFuji.class);
            startActivity(intentPartenaires);
            finish();
        }
        return false;
    }

    public void onLongPress(MotionEvent e) {}

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    public void onShowPress(MotionEvent e) {}

    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

}
