/*
 * Checks under Robolectric how the exercise list screen behaves for a group name passed in the
 * "ejercicio" extra. It covers the title and rows the screen shows, the empty case, back
 * navigation, and what a row tap hands to the viewer. Each test builds a fresh activity through
 * lista(), which runs the full lifecycle, and reads the ListView through list(). The last-but-one
 * test walks all eight groups to check that each row's description string and ".gif" asset exist
 * and are not shared with any other row.
 */
package com.gym.trainning.ex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gym.excersice.Ejercicio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ListaActivityTest {
	/**
	 * setup() drives create, start and resume, so the adapter is already set when the activity is
	 * returned. A null group leaves the extra off entirely, which is a different case from an
	 * unknown name.
	 */
	private static ListaActivity lista(String group) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListaActivity.class);
		if (group != null) {
			intent.putExtra("ejercicio", group);
		}
		return Robolectric.buildActivity(ListaActivity.class, intent).setup().get();
	}

	private static ListView list(ListaActivity lista) {
		return lista.findViewById(R.id.listView);
	}

	@Test
	public void theListOfAGroupShowsItsExercises() {
		ListaActivity lista = lista("Pecho");
		assertEquals("Pecho", ((TextView) lista.findViewById(R.id.tti)).getText().toString());
		ListView list = list(lista);
		assertEquals(8, list.getAdapter().getCount());
		// Row 7 is the eighth and last row of the group. A null convertView makes the adapter
		// build a fresh row, so the check does not depend on rows already laid out.
		android.view.View row = list.getAdapter().getView(7, null, list);
		assertEquals("Press de banca con mancuernas", ((TextView) row.findViewById(R.id.tc)).getText().toString());
		assertNotNull(((ImageView) row.findViewById(R.id.ic)).getDrawable());
	}

	@Test
	public void noExtraOrAnUnknownGroupGivesAnEmptyList() {
		// A missing extra and a name that is not a group both leave the ListView with no adapter
		// at all, not with an empty one.
		assertNull(list(lista(null)).getAdapter());
		assertNull(list(lista("Cuello")).getAdapter());
	}

	@Test
	public void backOpensTheMenu() {
		ListaActivity lista = lista("Biceps");
		lista.onBackPressed();
		assertEquals(MainActivity.class.getName(),
				shadowOf(lista).getNextStartedActivity().getComponent().getClassName());
		assertTrue(lista.isFinishing());
	}

	@Test
	public void aRowTapOpensTheViewerOnThatExercise() {
		ListaActivity lista = lista("Triceps");
		ListView list = list(lista);
		// Position 1 and id 1 stand for a tap on the second row. The picture name is read from the
		// Myapp application object, while the name and description travel as intent extras.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals("tricep2", ((Myapp) lista.getApplication()).foto);
		Intent viewer = shadowOf(lista).getNextStartedActivity();
		assertEquals(VisorEjercicio.class.getName(), viewer.getComponent().getClassName());
		assertEquals("Extensiones con apoyo", viewer.getStringExtra("nombre"));
		assertEquals(R.string.dtricep2, viewer.getIntExtra("descripcion", 0));
	}

	@Test
	public void everyExerciseHasItsOwnDescriptionAndAnimation() throws Exception {
		String[] groups = {"Antebrazos", "Biceps", "Triceps", "Hombros", "Abdomen", "Pecho", "Espalda", "Piernas"};
		Set<Integer> descriptions = new HashSet<>();
		Set<String> fotos = new HashSet<>();
		int count = 0;
		for (String group : groups) {
			ListaActivity lista = lista(group);
			ListAdapter adapter = list(lista).getAdapter();
			// count advances with each row, so after all groups it is the total number of rows.
			// Comparing it with the sizes of the two sets then shows that no description id or
			// picture name repeats anywhere.
			for (int row = 0; row < adapter.getCount(); row++, count++) {
				Ejercicio e = (Ejercicio) adapter.getItem(row);
				descriptions.add(e.descripcion);
				fotos.add(e.foto);
				assertTrue(lista.getString(e.descripcion).length() > 0);
				// open throws IOException when the asset is missing, which fails the test. The
				// stream is closed at once because only the asset's existence is checked.
				lista.getAssets().open(e.foto + ".gif").close();
			}
		}
		// 57 is the total number of rows over the eight groups.
		assertEquals(57, count);
		assertEquals(count, descriptions.size());
		assertEquals(count, fotos.size());
	}

	@Test
	public void imagenesGivesNullForAMissingPicture() {
		ListaActivity lista = lista("Biceps");
		// "nada" names no asset, so both loaders are expected to return null rather than throw.
		// liberarMemoria is then called to show it runs after such misses.
		assertNull(lista.imagenes.getAssetImage(lista, "nada"));
		assertNull(lista.imagenes.getAssetImagebitmap(lista, "nada"));
		lista.liberarMemoria();
	}
}
