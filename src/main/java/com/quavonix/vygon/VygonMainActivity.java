package com.quavonix.vygon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class VygonMainActivity extends Activity {    
     
	
	private Handler handler = new Handler();

	private Runnable AutomaticChangeActivity = new Runnable ()
	{// passe automatiquement à l'activité suivante
        public void run()
        {
            Intent logo = new Intent(VygonMainActivity.this, VygonLogoActivity.class);
            VygonMainActivity.this.startActivity(logo);
            finish();
        }
	};
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // After two seconds, on this thread's looper, the logo screen opens and this one finishes,
        // so Back does not return here.
        handler.postDelayed(AutomaticChangeActivity,2000);
    }

    /** Left before the delay ran out (Back), the next screen is not opened. */
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(AutomaticChangeActivity);
        super.onDestroy();
    }
}
