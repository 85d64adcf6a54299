/*
 * Shows one image or video page chosen by the static title
 * Activity_ResultatsTechniquesReperage.SELECTED_TYPE_VISUEL, which is set by the caller or by a
 * fling here. onCreate reads that title, sets the starting segment and wires the buttons, then
 * either loads a JPEG from assets or, for the videos page, waits for a segment tap to start
 * Activity_Video. chercherPrefixe builds the asset folder and prefix from the title, segment,
 * language and mask flag, and chargerImage appends KEY_MEDIA and ".jpg". Horizontal flings move
 * between the pages by rewriting the statics and restarting this activity, and onResume
 * re-translates the texts.
 */
package com.quavonix.vygon.activity.sousmenus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quavonix.vygon.R;
import com.quavonix.vygon.activity.Activity_Accueil;
import com.quavonix.vygon.activity.Activity_Informations;
import com.quavonix.vygon.activity.Activity_ResultatsTechniquesReperage;
import com.quavonix.vygon.activity.Activity_TechniquesReperage;
import com.quavonix.vygon.sql.VygonTextes;
import com.quavonix.vygon.views.CustomImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Activity de visualisation de photo ou de video.
 * @see Activity_Video
 * @see Activity_ResultatsTechniquesReperage
 *
 */
public class Activity_Visuel extends Activity implements GestureDetector.OnGestureListener {

	private Button buttonRetour;
	private Button buttonInformations;
	private Button buttonAccueil;
	private Button buttonMasque;
	private CustomImageView imageView;
	private TextView labelTitre;
	private Button control1;
	private Button control2;
	private RadioGroup radioGroup;
	private GestureDetector gestureScanner;
	
	/**
	 * 0 means the first segment button is chosen, 1 the second, and -1 that neither is
	 * highlighted, as on the patient-position and video pages at start.
	 */
	private int selectedSegment; 
	/**
	 * Static, written just before Activity_Video is started, as typePhoto plus KEY_MEDIA, e.g.
	 * "out_plane_" followed by the media key.
	 */
	public static String NAME_VIDEO;
	private String language;
	private String typePhoto;
	/**
	 * Toggled by buttonMasque; only the sono-anatomy branch of chercherPrefixe reads it, switching
	 * the asset from the plain cut to the masked one.
	 */
	private boolean isMasque = false;
	/**
	 * Set once a fling has started a navigation, so later flings on this same instance start
	 * nothing more.
	 */
	private boolean isOk = false;

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@SuppressLint("NewApi")
	@Override
    public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.visuel);
		// The activity is both the context and the gesture listener; onTouchEvent feeds every
		// touch to this detector, and only onFling acts.
		gestureScanner = new GestureDetector(this);
		gestureScanner.setIsLongpressEnabled(false);
		
		labelTitre = (TextView) findViewById(R.id.titreVisuel);
		labelTitre.setText(Activity_ResultatsTechniquesReperage.SELECTED_TYPE_VISUEL);
		buttonAccueil = (Button) findViewById(R.id.buttonAccueilVisuel);
		buttonInformations = (Button) findViewById(R.id.buttonInfoVisuel);
		buttonRetour = (Button) findViewById(R.id.buttonRetourVisuel);
		buttonMasque = (Button) findViewById(R.id.buttonMasque);
		radioGroup = (RadioGroup) findViewById(R.id.segmentControlVisuel);
		control1 = (Button) findViewById(R.id.buttonSegment1);
		control2 = (Button) findViewById(R.id.buttonSegment2);
		imageView = (CustomImageView) findViewById(R.id.imgVisuel);
		// "fr_" only when the language key is exactly "txt_fr"; any other language uses the
		// English assets.
		this.language = VygonTextes.LANGUAGE.equals("txt_fr") ? "fr_" : "en_";
		// selectedSegment still holds its default 0 here, so this always yields "in_plane_";
		// chercherPrefixe recomputes it before each load.
		this.typePhoto = this.selectedSegment == 0 ? "in_plane_" : "out_plane_";
		/*
		 * gestion de la vue suivant le type de visuel
		 */
		if (labelTitre.getText().equals(VygonTextes.POSITION_PATIENT) || labelTitre.getText().equals(VygonTextes.VIDEOS_PONCTION)) { 
			// -1 makes chercherPrefixe pick the generic "Position/position_" image until a segment
			// is tapped.
			this.selectedSegment = -1;
			control1.setBackgroundResource(R.drawable.selecteur_no_select);
			control2.setBackgroundResource(R.drawable.selecteur_no_select);
		} else {
			/*
			 * par defaut, on selectionne le premier segment
			 */
			this.selectedSegment = 0;
			control1.setBackgroundResource(R.drawable.selecteur_select);
			control2.setBackgroundResource(R.drawable.selecteur_no_select);
		}

		// Listeners are attached before the first load so the mask and segment buttons work on
		// whichever page is shown.
		addListenersButtons ();
		
		/*
		 * si jamais on est en mode video (positionner la bonne couleur des boutons avec les bons titres)
		 */
		if (labelTitre.getText().equals(VygonTextes.VIDEOS_PONCTION)){
			// In video mode nothing plays yet; a video starts only when control1 or control2 is
			// tapped.
			this.radioGroup.setVisibility(View.VISIBLE);
			this.control1.setText(VygonTextes.IN_PLANE);
			this.control2.setText(VygonTextes.OUT_PLANE);
			if(imageView!=null){
				imageView.setVisibility(View.INVISIBLE);
			}
		} else {
			if(imageView!=null){
				// Runs after selectedSegment has been set above, because the asset prefix depends
				// on it.
				chargerImage();
				imageView.setVisibility(View.VISIBLE);
			}
		}

		// The mask toggle is offered only on the sono-anatomy page, the one place isMasque is
		// read.
		if (labelTitre.getText().equals(VygonTextes.SONO_ANATOMIE)) {
			buttonMasque.setVisibility(View.VISIBLE);
		} else {
			buttonMasque.setVisibility(View.INVISIBLE);
		}
						
	}


	/**
	 * Opens prefix + KEY_MEDIA + ".jpg" from assets, e.g. "Anatomie/fr_anatomie_" followed by the
	 * key, and shows it. When no title branch matches, the prefix is empty and the path is just
	 * the key plus ".jpg". If the asset cannot be opened, a language-specific "not available"
	 * drawable is shown instead, and if decoding that runs out of memory the image is cleared.
	 */
	private void chargerImage() {
        AssetManager assets = this.getAssets();
        String prefixeKey = chercherPrefixe();
        try {
			InputStream is = assets.open(prefixeKey + Activity_TechniquesReperage.KEY_MEDIA + ".jpg");
			Drawable d = Drawable.createFromStream(is, Activity_TechniquesReperage.KEY_MEDIA + Activity_ResultatsTechniquesReperage.KEY_VISUEL);
			is.close();
			if(imageView!=null && d!=null){
				imageView.setImageDrawable(d);
			}
		} catch (IOException e) {
			int imgNoAvailable;
			if(VygonTextes.LANGUAGE.equals("txt_fr")){
				imgNoAvailable = R.drawable.no_available_fr;
			} else {
				imgNoAvailable = R.drawable.no_available_en;
			}
			try{
				imageView.setImageDrawable(getResources().getDrawable(imgNoAvailable));
			} catch(OutOfMemoryError ee) {
				imageView.setImageDrawable(null);
			}
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		// Drops the view references when the activity is destroyed.
		imageView = null;
		control1 = control2 = null;
		buttonAccueil = buttonInformations = buttonMasque = buttonRetour = null;
		super.onDestroy();
	}	
	
	
	/**
	 * cherche dans les "assets" suivant le type d'image selectionne
	 * @return
	 */
	private String chercherPrefixe() {
		// Besides returning the prefix, this sets the radio group visibility and the segment
		// labels for the current page and recomputes typePhoto. Example: sono-anatomy, segment 1,
		// mask on, English gives "Masque/en_masque_mauvaise_coupe_"; the same with the mask off
		// gives "SonoAnatomie/sono_anatomie_mauvaise_coupe_"; patient position with segment 1
		// gives "Position/out_plane_".
		String prefixeKey = new String();
		this.typePhoto = this.selectedSegment == 0 ? "in_plane_" : "out_plane_";
		/*
		 * cas de la position patient
		 */
		if (labelTitre.getText().equals(VygonTextes.POSITION_PATIENT)) {
			this.radioGroup.setVisibility(View.VISIBLE);
			if (this.selectedSegment == -1) {
				prefixeKey = "Position/position_";
			} else {
				prefixeKey = "Position/" + typePhoto;
			}
			control1.setText(VygonTextes.IN_PLANE);
			control2.setText(VygonTextes.OUT_PLANE);
		}
		/*
		 * cas de l'anatomie
		 */
		else if (labelTitre.getText().equals(VygonTextes.ANATOMIE)) {
			this.radioGroup.setVisibility(View.INVISIBLE);
			imageView.setVisibility(View.VISIBLE);
			prefixeKey =  "Anatomie/" + this.language + "anatomie_";

		}
		/*
		 * cas de la SONO_ANATOMIE
		 */
		else if (labelTitre.getText().equals(VygonTextes.SONO_ANATOMIE)) {
			this.typePhoto = this.selectedSegment == 0 ? "bonne_coupe_" : "mauvaise_coupe_";
			this.radioGroup.setVisibility(View.VISIBLE);
			// For these three media keys the two segments are labelled before and after the
			// bifurcation instead of good and bad cut, though the file names still use
			// bonne_coupe_ and mauvaise_coupe_.
			if ((Activity_TechniquesReperage.KEY_MEDIA.equals(VygonTextes.KEY_OBTURATEUR)) || (Activity_TechniquesReperage.KEY_MEDIA.equals(VygonTextes.KEY_POPLITE_LAT)) || (Activity_TechniquesReperage.KEY_MEDIA.equals(VygonTextes.KEY_POPLITE_POST))) {
				control1.setText(VygonTextes.AVT_BIFURCATION);
				control2.setText(VygonTextes.APS_BIFURCATION);
			} else {
				control1.setText(VygonTextes.BONNE_COUPE);
				control2.setText(VygonTextes.MAUVAISE_COUPE);
			}
			if (!this.isMasque) {
				prefixeKey = "SonoAnatomie/sono_anatomie_" + typePhoto;
			} else {
				prefixeKey = "Masque/" + this.language + "masque_" + typePhoto;
			}
		}
		System.out.println("Prefixe key = " + prefixeKey);
		return prefixeKey;
	}

	/**
	 * on definit les listeners pour les differents boutons.
	 *
	 */
	private void addListenersButtons() {
		// Each tap flips isMasque, swaps the button background and reloads the image so the masked
		// or plain version appears at once.
		buttonMasque.setOnClickListener(new View.OnClickListener() {

			public void onClick(final View v) {
				if (!isMasque) {
					isMasque = true;
					buttonMasque.setBackgroundDrawable(getResources().getDrawable(R.drawable.masque_selected));
					chargerImage();
				} else {
					isMasque = false;
					buttonMasque.setBackgroundDrawable(getResources().getDrawable(R.drawable.masque_no_selected));
					chargerImage();
				}
			}
		});
		// Selects segment 0; on the video page it starts Activity_Video with REORDER_TO_FRONT,
		// which brings an existing instance to the front instead of stacking a new one.
		this.control1.setOnClickListener(new View.OnClickListener() {

			public void onClick(final View v) {
				selectedSegment = 0;
				control1.setBackgroundResource(R.drawable.selecteur_select);
				control2.setBackgroundResource(R.drawable.selecteur_no_select);
				if (!labelTitre.getText().equals(VygonTextes.VIDEOS_PONCTION)) {
					chargerImage();
				} else {
					// selectedSegment was just set to 0, so the name here always begins with
					// "in_plane_"; control2 gives "out_plane_".
					typePhoto = selectedSegment == 0 ? "in_plane_" : "out_plane_";
					NAME_VIDEO = typePhoto + Activity_TechniquesReperage.KEY_MEDIA;
					Intent intentVideo = new Intent(Activity_Visuel.this, Activity_Video.class);
					intentVideo.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(intentVideo);
				}
			}
		});
		this.control2.setOnClickListener(new View.OnClickListener() {

			public void onClick(final View v) {
				selectedSegment = 1;
				control1.setBackgroundResource(R.drawable.selecteur_no_select);
				control2.setBackgroundResource(R.drawable.selecteur_select);
				if (!labelTitre.getText().equals(VygonTextes.VIDEOS_PONCTION)) {
					chargerImage();
				} else {
					typePhoto = selectedSegment == 0 ? "in_plane_" : "out_plane_";
					NAME_VIDEO = typePhoto + Activity_TechniquesReperage.KEY_MEDIA;
					Intent intentVideo = new Intent(Activity_Visuel.this, Activity_Video.class);
					intentVideo.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(intentVideo);
				}
			}
		});
		// CLEAR_TOP removes the activities above an existing home screen in the task, and this one
		// is finished as well.
		this.buttonAccueil.setOnClickListener(new View.OnClickListener() {

			public void onClick(final View v) {
				Intent intent = new Intent(Activity_Visuel.this, Activity_Accueil.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
				finish();
			}
		});
		this.buttonInformations.setOnClickListener(new View.OnClickListener() {

			public void onClick(final View v) {
				Intent intent = new Intent(Activity_Visuel.this, Activity_Informations.class);
				startActivity(intent);
			}
		});
		this.buttonRetour.setOnClickListener(new View.OnClickListener() {

			public void onClick(final View v) {
				onBackPressed();
			}

		});
	}
		
	
	/**
	 * recharge les textes en fonction de la langue choisie.
	 */
	private void reloadScreen() {
		// When the translated home label differs from the current title, the buttons are
		// relabelled. The title is re-translated by a reverse lookup of its key followed by a
		// value lookup in the current language. The segment labels are then reset to match the
		// page, as chercherPrefixe does.
		String titreButtonAccueil = Activity_Accueil.TEXTES.getValue("accueil");
		if (!titreButtonAccueil.equals(labelTitre.getText())) {
			buttonAccueil.setText(titreButtonAccueil);
			buttonRetour.setText(Activity_Accueil.TEXTES.getValue("retour"));
			String key = Activity_Accueil.TEXTES.getKey(labelTitre.getText().toString());
			String name = Activity_Accueil.TEXTES.getValue(key);
			labelTitre.setText(name);
			if (labelTitre.getText().equals(VygonTextes.POSITION_PATIENT) || labelTitre.getText().equals(VygonTextes.VIDEOS_PONCTION)) {
				control1.setText(VygonTextes.IN_PLANE);
				control2.setText(VygonTextes.OUT_PLANE);
			} else if (labelTitre.getText().equals(VygonTextes.SONO_ANATOMIE)) {
				if ((Activity_TechniquesReperage.KEY_MEDIA.equals(VygonTextes.KEY_OBTURATEUR)) || (Activity_TechniquesReperage.KEY_MEDIA.equals(VygonTextes.KEY_POPLITE_LAT)) || (Activity_TechniquesReperage.KEY_MEDIA.equals(VygonTextes.KEY_POPLITE_POST))) {
					control1.setText(VygonTextes.AVT_BIFURCATION);
					control2.setText(VygonTextes.APS_BIFURCATION);
				} else {
					control1.setText(VygonTextes.BONNE_COUPE);
					control2.setText(VygonTextes.MAUVAISE_COUPE);
				}
			}
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including right after onCreate, so the texts follow a language
		// change made on another screen.
		reloadScreen();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		super.finish();
	}
	
	@Override
	public boolean onDown(final MotionEvent e) {
		return false;
	}

	/**
	 * Every touch reaching the activity goes through the gesture detector, and its result is
	 * returned.
	 */
	public boolean onTouchEvent(final MotionEvent ev) {
		return gestureScanner.onTouchEvent(ev);
	}
	
	/**
	 * A right-to-left fling moves forward through Position, Anatomie, SonoAnatomie and Videos, and
	 * a left-to-right fling moves back. The new title and KEY_VISUEL are stored in the statics,
	 * e.g. moving forward from anatomy gives "visuel_2_", then a fresh instance is started and
	 * this one finished. Returns true only when such a page change is started.
	 */
	public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
		if (e1.getX() > e2.getX()) {
			// Forward flings need more than 6 pixels of horizontal travel and a non-empty title;
			// backward flings have no threshold.
			if (e1.getX() - e2.getX() > 6 && !labelTitre.getText().equals("")) {
				String lab = new String();
				int nBloc = 0;
				if (labelTitre.getText().equals(VygonTextes.POSITION_PATIENT)) {
					lab = VygonTextes.ANATOMIE;
					nBloc = 1;
				} else if (labelTitre.getText().equals(VygonTextes.ANATOMIE)) {
					lab = VygonTextes.SONO_ANATOMIE;
					nBloc = 2;
				} else if (labelTitre.getText().equals(VygonTextes.SONO_ANATOMIE)) {
					lab = VygonTextes.VIDEOS_PONCTION;
					nBloc = 3;
				}
				// lab stays empty on the videos page, so no forward page exists there.
				if (!lab.equals("") && !this.isOk) {
					this.isOk = true;
					Activity_ResultatsTechniquesReperage.SELECTED_TYPE_VISUEL = lab;
					Activity_ResultatsTechniquesReperage.KEY_VISUEL = "visuel_"+nBloc+"_";
					Intent intent = new Intent(this, Activity_Visuel.class);
					startActivity(intent);
					finish();
					return true;
				}
			}
		} else if (e1.getX() < e2.getX()) {
			String lab = new String();
			int nBloc = 0;
			if (labelTitre.getText().equals(VygonTextes.POSITION_PATIENT)) {
				// Backward from the first page leaves this screen instead of opening another; isOk
				// is set either way, so later flings on this instance do nothing.
				if (!this.isOk) {
					onBackPressed();
				}
				this.isOk = true;
			} else if (labelTitre.getText().equals(VygonTextes.ANATOMIE)) {
				lab = VygonTextes.POSITION_PATIENT;
				nBloc = 0;
			} else if (labelTitre.getText().equals(VygonTextes.SONO_ANATOMIE)) {
				lab = VygonTextes.ANATOMIE;
				nBloc = 1;
			} else if (labelTitre.getText().equals(VygonTextes.VIDEOS_PONCTION)) {
				lab = VygonTextes.SONO_ANATOMIE;
				nBloc = 2;
			}
			if (!lab.equals("") && !this.isOk) {
				this.isOk = true;
				Activity_ResultatsTechniquesReperage.SELECTED_TYPE_VISUEL = lab;
				Activity_ResultatsTechniquesReperage.KEY_VISUEL = "visuel_"+nBloc+"_";
				Intent intent = new Intent(this, Activity_Visuel.class);
				startActivity(intent);
				finish();
				return true;
			}
		}
		return false;
	}

	public void onLongPress(final MotionEvent e) {
		// Not used
	}

	/**
	 * Scroll, single tap and show-press return false or do nothing; only flings change the page.
	 */
	public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
		return false;
	}

	public void onShowPress(final MotionEvent e) {
		// Not used
	}

	public boolean onSingleTapUp(final MotionEvent e) {
		return false;
	}
}
