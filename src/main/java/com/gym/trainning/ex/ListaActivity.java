/*
 * Shows the exercises of one muscle group as a list and opens the chosen exercise. onCreate reads
 * the group name from the "ejercicio" extra and calls the matching fill method, which builds a
 * fresh list of Ejercicio entries and installs an adapter over it. The adapter draws each row with
 * the name, a custom font and a fixed play icon. Tapping a row writes the exercise's image name
 * into the shared application object and starts VisorEjercicio with its name and description id.
 * Pressing back opens MainActivity rather than only leaving this screen.
 */
package com.gym.trainning.ex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gym.excersice.Ejercicio;

import java.util.ArrayList;

public class ListaActivity extends Activity {
	ListView listView;
	ViewGroup contenedor;
	TextView titulo;
	Imagenes imagenes;
	/**
	 * Holds the rows of the current group in display order. The adapter is built over this same
	 * list, so a click position is an index into it. It stays null when no group was matched.
	 */
	private ArrayList<Ejercicio> listacontact;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.lista);
		imagenes = new Imagenes();
		// These views must be looked up before the fill methods run, since each fill method sets
		// the adapter on listView.
		contenedor = findViewById(R.id.conte);
		titulo = findViewById(R.id.tti);
		listView = findViewById(R.id.listView);
		String nombre;
		// The same asset font is used for the title and for every row.
		Typeface font = Typeface.createFromAsset(getAssets(),
				"letras/dalila.ttf");
		titulo.setTypeface(font);
		Bundle extras = getIntent().getExtras();

		// With no extras, or with a name that matches none of the eight groups, no adapter is set
		// and the list stays empty.
		if (extras != null) {
			nombre = extras.getString("ejercicio");
			titulo.setText(nombre);
			// Names are compared exactly and are case sensitive.
			if (nombre.equals("Antebrazos"))
				llenarantebrasos();
			if (nombre.equals("Biceps"))
				llenarbiceps();
			if (nombre.equals("Triceps"))
				llenartriceps();
			if (nombre.equals("Hombros"))
				llenarhombro();
			if (nombre.equals("Abdomen"))
				llenarabdomen();
			if (nombre.equals("Espalda"))
				llenarespalda();
			if (nombre.equals("Piernas"))
				llenarpiernas();
			if (nombre.equals("Pecho"))
				llenarpecho();

		}

		// Clicks can only come from rows the adapter built from listacontact, so position is a
		// valid index into it.
		listView.setClickable(true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Myapp miApp = (Myapp) getApplication();
				// The image name goes through the application object rather than the intent, so it
				// has to be set before startActivity. GIFView reads this field when it is
				// constructed. For example, the third row of Biceps is position 2, its foto is
				// "bicep3", and GIFView then opens "bicep3.gif".
				miApp.foto = listacontact.get(position).foto;
				Intent i = new Intent(ListaActivity.this, VisorEjercicio.class);
				i.putExtra("nombre", listacontact.get(position).nombre);
				// Passes the string resource id, not the text, so the receiving screen has to
				// resolve it.
				i.putExtra("descripcion", listacontact.get(position).descripcion);
				startActivity(i);

			}
		});
	}

	/**
	 * Every fill method follows the same pattern. A new list replaces any earlier one, entries are
	 * added in the order written, which is the order shown, and a new adapter is set. foto is the
	 * asset base name and descripcion the string resource id. This group has four entries, "ante1"
	 * to "ante4".
	 */
	public void llenarantebrasos() {
		listacontact = new ArrayList<Ejercicio>();
		Ejercicio c1 = new Ejercicio();
		c1.nombre = "Curl de antebrazo en supinación";
		c1.foto = "ante1";
		c1.descripcion = R.string.dante1;
		Ejercicio c2 = new Ejercicio();
		c2.nombre = "Curl de antebrazo en pronación";
		c2.foto = "ante2";
		c2.descripcion = R.string.dante2;
		Ejercicio c3 = new Ejercicio();
		c3.nombre = "Curl invertido para antebrazo";
		c3.foto = "ante3";
		c3.descripcion = R.string.dante3;
		Ejercicio c4 = new Ejercicio();
		c4.nombre = "Flexión-extensión lateral";
		c4.foto = "ante4";
		c4.descripcion = R.string.dante4;
		listacontact.add(c1);
		listacontact.add(c2);
		listacontact.add(c3);
		listacontact.add(c4);
		listView.setAdapter(new UserItemAdapter(getApplicationContext(),
				android.R.layout.simple_list_item_1, listacontact));

	}

	/**
	 * Five entries; the third row, "Curl en martillo", has image "bicep3" and description dbicep3.
	 */
	public void llenarbiceps() {
		listacontact = new ArrayList<Ejercicio>();
		Ejercicio c1 = new Ejercicio();
		c1.nombre = "Predicador con barra";
		c1.foto = "bicep1";
		c1.descripcion = R.string.dbicep1;
		Ejercicio c2 = new Ejercicio();
		c2.nombre = "Curl concentración con mancuerna";
		c2.foto = "bicep2";
		c2.descripcion = R.string.dbicep2;
		Ejercicio c3 = new Ejercicio();
		c3.nombre = "Curl en martillo";
		c3.foto = "bicep3";
		c3.descripcion = R.string.dbicep3;

		Ejercicio c4 = new Ejercicio();
		c4.nombre = "Curl con barra";
		c4.foto = "bicep4";
		c4.descripcion = R.string.dbicep4;

		Ejercicio c5 = new Ejercicio();
		c5.nombre = "Predicador con mancuerna";
		c5.foto = "bicep5";
		c5.descripcion = R.string.dbicep5;
		listacontact.add(c1);
		listacontact.add(c2);
		listacontact.add(c3);
		listacontact.add(c4);
		listacontact.add(c5);
		listView.setAdapter(new UserItemAdapter(getApplicationContext(),
				android.R.layout.simple_list_item_1, listacontact));
	}

	/**
	 * Nine entries, images "tricep1" to "tricep9"; row index n maps to image "tricep" plus n+1.
	 */
	public void llenartriceps() {
		listacontact = new ArrayList<Ejercicio>();
		Ejercicio c1 = new Ejercicio();
		c1.nombre = "Press de banca con agarre cerrado";
		c1.foto = "tricep1";
		c1.descripcion = R.string.dtricep1;
		Ejercicio c2 = new Ejercicio();
		c2.nombre = "Extensiones con apoyo";
		c2.foto = "tricep2";
		c2.descripcion = R.string.dtricep2;
		Ejercicio c3 = new Ejercicio();
		c3.nombre = "Crossface";
		c3.foto = "tricep3";
		c3.descripcion = R.string.dtricep3;

		Ejercicio c4 = new Ejercicio();
		c4.nombre = "Patadas traseras";
		c4.foto = "tricep4";
		c4.descripcion = R.string.dtricep4;

		Ejercicio c5 = new Ejercicio();
		c5.nombre = "Jalones en Polea";
		c5.foto = "tricep5";
		c5.descripcion = R.string.dtricep5;

		Ejercicio c6 = new Ejercicio();
		c6.nombre = "Jalon en polea invertido";
		c6.foto = "tricep6";
		c6.descripcion = R.string.dtricep6;

		Ejercicio c7 = new Ejercicio();
		c7.nombre = "Extensiones encima de la cabeza";
		c7.foto = "tricep7";
		c7.descripcion = R.string.dtricep7;

		Ejercicio c8 = new Ejercicio();
		c8.nombre = "Press francés";
		c8.foto = "tricep8";
		c8.descripcion = R.string.dtricep8;

		Ejercicio c9 = new Ejercicio();
		c9.nombre = "Fondos entre bancos";
		c9.foto = "tricep9";
		c9.descripcion = R.string.dtricep9;
		listacontact.add(c1);
		listacontact.add(c2);
		listacontact.add(c3);
		listacontact.add(c4);
		listacontact.add(c5);
		listacontact.add(c6);
		listacontact.add(c7);
		listacontact.add(c8);
		listacontact.add(c9);
		listView.setAdapter(new UserItemAdapter(getApplicationContext(),
				android.R.layout.simple_list_item_1, listacontact));
	}

	/**
	 * Seven entries for Hombros, images "hombro1" to "hombro7".
	 */
	public void llenarhombro() {
		listacontact = new ArrayList<Ejercicio>();
		Ejercicio c1 = new Ejercicio();
		c1.nombre = "Press Sentado Anterior";
		c1.foto = "hombro1";
		c1.descripcion = R.string.dhombro1;
		Ejercicio c2 = new Ejercicio();
		c2.nombre = "Press Sentado Posterior";
		c2.foto = "hombro2";
		c2.descripcion = R.string.dhombro2;
		Ejercicio c3 = new Ejercicio();
		c3.nombre = "Press sentado con mancuernas";
		c3.foto = "hombro3";
		c3.descripcion = R.string.dhombro3;

		Ejercicio c4 = new Ejercicio();
		c4.nombre = "Ascenso lateral";
		c4.foto = "hombro4";
		c4.descripcion = R.string.dhombro4;

		Ejercicio c5 = new Ejercicio();
		c5.nombre = "Elevación frontal de pie";
		c5.foto = "hombro5";
		c5.descripcion = R.string.dhombro5;

		Ejercicio c6 = new Ejercicio();
		c6.nombre = "Elevación frontal con inclinación";
		c6.foto = "hombro6";
		c6.descripcion = R.string.dhombro6;

		Ejercicio c7 = new Ejercicio();
		c7.nombre = "Ovalo con mancuernas";
		c7.foto = "hombro7";
		c7.descripcion = R.string.dhombro7;

		listacontact.add(c1);
		listacontact.add(c2);
		listacontact.add(c3);
		listacontact.add(c4);
		listacontact.add(c5);
		listacontact.add(c6);
		listacontact.add(c7);
		listView.setAdapter(new UserItemAdapter(getApplicationContext(),
				android.R.layout.simple_list_item_1, listacontact));
	}

	/**
	 * Nine entries for Abdomen. The image names use "abdomen" while the description ids use
	 * "dabdominal", so the two prefixes differ.
	 */
	public void llenarabdomen() {
		listacontact = new ArrayList<Ejercicio>();
		Ejercicio c1 = new Ejercicio();
		c1.nombre = "Curl abdominal";
		c1.foto = "abdomen1";
		c1.descripcion = R.string.dabdominal1;
		Ejercicio c2 = new Ejercicio();
		c2.nombre = "Curl abdominal declinado";
		c2.foto = "abdomen2";
		c2.descripcion = R.string.dabdominal2;
		Ejercicio c3 = new Ejercicio();
		c3.nombre = "Flexión de piernas en banca";
		c3.foto = "abdomen3";
		c3.descripcion = R.string.dabdominal3;

		Ejercicio c4 = new Ejercicio();
		c4.nombre = "Elevación de piernas";
		c4.foto = "abdomen4";
		c4.descripcion = R.string.dabdominal4;

		Ejercicio c5 = new Ejercicio();
		c5.nombre = "Laterales con mancuernas";
		c5.foto = "abdomen5";
		c5.descripcion = R.string.dabdominal5;

		Ejercicio c6 = new Ejercicio();
		c6.nombre = "Extensión de piernas acostado";
		c6.foto = "abdomen6";
		c6.descripcion = R.string.dabdominal6;

		Ejercicio c7 = new Ejercicio();
		// The leading space in this name is kept; it is shown in the row and passed in the
		// "nombre" extra unchanged.
		c7.nombre = " Curl lateral declinado";
		c7.foto = "abdomen7";
		c7.descripcion = R.string.dabdominal7;

		Ejercicio c8 = new Ejercicio();
		c8.nombre = "Rotaciones laterales";
		c8.foto = "abdomen8";
		c8.descripcion = R.string.dabdominal8;

		Ejercicio c9 = new Ejercicio();
		c9.nombre = "Manos-pies Acostado";
		c9.foto = "abdomen9";
		c9.descripcion = R.string.dabdominal9;

		listacontact.add(c1);
		listacontact.add(c2);
		listacontact.add(c3);
		listacontact.add(c4);
		listacontact.add(c5);
		listacontact.add(c6);
		listacontact.add(c7);
		listacontact.add(c8);
		listacontact.add(c9);
		listView.setAdapter(new UserItemAdapter(getApplicationContext(),
				android.R.layout.simple_list_item_1, listacontact));
	}

	/**
	 * Eight entries for Pecho, images "pecho1" to "pecho8".
	 */
	public void llenarpecho() {
		listacontact = new ArrayList<Ejercicio>();
		Ejercicio c1 = new Ejercicio();
		c1.nombre = " Press de banca";
		c1.foto = "pecho1";
		c1.descripcion = R.string.dpecho1;
		Ejercicio c2 = new Ejercicio();
		c2.nombre = "Press en banca inclinada";
		c2.foto = "pecho2";
		c2.descripcion = R.string.dpecho2;
		Ejercicio c3 = new Ejercicio();
		c3.nombre = "Press en banca declinado";
		c3.foto = "pecho3";
		c3.descripcion = R.string.dpecho3;

		Ejercicio c4 = new Ejercicio();
		c4.nombre = "Aperturas planas";
		c4.foto = "pecho4";
		c4.descripcion = R.string.dpecho4;

		Ejercicio c5 = new Ejercicio();
		c5.nombre = "Pectoral contractor";
		c5.foto = "pecho5";
		c5.descripcion = R.string.dpecho5;

		Ejercicio c6 = new Ejercicio();
		c6.nombre = "Fondos militares ó Lagartijas";
		c6.foto = "pecho6";
		c6.descripcion = R.string.dpecho6;

		Ejercicio c7 = new Ejercicio();
		c7.nombre = "Pullover";
		c7.foto = "pecho7";
		c7.descripcion = R.string.dpecho7;

		Ejercicio c8 = new Ejercicio();
		c8.nombre = "Press de banca con mancuernas";
		c8.foto = "pecho8";
		c8.descripcion = R.string.dpecho8;

		listacontact.add(c1);
		listacontact.add(c2);
		listacontact.add(c3);
		listacontact.add(c4);
		listacontact.add(c5);
		listacontact.add(c6);
		listacontact.add(c7);
		listacontact.add(c8);
		listView.setAdapter(new UserItemAdapter(getApplicationContext(),
				android.R.layout.simple_list_item_1, listacontact));
	}

	/**
	 * Five entries for Espalda, images "espalda1" to "espalda5".
	 */
	public void llenarespalda() {
		listacontact = new ArrayList<Ejercicio>();
		Ejercicio c1 = new Ejercicio();
		c1.nombre = " Polea tras-nuca";
		c1.foto = "espalda1";
		c1.descripcion = R.string.despalda1;
		Ejercicio c2 = new Ejercicio();
		c2.nombre = "Polea al pecho";
		c2.foto = "espalda2";
		c2.descripcion = R.string.despalda2;
		Ejercicio c3 = new Ejercicio();
		c3.nombre = "Remo inclinado con barra";
		c3.foto = "espalda3";
		c3.descripcion = R.string.despalda3;

		Ejercicio c4 = new Ejercicio();
		c4.nombre = " Barra al mentón";
		c4.foto = "espalda4";
		c4.descripcion = R.string.despalda4;

		Ejercicio c5 = new Ejercicio();
		c5.nombre = "Dominadas";
		c5.foto = "espalda5";
		c5.descripcion = R.string.despalda5;

		listacontact.add(c1);
		listacontact.add(c2);
		listacontact.add(c3);
		listacontact.add(c4);
		listacontact.add(c5);
		listView.setAdapter(new UserItemAdapter(getApplicationContext(),
				android.R.layout.simple_list_item_1, listacontact));
	}

	/**
	 * Ten entries for Piernas. The image names use "piernas" and the description ids "dpierna",
	 * and the tenth image is "piernas10".
	 */
	public void llenarpiernas() {
		listacontact = new ArrayList<Ejercicio>();
		Ejercicio c1 = new Ejercicio();
		c1.nombre = "Sentadillas completas";
		c1.foto = "piernas1";
		c1.descripcion = R.string.dpierna1;
		Ejercicio c2 = new Ejercicio();
		c2.nombre = " Media Sentadilla";
		c2.foto = "piernas2";
		c2.descripcion = R.string.dpierna2;
		Ejercicio c3 = new Ejercicio();
		c3.nombre = "Carro romano";
		c3.foto = "piernas3";
		c3.descripcion = R.string.dpierna3;

		Ejercicio c4 = new Ejercicio();
		c4.nombre = "Extensión de piernas";
		c4.foto = "piernas4";
		c4.descripcion = R.string.dpierna4;

		Ejercicio c5 = new Ejercicio();
		c5.nombre = " Curl femoral";
		c5.foto = "piernas5";
		c5.descripcion = R.string.dpierna5;

		Ejercicio c6 = new Ejercicio();
		c6.nombre = " Zancadas con barra";
		c6.foto = "piernas6";
		c6.descripcion = R.string.dpierna6;

		Ejercicio c7 = new Ejercicio();
		c7.nombre = "Peso muerto";
		c7.foto = "piernas7";
		c7.descripcion = R.string.dpierna7;

		Ejercicio c8 = new Ejercicio();
		c8.nombre = "Elevación de talón con barra en hombros";
		c8.foto = "piernas8";
		c8.descripcion = R.string.dpierna8;

		Ejercicio c9 = new Ejercicio();
		// This name has spaces at both ends, which are kept in the displayed text.
		c9.nombre = " Elevación de talón con barra en muslos ";
		c9.foto = "piernas9";
		c9.descripcion = R.string.dpierna9;

		Ejercicio c10 = new Ejercicio();
		c10.nombre = "Elevación de talón con mancuerna";
		c10.foto = "piernas10";
		c10.descripcion = R.string.dpierna10;
		listacontact.add(c1);
		listacontact.add(c2);
		listacontact.add(c3);
		listacontact.add(c4);
		listacontact.add(c5);
		listacontact.add(c6);
		listacontact.add(c7);
		listacontact.add(c8);
		listacontact.add(c9);
		listacontact.add(c10);
		listView.setAdapter(new UserItemAdapter(getApplicationContext(),
				android.R.layout.simple_list_item_1, listacontact));
	}

	/**
	 * Row adapter over the same list the activity holds. It is built with the application context,
	 * which it also uses to inflate rows.
	 */
	public class UserItemAdapter extends ArrayAdapter<Ejercicio> {

		private ArrayList<Ejercicio> listcontact;

		public UserItemAdapter(Context context, int textViewResourceId,
				ArrayList<Ejercicio> contact) {
			super(context, textViewResourceId, contact);
			this.listcontact = contact;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row view is reused as it is, with only its text and icon reset; a new one
			// is inflated from lista_con only when none is given.
			View v = convertView;
			Ejercicio user = listcontact.get(position);

			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Inflating with a null parent means the root layout parameters from lista_con are
				// not applied against the ListView.
				v = vi.inflate(R.layout.lista_con, null);
			}

			if (user != null) {
				TextView tnombre = v.findViewById(R.id.tc);
				ImageView tima = v.findViewById(R.id.ic);
				// The font is loaded from assets again for every row drawn.
				Typeface font = Typeface.createFromAsset(getAssets(),
						"letras/dalila.ttf");
				tnombre.setTypeface(font);
				if (tnombre != null) {
					tnombre.setText(user.nombre);
				}
				if (tima != null) {
					// Every row shows the same play icon whatever the exercise.
					tima.setImageDrawable(getResources().getDrawable(
							R.drawable.play));

				}

			}

			return v;
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Asks for garbage collection after the activity is torn down; the runtime is free to
		// ignore the request.
		System.gc();

	}

	/**
	 * Recycles every bitmap tracked by imagenes; Imagenes.recycleBitmaps needs a load to have
	 * happened first.
	 */
	public void liberarMemoria() {
		imagenes.recycleBitmaps();
	}

	/**
	 * Walks the view tree depth first. It detaches the callback of each background drawable and
	 * recurses into each child. A group's children are removed only after all of them were
	 * visited, so the child count stays stable while the loop runs.
	 */
	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super.onBackPressed finishes this activity by default; the explicit intent then starts
		// MainActivity as a new screen, and finish() is called again.
		Intent i = new Intent(ListaActivity.this, MainActivity.class);
		startActivity(i);
		finish();

	}

}
