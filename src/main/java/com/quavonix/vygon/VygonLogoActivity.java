/*
 * Shows a splash screen whose theme follows VygonTextes.LANGUAGE, fills the static DATABASE_HELPER
 * and TEXTES fields of Activity_Accueil, then after one second opens Activity_Accueil and closes
 * itself.
 */
package com.quavonix.vygon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.quavonix.vygon.activity.Activity_Accueil;
import com.quavonix.vygon.sql.DatabaseHelper;
import com.quavonix.vygon.sql.VygonTextes;

import java.io.IOException;

public class VygonLogoActivity extends Activity {
	
	
	private Handler handler = new Handler();

	private Runnable AutomaticChangeActivity = new Runnable ()
	{// passe automatiquement à l'activité suivante
        public void run()
        {
        	Intent accueil = new Intent(VygonLogoActivity.this, Activity_Accueil.class);
        	accueil.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        	accueil.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        	VygonLogoActivity.this.startActivity(accueil);
            // Finishing here removes the splash from the back stack, so Back from the home screen
            // does not return to it.
            finish();
        }
	};
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) { 
      // The theme must be chosen before super.onCreate so the window is built with it; any value
      // other than "txt_en" gets the French theme.
      if (VygonTextes.LANGUAGE.equals("txt_en") ){
      	setTheme(R.style.theme_partenaires_en);
      } else{
      	setTheme(R.style.theme_partenaires_fr);
      }
      super.onCreate(savedInstanceState); 
      
      Activity_Accueil.DATABASE_HELPER = new DatabaseHelper(this);
	  try {
		  Activity_Accueil.DATABASE_HELPER.createDataBase();
	  } catch (IOException e) {
		  e.printStackTrace();
	  }
	  Activity_Accueil.TEXTES = new VygonTextes();
	  
	   // The delay is in milliseconds, so 1000 is one second.
	   handler.postDelayed(AutomaticChangeActivity,1000);
    }

    /** Left before the delay ran out (Back), the next screen is not opened. */
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(AutomaticChangeActivity);
        super.onDestroy();
    }
}
