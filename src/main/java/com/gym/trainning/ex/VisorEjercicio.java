/*
 * Shows one exercise, with its name and an HTML description taken from the launching intent, and
 * lets the user keep up to five routine lines for it. The add button opens a dialog whose OK
 * button formats the entered series, repetitions, rest and weight into the next free slot through
 * asignar(). The remove button hides the highest filled slot through quitar(). Both paths end in
 * grabar(), which commits the three slot counters and then has grab() commit the routine strings,
 * all under preference keys that end with the application's foto value. On creation recuperar()
 * reads those counters back and mostrarRutinas() refills the visible rows from the saved strings.
 */
package com.gym.trainning.ex;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Slot state lives only in instance fields; what survives the activity being recreated is whatever
 * grabar() last committed.
 */
public class VisorEjercicio extends Activity {

	/**
	 * ruti1 to ruti5 are the five routine rows, and slot n always uses ruti n: it is shown with
	 * View.VISIBLE when filled and hidden with View.GONE when removed.
	 */
	TextView titulo, ruti1, ruti2, ruti3, ruti4, ruti5;
	Button addButton, quit;
	/**
	 * Trimmed texts of the last confirmed dialog; the OK handler sets them just before calling
	 * asignar(), which is their only reader.
	 */
	String series, rep1, rep2, desc, weight;
	SlidingDrawer Drawer;
    ImageView tab;
    /**
     * routineCount is the slot the next add will fill (1..5), lastIndex the highest slot filled,
     * and textCount how many routine strings grab() writes; asignar() and quitar() update all three
     * together.
     */
    int routineCount=0, lastIndex=0, textCount = 0;
    /**
     * Formatted text of each slot, kept so grab() can persist every filled slot and not only the
     * newest one; mostrarRutinas() reloads them from storage.
     */
    String routineText1, routineText2, routineText3, routineText4,routineText5;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.visor_ejercicio);
		
		//obtenemos un objeto a partir del ID del elemento
		titulo = findViewById(R.id.ttitulo);
		
		ruti1 = findViewById(R.id.trut1);
		ruti2 = findViewById(R.id.trut2);
		ruti3 = findViewById(R.id.trut3);
		ruti4 = findViewById(R.id.trut4);
		ruti5 = findViewById(R.id.trut5);

		addButton = findViewById(R.id.bas);
		quit = findViewById(R.id.bqu);
		
		// The same asset font is applied to both buttons here and to the title further down.
		Typeface font = Typeface.createFromAsset(getAssets(), "letras/dalila.ttf");
		addButton.setTypeface(font);
		quit.setTypeface(font);

		// Must run after the five rows are found, since mostrarRutinas() writes to them; it also
		// sets the counters that the add and remove buttons rely on.
		recuperar();
		
		Drawer= findViewById(R.id.drawer);
        tab =findViewById(R.id.tab);

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addButton.setEnabled(false);

                // After the fifth add asignar() leaves routineCount at 6, so this click shows the
                // limit message and sets routineCount and lastIndex back to 5 in memory only,
                // without saving.
                if (routineCount >= 6) {
                    Toast.makeText(VisorEjercicio.this, "Solo puede agregar 5 en esta ver.", Toast.LENGTH_SHORT).show();
                    addButton.setEnabled(true);
                    routineCount=5;
                    lastIndex=5;
                } else {
                    // show() inside abrirasrut() returns at once, so the button is enabled again
                    // while the dialog is still open; the slot is filled later, when OK is
                    // pressed.
                    abrirasrut();
                    addButton.setEnabled(true);
                }
                addButton.setEnabled(true);
            }
        });

        quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quit.setEnabled(false);
                // Repeated presses walk down from slot 5 to slot 1; once at slot 1, further
                // presses keep hiding ruti1 and saving without lowering the counters.
                quitar(lastIndex);
                quit.setEnabled(true);
            }
        });

        Drawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
            public void onDrawerOpened() {
                tab.setImageResource(R.drawable.up);
            }
        });

        Drawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
            public void onDrawerClosed() {
                tab.setImageResource(R.drawable.up);
            }
        });
		
		WebView view = new WebView(this); //se crea procedimentalmente el Web View
		view.setVerticalScrollBarEnabled(false);

		LinearLayout ly = findViewById(R.id.ly); //se agrega el Web View en el Layout creado en xml
		ly.addView(view);
		
		//cambiando la tipografia del titulo
		titulo.setTypeface(font);
		
		//obtenemos informacion del bundle (objeto con informacion)
		Bundle bundle = getIntent().getExtras();
		
		//asegurandonos que no viene vacio el objeto
		if (bundle != null) {
			// Extras are read only when the intent carries them; with none, the title keeps its
			// layout text and the WebView stays empty.
			String t = bundle.getString("nombre");
			// descripcion is a string resource id, not text; getInt returns 0 when the key is
			// absent, and getString(0) then throws Resources.NotFoundException.
			int d = bundle.getInt("descripcion");
			
			titulo.setText(t);
			// The resource string is loaded as HTML with the charset given in the MIME type, so it
			// may carry markup.
			view.loadData(getString(d), "text/html; charset=UTF-8", null);
		}

	}

	@Override
	public void onBackPressed() {
		// Nothing is saved on leaving, because every add and remove has already committed its
		// state.
		super.onBackPressed();
		finish();
	}

	public void abrirasrut(){
         final Dialog alertDialog = new Dialog(VisorEjercicio.this);
         alertDialog.setContentView(R.layout.custom_dialog);
         alertDialog.setTitle("Asignar Rutina");
         // Not cancelable, so neither back nor a touch outside closes the dialog; only the OK and
         // cancel buttons do.
         alertDialog.setCancelable(false);

         final EditText serie=alertDialog.findViewById(R.id.eserie);
         final EditText repe1=alertDialog.findViewById(R.id.erepeticion1);
         final EditText repe2=alertDialog.findViewById(R.id.erepeticion2);
         final EditText descanso=alertDialog.findViewById(R.id.edescanso);
         final EditText kilo=alertDialog.findViewById(R.id.ekilo);

         Button dialogButton = alertDialog.findViewById(R.id.dialogButtonOK);
         Typeface font = Typeface.createFromAsset(getAssets(), "letras/dalila.ttf");
         dialogButton.setTypeface(font);
         dialogButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Empty fields are not rejected; they simply become empty pieces of the formatted
                 // line.
                 series=serie.getText().toString().trim();
                 rep1=repe1.getText().toString().trim();
                 rep2=repe2.getText().toString().trim();
                 desc=descanso.getText().toString().trim();
                 weight=kilo.getText().toString().trim();
                 asignar();
                 // The slot is already filled and saved by asignar() when the dialog closes.
                 alertDialog.cancel();
             }
         });
         Button dialogcancel = alertDialog.findViewById(R.id.dialogButtoncancel);
         dialogcancel.setTypeface(font);
         dialogcancel.setVisibility(View.VISIBLE);
         dialogcancel.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Closes without reading the fields, so no slot is filled and the counters stay
                 // as they were.
                 alertDialog.cancel();
             }
         });
         alertDialog.show();
	}

    /**
     * Fills the slot named by routineCount, then advances routineCount and saves. With
     * routineCount 3, slot 3 is filled, lastIndex and textCount become 3, and routineCount becomes 4.
     * With routineCount outside 1..5 no slot changes but the counter still advances and grabar()
     * still saves.
     */
    public void asignar(){
        if (routineCount==1) {
            // Example: series 3, rep1 10, rep2 12, desc 60 and weight 20 give "3 serie(s)   rep:
            // 10 - 12 desc: 60 seg.  kg(lb:) 20", with two spaces before kg because both pieces
            // add one.
            routineText1=series+" serie(s)   rep: "+rep1+" - "+rep2+" desc: "+desc+" seg. "+" kg(lb:) "+weight;
            ruti1.setText(routineText1);
            ruti1.setVisibility(View.VISIBLE);
            lastIndex = 1;
            textCount = 1;
        } else if (routineCount==2) {
            routineText2=series+" serie(s)   rep: "+rep1+" - "+rep2+" desc: "+desc+" seg. "+" kg(lb:) "+weight;
            ruti2.setText(routineText2);
            ruti2.setVisibility(View.VISIBLE);
            lastIndex = 2;
            textCount = 2;
        } else if (routineCount==3) {
            routineText3=series+" serie(s)   rep: "+rep1+" - "+rep2+" desc: "+desc+" seg. "+" kg(lb:) "+weight;
            ruti3.setText(routineText3);
            ruti3.setVisibility(View.VISIBLE);
            lastIndex = 3;
            textCount = 3;
        } else if (routineCount==4) {
            routineText4=series+" serie(s)   rep: "+rep1+" - "+rep2+" desc: "+desc+" seg. "+" kg(lb:) "+weight;
            ruti4.setText(routineText4);
            ruti4.setVisibility(View.VISIBLE);
            lastIndex = 4;
            textCount = 4;
        } else if (routineCount==5) {
            routineText5=series+" serie(s)   rep: "+rep1+" - "+rep2+" desc: "+desc+" seg. "+" kg(lb:) "+weight;
            ruti5.setText(routineText5);
            ruti5.setVisibility(View.VISIBLE);
            lastIndex = 5;
            textCount = 5;
        }
        routineCount++;
        // Saving on every add is what lets recuperar() restore the filled slots after the activity
        // is recreated.
        grabar();
    }

	 /**
	  * Hides the highest filled slot and steps lastIndex and textCount back by one, setting
	  * routineCount to that slot so the next add refills it. Example: lastIndex 4 hides ruti4,
	  * routineCount becomes 4, lastIndex and textCount become 3. Slot 1 is hidden and saved empty, and
	  * the counters stay at 1.
	  */
	 public void quitar(int q){
		 // Only the slot 1 branch clears its text; higher slots keep their routineText, and grab()
		 // stops writing them because textCount drops below them.
		 if (lastIndex==5) {
			 ruti5.setVisibility(View.GONE);
			 routineCount = 5;
			 lastIndex--;
			 textCount--;
		 } else if (lastIndex==4) {
			 ruti4.setVisibility(View.GONE);
			 routineCount = 4;
			 lastIndex--;
			 textCount--;
		 } else if (lastIndex==3) {
			 ruti3.setVisibility(View.GONE);
			 routineCount = 3;
			 lastIndex--;
			 textCount--;
		 } else if (lastIndex==2) {
			 ruti2.setVisibility(View.GONE);
			 routineCount = 2;
			 lastIndex--;
			 textCount--;
		 } else if (lastIndex==1) {
			 ruti1.setVisibility(View.GONE);
			 routineText1 = "";
			 routineCount = 1;
			 textCount = 1;
		 }
		 grabar();
	 }

	public void grabar(){
		// The application object is cast to Myapp to read foto, which suffixes every key, so each
		// foto value keeps its own counters and routines.
		Myapp miApp = (Myapp)getApplicationContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        // The grab flag marks that something was saved; "pq" stores lastIndex and "text" stores
        // textCount beside routineCount under "nr".
        editor.putBoolean("grab"+miApp.foto,true);
        editor.putInt("nr"+miApp.foto,routineCount);
        editor.putInt("pq"+miApp.foto,lastIndex);
        editor.putInt("text"+miApp.foto,textCount);
        // commit() writes synchronously, before grab() opens a second editor for the routine
        // strings.
        editor.commit();
		grab();
	}

	 /**
	  * Writes routine strings 1..textCount and empties the rest, so slots removed by quitar() are
	  * cleared in storage. A textCount outside 1..5 writes nothing.
	  */
	 public void grab(){
         Myapp miApp = (Myapp)getApplicationContext();
	     // getBaseContext() here and getApplicationContext() in grabar() lead to the same default
	     // preferences file of the package.
	     SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

         // Example: with textCount 2, rutina1 and rutina2 receive the two texts and rutina3 to
         // rutina5 receive empty strings.
         if (textCount==1){
             SharedPreferences.Editor editor = prefs.edit();
             editor.putString("rutina1"+miApp.foto, routineText1);
             editor.putString("rutina2"+miApp.foto, "");
             editor.putString("rutina3"+miApp.foto, "");
             editor.putString("rutina4"+miApp.foto, "");
             editor.putString("rutina5"+miApp.foto, "");
             editor.commit();
         } else if (textCount==2){
             SharedPreferences.Editor editor = prefs.edit();
             editor.putString("rutina1"+miApp.foto, routineText1);
             editor.putString("rutina2"+miApp.foto, routineText2);
             editor.putString("rutina3"+miApp.foto, "");
             editor.putString("rutina4"+miApp.foto, "");
             editor.putString("rutina5"+miApp.foto, "");
             editor.commit();
         } else if (textCount==3){
             SharedPreferences.Editor editor = prefs.edit();
             editor.putString("rutina1"+miApp.foto, routineText1);
             editor.putString("rutina2"+miApp.foto, routineText2);
             editor.putString("rutina3"+miApp.foto, routineText3);
             editor.putString("rutina4"+miApp.foto, "");
             editor.putString("rutina5"+miApp.foto, "");
             editor.commit();
         } else if (textCount==4){
             SharedPreferences.Editor editor = prefs.edit();
             editor.putString("rutina1"+miApp.foto, routineText1);
             editor.putString("rutina2"+miApp.foto, routineText2);
             editor.putString("rutina3"+miApp.foto, routineText3);
             editor.putString("rutina4"+miApp.foto, routineText4);
             editor.putString("rutina5"+miApp.foto, "");
             editor.commit();
         } else if (textCount==5){
             SharedPreferences.Editor editor = prefs.edit();
             editor.putString("rutina1"+miApp.foto, routineText1);
             editor.putString("rutina2"+miApp.foto, routineText2);
             editor.putString("rutina3"+miApp.foto, routineText3);
             editor.putString("rutina4"+miApp.foto, routineText4);
             editor.putString("rutina5"+miApp.foto, routineText5);
             editor.commit();
         }
	
	}

    public void recuperar(){
        Myapp miApp = (Myapp)getApplicationContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // Without the flag the counters start at 1, so the first add fills slot 1 and a remove
        // hides ruti1.
        boolean grabado=prefs.getBoolean("grab"+miApp.foto, false);
        if (grabado){
            // "nr" holds routineCount, so the next add fills the next free slot.
            routineCount=prefs.getInt("nr"+miApp.foto, 0);
            // lastIndex and textCount are needed by the remove button and by grab() as soon as the
            // user acts.
            lastIndex=prefs.getInt("pq"+miApp.foto, 0);
            textCount=prefs.getInt("text"+miApp.foto, 0);
            // Runs after the counters are restored, because it decides how many slots to read from
            // routineCount.
            mostrarRutinas();
        }else{
            routineCount=1;
            lastIndex=1;
            textCount=1;
        }
    }

    public void mostrarRutinas(){
        Myapp miApp = (Myapp)getApplicationContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // Repeats the flag check already done by recuperar(), so calling this method alone before
        // anything is saved does nothing.
        boolean grabado=prefs.getBoolean("grab"+miApp.foto, false);
        if (grabado){
            // After an add routineCount is one past the last filled slot, so each branch reads
            // slots 1 to routineCount; three adds save 4, and rutina1 to rutina4 are read with
            // rutina4 empty.
            if (routineCount==1) {
                String rutina1 = prefs.getString("rutina1"+miApp.foto, "");

                // An empty string, which grab() writes for removed or unused slots, leaves its row
                // untouched instead of showing a blank line.
                if (!rutina1.equals("")) {
                    routineText1 = rutina1;
                    ruti1.setText(rutina1);
                    ruti1.setVisibility(View.VISIBLE);
                }

                // Rows above routineCount are hidden explicitly, whatever the layout gives them.
                ruti2.setVisibility(View.GONE);
                ruti3.setVisibility(View.GONE);
                ruti4.setVisibility(View.GONE);
                ruti5.setVisibility(View.GONE);
            } else if (routineCount==2) {
                String rutina1 = prefs.getString("rutina1"+miApp.foto, "");
                String rutina2 = prefs.getString("rutina2"+miApp.foto, "");

                if (!rutina1.equals("")) {
                    routineText1 = rutina1;
                    ruti1.setText(rutina1);
                    ruti1.setVisibility(View.VISIBLE);
                }

                if (!rutina2.equals("")) {
                    routineText2 = rutina2;
                    ruti2.setText(rutina2);
                    ruti2.setVisibility(View.VISIBLE);
                }

                ruti3.setVisibility(View.GONE);
                ruti4.setVisibility(View.GONE);
                ruti5.setVisibility(View.GONE);
            } else if (routineCount==3) {
                String rutina1 = prefs.getString("rutina1"+miApp.foto, "");
                String rutina2 = prefs.getString("rutina2"+miApp.foto, "");
                String rutina3 = prefs.getString("rutina3"+miApp.foto, "");

                if (!rutina1.equals("")) {
                    routineText1 = rutina1;
                    ruti1.setText(rutina1);
                    ruti1.setVisibility(View.VISIBLE);
                }

                if (!rutina2.equals("")) {
                    routineText2 = rutina2;
                    ruti2.setText(rutina2);
                    ruti2.setVisibility(View.VISIBLE);
                }

                if (!rutina3.equals("")) {
                    routineText3 = rutina3;
                    ruti3.setText(rutina3);
                    ruti3.setVisibility(View.VISIBLE);
                }

                ruti4.setVisibility(View.GONE);
                ruti5.setVisibility(View.GONE);
            } else if (routineCount==4) {
                String rutina1 = prefs.getString("rutina1"+miApp.foto, "");
                String rutina2 = prefs.getString("rutina2"+miApp.foto, "");
                String rutina3 = prefs.getString("rutina3"+miApp.foto, "");
                String rutina4 = prefs.getString("rutina4"+miApp.foto, "");

                if (!rutina1.equals("")) {
                    routineText1 = rutina1;
                    ruti1.setText(rutina1);
                    ruti1.setVisibility(View.VISIBLE);
                }

                if (!rutina2.equals("")) {
                    routineText2 = rutina2;
                    ruti2.setText(rutina2);
                    ruti2.setVisibility(View.VISIBLE);
                }

                if (!rutina3.equals("")) {
                    routineText3 = rutina3;
                    ruti3.setText(rutina3);
                    ruti3.setVisibility(View.VISIBLE);
                }

                if (!rutina4.equals("")) {
                    routineText4 = rutina4;
                    ruti4.setText(rutina4);
                    ruti4.setVisibility(View.VISIBLE);
                }

                ruti5.setVisibility(View.GONE);
            } else if (routineCount>=5) {
                String rutina1 = prefs.getString("rutina1"+miApp.foto, "");
                String rutina2 = prefs.getString("rutina2"+miApp.foto, "");
                String rutina3 = prefs.getString("rutina3"+miApp.foto, "");
                String rutina4 = prefs.getString("rutina4"+miApp.foto, "");
                String rutina5 = prefs.getString("rutina5"+miApp.foto, "");

                if (!rutina1.equals("")) {
                    routineText1 = rutina1;
                    ruti1.setText(rutina1);
                    ruti1.setVisibility(View.VISIBLE);
                }

                if (!rutina2.equals("")) {
                    routineText2 = rutina2;
                    ruti2.setText(rutina2);
                    ruti2.setVisibility(View.VISIBLE);
                }

                if (!rutina3.equals("")) {
                    routineText3 = rutina3;
                    ruti3.setText(rutina3);
                    ruti3.setVisibility(View.VISIBLE);
                }

                if (!rutina4.equals("")) {
                    routineText4 = rutina4;
                    ruti4.setText(rutina4);
                    ruti4.setVisibility(View.VISIBLE);
                }

                if (!rutina5.equals("")) {
                    routineText5 = rutina5;
                    ruti5.setText(rutina5);
                    ruti5.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
