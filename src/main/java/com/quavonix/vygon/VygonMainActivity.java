package com.quavonix.vygon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class VygonMainActivity extends Activity {    
     
	
	private Handler h = new Handler();

	private Runnable AutomaticChangeActivity = new Runnable ()
	{// passe automatiquement à l'activité suivante
        public void run()
        {
            Intent homePage = new Intent(VygonMainActivity.this, VygonLogoActivity.class);
            VygonMainActivity.this.startActivity(homePage);
            finish();
        }
	};
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // After two seconds, on this thread's looper, the logo screen opens and this one finishes,
        // so Back does not return here.
        h.postDelayed(AutomaticChangeActivity,2000);
    }

    /** Left before the delay ran out (Back), the next screen is not opened. */
    @Override
    protected void onDestroy() {
        h.removeCallbacks(AutomaticChangeActivity);
        super.onDestroy();
    }
}
