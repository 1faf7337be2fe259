/*
 * Checks that each of the seven menu buttons is labelled with its group name. Clicking a button
 * must start the list screen with that name in the "ejercicio" extra and finish the menu.
 */
package com.gym.trainning.ex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void eachButtonOpensTheListOfItsGroupAndClosesTheMenu() {
		int[] buttons = {R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5, R.id.b6, R.id.b7};
		// groups[b] belongs to buttons[b] by index, so both arrays must keep the same order and
		// length.
		String[] groups = {"Antebrazos", "Biceps", "Triceps", "Hombros", "Abdomen", "Espalda", "Piernas"};
		for (int b = 0; b < buttons.length; b++) {
			// A new menu is built for each button because a click finishes the activity it was
			// made on.
			MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
			Button button = menu.findViewById(buttons[b]);
			assertEquals(groups[b], button.getText().toString());
			button.performClick();
			Intent next = shadowOf(menu).getNextStartedActivity();
			assertEquals(ListaActivity.class.getName(), next.getComponent().getClassName());
			assertEquals(groups[b], next.getStringExtra("ejercicio"));
			assertTrue(menu.isFinishing());
		}
	}
}
