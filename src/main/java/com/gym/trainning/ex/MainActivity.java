/*
 * Shows a menu of seven buttons. Each button opens ListaActivity with one fixed muscle-group name
 * in the "ejercicio" extra, then closes this screen. All buttons share one typeface loaded from
 * the app's assets. Every click handler repeats the same steps: disable its button, build the
 * intent, start the list screen, finish this activity, then re-enable the button.
 */
package com.gym.trainning.ex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class MainActivity extends Activity {
	/**
	 * Assigned in onCreate after setContentView, and read by the click handlers that onCreate
	 * registers.
	 */
	Button bt1, bt2, bt3, bt4, bt5, bt6, bt7;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// findViewById finds these ids only after the layout above is set; called earlier, it
		// returns null and the setTypeface calls below would throw.
		bt1 = findViewById(R.id.b1);
		bt2 = findViewById(R.id.b2);
		bt3 = findViewById(R.id.b3);
		bt4 = findViewById(R.id.b4);
		bt5 = findViewById(R.id.b5);
		bt6 = findViewById(R.id.b6);
		bt7 = findViewById(R.id.b7);

		// tipo de letra para iconos encima de los botones
		Typeface font = Typeface.createFromAsset(getAssets(), "letras/dalila.ttf");
		// All seven buttons share one Typeface instance, so the font asset is read once per
		// onCreate.
		bt1.setTypeface(font);
		bt2.setTypeface(font);
		bt3.setTypeface(font);
		bt4.setTypeface(font);
		bt5.setTypeface(font);
		bt6.setTypeface(font);
		bt7.setTypeface(font);

		// click en botones llama a listactivity y le pasa por parametro lo que
		// se quiere mostrar
		bt1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bt1.setEnabled(false);
				// ListaActivity reads the "ejercicio" key, and the value, here "Antebrazos",
				// selects which exercises it shows.
				final Intent i = new Intent(MainActivity.this, ListaActivity.class);
				i.putExtra("ejercicio", "Antebrazos");
				startActivity(i);// lanzamos
				// finish closes this menu instance after the list screen starts, so going back
				// from the list does not return to it.
				finish();
				bt1.setEnabled(true);
			}
		});
		bt2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bt2.setEnabled(false);

				final Intent i = new Intent(MainActivity.this, ListaActivity.class);
				i.putExtra("ejercicio", "Biceps");
				startActivity(i);// lanzamos
				finish();
				bt2.setEnabled(true);

			}
		});
		bt3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bt3.setEnabled(false);

				final Intent i = new Intent(MainActivity.this, ListaActivity.class);
				i.putExtra("ejercicio", "Triceps");
				startActivity(i);// lanzamos
				finish();
				bt3.setEnabled(true);

			}
		});
		bt4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bt4.setEnabled(false);
				final Intent i = new Intent(MainActivity.this, ListaActivity.class);
				i.putExtra("ejercicio", "Hombros");
				startActivity(i);// lanzamos
				finish();
				bt4.setEnabled(true);

			}
		});
		bt5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bt5.setEnabled(false);
				final Intent i = new Intent(MainActivity.this, ListaActivity.class);
				i.putExtra("ejercicio", "Abdomen");
				startActivity(i);// lanzamos
				finish();
				bt5.setEnabled(true);

			}
		});
		bt6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bt6.setEnabled(false);

				final Intent i = new Intent(MainActivity.this, ListaActivity.class);
				i.putExtra("ejercicio", "Espalda");
				startActivity(i);// lanzamos
				finish();
				bt6.setEnabled(true);


			}
		});
		bt7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bt7.setEnabled(false);

				final Intent i = new Intent(MainActivity.this, ListaActivity.class);
				// Same steps as the other handlers, with only the button and the "Piernas" value
				// changed.
				i.putExtra("ejercicio", "Piernas");
				startActivity(i);// lanzamos
				finish();
				bt7.setEnabled(true);

			}
		});
	}

	@Override
	public void onBackPressed() {
		// Defers to the default back handling, which closes this activity.
		super.onBackPressed();
	}
}
