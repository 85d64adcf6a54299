/*
 * Shows the list of blocks read from Activity_Accueil.TEXTES and, on a second tab, a zone view
 * made of tagged images, and sends the user on to a detail screen. Tapping a top-level image swaps
 * the principal layout for a sub-layout. Tapping a sub-block image or a list row records the
 * choice in the public static fields, then starts Activity_ResultatsTechniquesReperage or
 * Activity_ListeBlocs; those fields are the only carrier of the selection, since no Intent extras
 * are added. selectedButton, isBlocPrincipal and layoutEnCours are shared by the tab, zone and
 * Retour handlers, and onResume rebuilds labels and list so a language change shows on return.
 */
package com.quavonix.vygon.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavonix.vygon.R;
import com.quavonix.vygon.activity.sousmenus.Activity_ListeBlocs;
import com.quavonix.vygon.sql.VygonTextes;
import com.quavonix.vygon.utils.VygonUtils;

import java.util.Vector;

/**
 * getActionBar, used in onCreate, exists only from this API level; the try/catch around it keeps
 * older platforms working.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Activity_TechniquesReperage extends Activity {

	//Boutons
	private Button buttonAccueil;
	/**
	 * Tab state: 1 means the Liste tab is active, 0 the Zone tab; each tab handler returns early
	 * when its own value is already set.
	 */
	private Button buttonInfos;
	private Button buttonRetour;
	private Button buttonZone;
	private Button buttonListe;
	private ListView listBloc;
	
	private TextView labelTitre;

	private int selectedButton;

	/**
	 * True while the principal zone layout or the list is showing; false once a region tap has
	 * shown layoutEnCours. The Retour button reads it to decide between closing that sub-layout
	 * and leaving the screen.
	 */
	private boolean isBlocPrincipal = true;

	/**
	 * Reassigned in onCreate to the _960 variant on a 540x960 display, so every later use targets
	 * whichever layout was chosen there.
	 */
	private RelativeLayout layoutPrincipal;
	/**
	 * Stays null until the first bloc_0, bloc_1 or bloc_2 tap; the Liste handler checks for null
	 * before hiding it.
	 */
	private RelativeLayout layoutEnCours;
	
	/**
	 * Set once in onCreate and read by every findViewById choice between a normal id and its _960
	 * twin.
	 */
	private boolean resolution960 = false;
	
	/**
	 * Static so the activities started from here can read the selection; each handler overwrites
	 * them before navigating, so the values reflect the last tap in any screen sharing them.
	 */
	public static String KEY_BLOC_SELECTED;
	public static String NAME_BLOC_SELECTED;
	public static String KEY_MEDIA;
	public static String[] LIST;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.techniques_reperage);
		// The screen starts on the Liste tab, so tapping Liste does nothing until Zone has been
		// chosen once.
		selectedButton = 1;

		// On récupère les boutons de la vue
		buttonZone = (Button) findViewById(R.id.zone);
		buttonListe = (Button)findViewById(R.id.list);
		buttonAccueil = (Button) findViewById(R.id.buttonAccueilTech);
		buttonInfos = (Button) findViewById(R.id.buttonInfosTech);
		buttonRetour = (Button) findViewById(R.id.buttonRetourTech);
		listBloc = (ListView)findViewById(R.id.listBloc);
		labelTitre = (TextView)findViewById(R.id.titreTechniquesReperage);
		
		layoutPrincipal = (RelativeLayout)findViewById(R.id.layoutBlocView);
		
		// On platforms without getActionBar the call raises NoSuchMethodError, which is swallowed
		// so the screen still opens with its action bar visible.
		try{
			if(getActionBar()!= null) getActionBar().hide();
		}catch(NoSuchMethodError e){}

		 
		Display display = this.getWindowManager().getDefaultDisplay(); 
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);

		// Raw pixel size of the default display. Only an exact 540 wide by 960 high match switches
		// layouts; any other size, including the same screen turned to 960 by 540, keeps the
		// default layout.
		int width = display.getWidth();  
		int height = display.getHeight();

		if(height == 960 && width == 540){
			layoutPrincipal = (RelativeLayout)findViewById(R.id.layoutBlocView_960);
			resolution960 = true;
		}

		// Must run after resolution960 is set, because addListenersZoomZoneBlocs reads it to pick
		// between normal and _960 image ids.
		addListeners();
		addListenersOnButtonOnglet();
		
		addListenersZoomZoneBlocs();
		
		//Implementation de la liste
		String[] listeStrings = VygonUtils.vectorToTabString(Activity_Accueil.TEXTES.getBlocsWithType(VygonTextes.VUE_BLOC, "0", "0",null));
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item, listeStrings);
		listBloc.setAdapter(adapter);
	}

	/**
	 * Attaches one click listener to each of the 25 zone images (Sup, Sup0 to Sup6, Inf, Inf0 to
	 * Inf10, Tronc, Tronc0 to Tronc3). Every listener forwards the image's tag to
	 * appliquerActionZoomZone, so the effect of a tap depends on the tag set in the layout, not on
	 * the view id. Each image in the selected layout variant must carry a tag, since
	 * getTag().toString() is called on it.
	 */
	private void addListenersZoomZoneBlocs(){
		
		ImageView imgBlocSup;
		
		if(resolution960){
			imgBlocSup = (ImageView) findViewById(R.id.imgBlocSup_960);
		}
		else
			imgBlocSup = (ImageView) findViewById(R.id.imgBlocSup);
		
		imgBlocSup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				appliquerActionZoomZone(imgBlocSup.getTag().toString());
			}
		});
		
		ImageView imgBloc0;
		
		if(resolution960){
			imgBloc0 = (ImageView) findViewById(R.id.imgBlocSup0_960);
		}
		else
			imgBloc0 = (ImageView) findViewById(R.id.imgBlocSup0);
		
		imgBloc0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				appliquerActionZoomZone(imgBloc0.getTag().toString());
			}
		});
		
		ImageView imgBloc1;
		
		if(resolution960){
			imgBloc1 = (ImageView) findViewById(R.id.imgBlocSup1_960);
		}
		else
			imgBloc1 = (ImageView) findViewById(R.id.imgBlocSup1);
		
		imgBloc1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				appliquerActionZoomZone(imgBloc1.getTag().toString());
			}
		});
		
		ImageView imgBloc2;
		
		if(resolution960){
			imgBloc2 = (ImageView) findViewById(R.id.imgBlocSup2_960);
		}
		else
			imgBloc2 = (ImageView) findViewById(R.id.imgBlocSup2);
		
		imgBloc2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				appliquerActionZoomZone(imgBloc2.getTag().toString());
			}
		});
		
		ImageView imgBloc3;
		
		if(resolution960){
			imgBloc3 = (ImageView) findViewById(R.id.imgBlocSup3_960);
		}
		else
			imgBloc3 = (ImageView) findViewById(R.id.imgBlocSup3);
		
		imgBloc3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				appliquerActionZoomZone(imgBloc3.getTag().toString());
			}
		});
		
		ImageView imgBloc4;
		
		if(resolution960){
			imgBloc4 = (ImageView) findViewById(R.id.imgBlocSup4_960);
		}
		else
			imgBloc4 = (ImageView) findViewById(R.id.imgBlocSup4);
		
		imgBloc4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				appliquerActionZoomZone(imgBloc4.getTag().toString());
			}
		});
		
		ImageView imgBloc5;
		
		if(resolution960){
			imgBloc5 = (ImageView) findViewById(R.id.imgBlocSup5_960);
		}
		else
			imgBloc5 = (ImageView) findViewById(R.id.imgBlocSup5);
		
		imgBloc5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				appliquerActionZoomZone(imgBloc5.getTag().toString());
			}
		});
		
		ImageView imgBloc6;
		
		if(resolution960){
			imgBloc6 = (ImageView) findViewById(R.id.imgBlocSup6_960);
		}
		else
			imgBloc6 = (ImageView) findViewById(R.id.imgBlocSup6);
		
		imgBloc6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				appliquerActionZoomZone(imgBloc6.getTag().toString());
			}
		});
		
		ImageView imgBlocInf;
		
		if(resolution960){
			imgBlocInf = (ImageView) findViewById(R.id.imgBlocInf_960);
		}
		else
			imgBlocInf = (ImageView) findViewById(R.id.imgBlocInf);
		
		imgBlocInf.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				appliquerActionZoomZone(imgBlocInf.getTag().toString());
			}
		});
		
		ImageView imgBlocInf0;
		
		if(resolution960){
			imgBlocInf0 = (ImageView) findViewById(R.id.imgBlocInf0_960);
		}
		else
			imgBlocInf0 = (ImageView) findViewById(R.id.imgBlocInf0);
		
		imgBlocInf0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				appliquerActionZoomZone(imgBlocInf0.getTag().toString());
			}
		});
		
		ImageView imgBlocInf1;
		
		if(resolution960){
			imgBlocInf1 = (ImageView) findViewById(R.id.imgBlocInf1_960);
		}
		else
			imgBlocInf1 = (ImageView) findViewById(R.id.imgBlocInf1);
		
		imgBlocInf1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				appliquerActionZoomZone(imgBlocInf1.getTag().toString());
			}
		});
		
		ImageView imgBlocInf2;

		if(resolution960){
			imgBlocInf2 = (ImageView) findViewById(R.id.imgBlocInf2_960);
		}
		else
			imgBlocInf2 = (ImageView) findViewById(R.id.imgBlocInf2);
		
		imgBlocInf2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				appliquerActionZoomZone(imgBlocInf2.getTag().toString());
			}
		});
		
		ImageView imgBlocInf3;
		
		if(resolution960){
			imgBlocInf3 = (ImageView) findViewById(R.id.imgBlocInf3_960);
		}
		else
			imgBlocInf3 = (ImageView) findViewById(R.id.imgBlocInf3);
		
		imgBlocInf3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				appliquerActionZoomZone(imgBlocInf3.getTag().toString());
			}
		});
		
		ImageView imgBlocInf4;
		
		if(resolution960){
			imgBlocInf4 = (ImageView) findViewById(R.id.imgBlocInf4_960);
		}
		else
			imgBlocInf4 = (ImageView) findViewById(R.id.imgBlocInf4);
		
		imgBlocInf4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				appliquerActionZoomZone(imgBlocInf4.getTag().toString());
			}
		});
		
		ImageView imgBlocInf5;
		
		if(resolution960){
			imgBlocInf5 = (ImageView) findViewById(R.id.imgBlocInf5_960);
		}
		else
			imgBlocInf5 = (ImageView) findViewById(R.id.imgBlocInf5);
		
		imgBlocInf5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				appliquerActionZoomZone(imgBlocInf5.getTag().toString());
			}
		});
		
		ImageView imgBlocInf6;
		
		if(resolution960){
			imgBlocInf6 = (ImageView) findViewById(R.id.imgBlocInf6_960);
		}
		else
			imgBlocInf6 = (ImageView) findViewById(R.id.imgBlocInf6);
		
		imgBlocInf6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				appliquerActionZoomZone(imgBlocInf6.getTag().toString());
			}
		});
		
		ImageView imgBlocInf7;
		
		if(resolution960){
			imgBlocInf7 = (ImageView) findViewById(R.id.imgBlocInf7_960);
		}
		else
			imgBlocInf7 = (ImageView) findViewById(R.id.imgBlocInf7);
		
		imgBlocInf7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				appliquerActionZoomZone(imgBlocInf7.getTag().toString());
			}
		});
		
		ImageView imgBlocInf8;
		
		if(resolution960){
			imgBlocInf8 = (ImageView) findViewById(R.id.imgBlocInf8_960);
		}
		else
			imgBlocInf8 = (ImageView) findViewById(R.id.imgBlocInf8);
		
		imgBlocInf8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				appliquerActionZoomZone(imgBlocInf8.getTag().toString());
			}
		});
		
		ImageView imgBlocInf9;
		
		if(resolution960){
			imgBlocInf9 = (ImageView) findViewById(R.id.imgBlocInf9_960);
		}
		else
			imgBlocInf9 = (ImageView) findViewById(R.id.imgBlocInf9);
		
		imgBlocInf9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				appliquerActionZoomZone(imgBlocInf9.getTag().toString());
			}
		});
		
		ImageView imgBlocInf10;
		
		if(resolution960){
			imgBlocInf10 = (ImageView) findViewById(R.id.imgBlocInf10_960);
		}
		else
			imgBlocInf10 = (ImageView) findViewById(R.id.imgBlocInf10);
		
		imgBlocInf10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				appliquerActionZoomZone(imgBlocInf10.getTag().toString());
			}
		});
		
		
		ImageView imgBlocTronc;
		
		if(resolution960){
			imgBlocTronc = (ImageView) findViewById(R.id.imgBlocTronc_960);
		}
		else
			imgBlocTronc = (ImageView) findViewById(R.id.imgBlocTronc);
		
		imgBlocTronc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				appliquerActionZoomZone(imgBlocTronc.getTag().toString());
			}
		});
		
		ImageView imgBlocTronc0;
		
		if(resolution960){
			imgBlocTronc0 = (ImageView) findViewById(R.id.imgBlocTronc0_960);
		}
		else
			imgBlocTronc0 = (ImageView) findViewById(R.id.imgBlocTronc0);
		
		imgBlocTronc0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				appliquerActionZoomZone(imgBlocTronc0.getTag().toString());
			}
		});
		
		ImageView imgBlocTronc1;
		
		if(resolution960){
			imgBlocTronc1 = (ImageView) findViewById(R.id.imgBlocTronc1_960);
		}
		else
			imgBlocTronc1 = (ImageView) findViewById(R.id.imgBlocTronc1);
		
		imgBlocTronc1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				appliquerActionZoomZone(imgBlocTronc1.getTag().toString());
			}
		});
		
		ImageView imgBlocTronc2;
		
		if(resolution960){
			imgBlocTronc2 = (ImageView) findViewById(R.id.imgBlocTronc2_960);
		}
		else
			imgBlocTronc2 = (ImageView) findViewById(R.id.imgBlocTronc2);
		
		imgBlocTronc2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				appliquerActionZoomZone(imgBlocTronc2.getTag().toString());
			}
		});
		
		ImageView imgBlocTronc3;
		
		if(resolution960){
			imgBlocTronc3 = (ImageView) findViewById(R.id.imgBlocTronc3_960);
		}
		else
			imgBlocTronc3 = (ImageView) findViewById(R.id.imgBlocTronc3);
		
		imgBlocTronc3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				appliquerActionZoomZone(imgBlocTronc3.getTag().toString());
			}
		});
	}
	
	/**
	 * Routes a zone tap by tag. "bloc_0", "bloc_1" and "bloc_2" hide the principal layout and show
	 * the matching superior, inferior or trunk sub-layout (in its _960 variant when needed). Tags
	 * starting with "sous_bloc" select a sub-block, and any other tag does nothing.
	 */
	private void appliquerActionZoomZone(String tag){
		
		if(tag.equals("bloc_0")){//Sup
			layoutPrincipal.setVisibility(View.INVISIBLE);
			
			if(resolution960){
				layoutEnCours = (RelativeLayout)findViewById(R.id.layoutBlocViewSuperieur_960);
				}
				else{
					layoutEnCours = (RelativeLayout)findViewById(R.id.layoutBlocViewSuperieur);
				}
			
			layoutEnCours.setVisibility(View.VISIBLE);
			// Lets Retour close the sub-layout and restore the principal one instead of leaving
			// the activity.
			isBlocPrincipal = false;
		}
		else
		if(tag.equals("bloc_1")){//Inf
			layoutPrincipal.setVisibility(View.INVISIBLE);
			
			if(resolution960){
				layoutEnCours = (RelativeLayout)findViewById(R.id.layoutBlocViewInferieur_960);
				}
				else{
					layoutEnCours = (RelativeLayout)findViewById(R.id.layoutBlocViewInferieur);
				}
			
			layoutEnCours.setVisibility(View.VISIBLE);
			isBlocPrincipal = false;
		}
		else
			if(tag.equals("bloc_2")){//Tronc
				layoutPrincipal.setVisibility(View.INVISIBLE);
				
				if(resolution960){
				layoutEnCours = (RelativeLayout)findViewById(R.id.layoutBlocViewTronc_960);
				}
				else{
					layoutEnCours = (RelativeLayout)findViewById(R.id.layoutBlocViewTronc);
				}
			

				layoutEnCours.setVisibility(View.VISIBLE);
				isBlocPrincipal = false;
			}else
				if(tag.startsWith("sous_bloc")){
					// The tag itself becomes the media key, unlike the list path, which builds
					// "sous_bloc_" plus a two-digit key.
					KEY_MEDIA = tag;
					
					// The display name is the translated text stored under the tag, so it follows
					// the current language.
					NAME_BLOC_SELECTED = Activity_Accueil.TEXTES.getValue(KEY_MEDIA);
					
					// The six names cover three entries in English and French; for any of them an
					// alert is shown and no results screen is opened. A name in another language
					// would fall through to the results screen.
					if(NAME_BLOC_SELECTED.equals("Elbow") || NAME_BLOC_SELECTED.equals("Wrist") || NAME_BLOC_SELECTED.equals("Ankle") || NAME_BLOC_SELECTED.equals("Poignet") || NAME_BLOC_SELECTED.equals("Coude") || NAME_BLOC_SELECTED.equals("Pied")){
						
						AlertDialog.Builder dialog = new AlertDialog.Builder(this);

						String labelFermer = "Fermer";

						// Only the txt_fr language keeps the French button label; every other
						// language gets "Close".
						if(!VygonTextes.LANGUAGE.equals("txt_fr"))
							labelFermer = "Close";

						dialog.setTitle("Attention");
						// Message text comes from the "aucun-visuel-dispo" entry of TEXTES in the
						// current language.
						dialog.setMessage(Activity_Accueil.TEXTES.getValue("aucun-visuel-dispo"));
						dialog.setPositiveButton(labelFermer, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								dialog.cancel();
							}
						});
						dialog.show();  
					}
					else{

						// No extras are attached; the results screen depends on KEY_MEDIA and
						// NAME_BLOC_SELECTED set just above.
						Intent monIntent = new Intent(this, Activity_ResultatsTechniquesReperage.class);
						startActivity(monIntent);
					}
				}
	}
	private void addListeners() {

		listBloc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// With an ArrayAdapter the row id equals its position, so the key is the
				// zero-padded row index: row 3 gives "03", row 12 gives "12".
				int num = (int) id;

				if (num < 10){
					KEY_BLOC_SELECTED = "0" + num;
				}else {
					KEY_BLOC_SELECTED = num + "";
				}

				// The row view is cast to TextView, which holds because R.layout.item is used as
				// the ArrayAdapter item whose root it fills with text.
				String nom_bloc = ((TextView) view).getText().toString();
				NAME_BLOC_SELECTED = nom_bloc;

				System.out.println("List bloc name : " + nom_bloc);

				// Example: row 3 gives KEY_MEDIA "sous_bloc_03", the same shape as the tags
				// handled in appliquerActionZoomZone.
				KEY_MEDIA = "sous_bloc_"+KEY_BLOC_SELECTED;

				//Liste des sous-blocs du bloc sélectionné
				Vector<String> value = Activity_Accueil.TEXTES.getBlocsWithType(VygonTextes.VUE_SOUS_BLOC, KEY_BLOC_SELECTED, KEY_BLOC_SELECTED, "bloc_"+KEY_BLOC_SELECTED);
				if (value.size() != 0) {
					LIST = VygonUtils.vectorToTabString(value);
					Intent monIntent = new Intent(Activity_TechniquesReperage.this, Activity_ListeBlocs.class);

					startActivity(monIntent);

					// Set in the same click handler right after startActivity, before control
					// returns to the framework that creates Activity_ListeBlocs.
					Activity_ListeBlocs.NIVEAU_LIST = 0;
				}
			}
		});

		buttonZone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Switching to Zone hides the list and always resets to the principal layout, so a
				// previously opened sub-layout is not shown again.
				if (selectedButton != 0) {
					selectedButton = 0;	
					listBloc.setVisibility(View.INVISIBLE);
					buttonZone.setBackgroundDrawable(getResources().getDrawable(R.drawable.onglet_haut_select));
					buttonListe.setBackgroundDrawable(getResources().getDrawable(R.drawable.onglet_haut_normal));
					
					isBlocPrincipal = true;
					layoutPrincipal.setVisibility(View.VISIBLE);

				}
			}
		});
		buttonListe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(selectedButton != 1) {
					selectedButton = 1;
					listBloc.setVisibility(View.VISIBLE);
					buttonListe.setBackgroundDrawable(getResources().getDrawable(R.drawable.onglet_haut_select));
					buttonZone.setBackgroundDrawable(getResources().getDrawable(R.drawable.onglet_haut_normal));
					
					// Guards the case where no region has been tapped yet and layoutEnCours is
					// still null.
					if(layoutEnCours != null)
					layoutEnCours.setVisibility(View.INVISIBLE);
					isBlocPrincipal = true;
					// The principal layout is hidden too, so only the list remains visible on this
					// tab.
					layoutPrincipal.setVisibility(View.INVISIBLE);
				}
			}
		});


	}

	private void addListenersOnButtonOnglet() {

		// Au niveau du bouton accueil
		buttonAccueil.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Activity_TechniquesReperage.this, Activity_Accueil.class);
				// CLEAR_TOP brings back an existing Activity_Accueil in the task by removing
				// screens above it; finish then removes this screen as well.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
				finish();
			}
		});

		// Au niveau du bouton informations
		buttonInfos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//Bouton information
				Intent monIntent = new Intent(Activity_TechniquesReperage.this, Activity_Informations.class);
				startActivity(monIntent);


			}
		});

		// Au niveau du bouton retour
		buttonRetour.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retour first closes an open sub-layout; only from the principal level does it
				// leave the screen. The else branch relies on layoutEnCours having been set by the
				// tap that cleared isBlocPrincipal.
				if(isBlocPrincipal){
					//Bouton retour
					onBackPressed();
				}else{
					isBlocPrincipal = true;
					layoutEnCours.setVisibility(View.INVISIBLE);
					layoutPrincipal.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Applies the current translation to the title and the four buttons, then rebuilds the list
	 * adapter with the same query as onCreate. Because onResume also runs right after onCreate,
	 * the adapter built there is replaced on first display.
	 */
	private void reloadScreen() {

		//Traduction des labels
		labelTitre.setText(Activity_Accueil.TEXTES.getValue("bloc"));
		buttonAccueil.setText(Activity_Accueil.TEXTES.getValue("accueil"));
		buttonRetour.setText(Activity_Accueil.TEXTES.getValue("retour"));
		buttonZone.setText(Activity_Accueil.TEXTES.getValue("zone"));
		buttonListe.setText(Activity_Accueil.TEXTES.getValue("liste"));
		
		//Recharger liste bloc
		String[] listeStrings = VygonUtils.vectorToTabString(Activity_Accueil.TEXTES.getBlocsWithType(VygonTextes.VUE_BLOC, "0", "0",null));
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item, listeStrings);
		listBloc.setAdapter(adapter);
	}
	
	@Override
	protected void onResume() {
		// Runs on first display and on every return from another screen, which is where a language
		// change made elsewhere takes effect.
		super.onResume();

		//Prendre en compte le changement de langue
		reloadScreen();
	}

	/**
	 * Reached from the system back key and from the Retour button at the principal level; it calls
	 * finish explicitly after the default handling.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		super.finish();
	}
}
