/*
 * Checks the exercise viewer: its title, its description page, its GIF animation, and the up to
 * five workout lines the user adds through a dialog and removes with a button. open() reaches the
 * viewer the way the app does, building the group's list, tapping a row and starting the intent
 * the tap recorded. This way the picture name that the tap stores on the application is in place.
 * Lines are read back by opening the same exercise again, which shows they are stored per exercise
 * and outlive the activity. line() gives null for a hidden line.
 */
package com.gym.trainning.ex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VisorEjercicioTest {
	/**
	 * These are the five workout-line TextViews in order. line(visor, n) reads LINES[n - 1], so n
	 * runs from 1 to 5.
	 */
	private static final int[] LINES = {R.id.trut1, R.id.trut2, R.id.trut3, R.id.trut4, R.id.trut5};

	/** Opens the viewer as the app does: the group's list, then a tap on the row. */
	private static VisorEjercicio open(String group, int row) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListaActivity.class)
				.putExtra("ejercicio", group);
		ListaActivity lista = Robolectric.buildActivity(ListaActivity.class, intent).setup().get();
		ListView list = lista.findViewById(R.id.listView);
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		// The recorded intent is used unchanged, so the viewer gets exactly the extras the list
		// put in.
		Intent viewer = shadowOf(lista).getNextStartedActivity();
		return Robolectric.buildActivity(VisorEjercicio.class, viewer).setup().get();
	}

	private static Dialog tapAdd(VisorEjercicio visor) {
		visor.findViewById(R.id.bas).performClick();
		// getLatestDialog returns the most recently created dialog. If a tap opens none, it still
		// returns the earlier one, which the five-line test checks with assertSame.
		return ShadowDialog.getLatestDialog();
	}

	private static void addLine(VisorEjercicio visor, String series) {
		// Every field gets a fixed value except the series count, so expected() can rebuild the
		// line text from that count alone.
		Dialog dialog = tapAdd(visor);
		((EditText) dialog.findViewById(R.id.eserie)).setText(series);
		((EditText) dialog.findViewById(R.id.erepeticion1)).setText("8");
		((EditText) dialog.findViewById(R.id.erepeticion2)).setText("12");
		((EditText) dialog.findViewById(R.id.edescanso)).setText("60");
		((EditText) dialog.findViewById(R.id.ekilo)).setText("20");
		dialog.findViewById(R.id.dialogButtonOK).performClick();
	}

	private static String line(VisorEjercicio visor, int n) {
		TextView t = visor.findViewById(LINES[n - 1]);
		// Only a visible line is read, so null stands for a slot that was removed or never filled.
		return t.getVisibility() == View.VISIBLE ? t.getText().toString() : null;
	}

	private static String expected(String series) {
		// For example, expected("3") gives "3 serie(s)   rep: 8 - 12 desc: 60 seg.  kg(lb:) 20",
		// built from addLine's values 8, 12, 60 and 20. The spacing must match exactly.
		return series + " serie(s)   rep: 8 - 12 desc: 60 seg.  kg(lb:) 20";
	}

	/**
	 * A depth-first search that checks the view itself first, then its children in index order. It
	 * returns the first match, or null if there is none. It is used for views looked up by type
	 * rather than by id.
	 */
	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void theViewerShowsTitleDescriptionAndAnimation() throws Exception {
		// Row 4 of Espalda is the group's fifth exercise, whose description is despalda5.
		VisorEjercicio visor = open("Espalda", 4);
		assertEquals("Dominadas", ((TextView) visor.findViewById(R.id.ttitulo)).getText().toString());
		WebView web = find(visor.findViewById(R.id.ly), WebView.class);
		// The description reaches the WebView as loaded data, so the shadow's last load is
		// compared with the resource string.
		assertEquals(visor.getString(R.string.despalda5), shadowOf(web).getLastLoadData().data);

		// The placeholder animation moves its shape from the left half (0 to 500 ms) to the right.
		GIFView gif = find(visor.getWindow().getDecorView(), GIFView.class);
		Bitmap first = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
		gif.draw(new Canvas(first));
		// Idling the main looper for 600 ms moves Robolectric's clock past the 500 ms switch, so
		// the next draw should show the shape in the right half.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		Bitmap later = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
		gif.draw(new Canvas(later));
		// (50, 75) lies in the left half and (150, 75) in the right. The later frame must differ
		// on the left and match, on the right, what the first frame had on the left.
		assertNotEquals(first.getPixel(50, 75), later.getPixel(50, 75));
		assertEquals(first.getPixel(50, 75), later.getPixel(150, 75));

		// A single-frame GIF has a duration of zero; its one frame is drawn.
		ByteArrayOutputStream black = new ByteArrayOutputStream();
		// A new TYPE_INT_RGB image is all zeros, so ImageIO writes a 4x4 one-frame GIF that is all
		// black.
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "gif", black);
		// Reflection swaps the view's private movie for the one-frame movie, without going through
		// the asset loader.
		Field movie = GIFView.class.getDeclaredField("movie");
		movie.setAccessible(true);
		movie.set(gif, Movie.decodeStream(new ByteArrayInputStream(black.toByteArray())));
		Bitmap still = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		gif.draw(new Canvas(still));
		// 0xFF000000 is opaque black. Any other value, including transparent, means the frame was
		// not drawn.
		assertEquals(0xFF000000, still.getPixel(2, 2));
	}

	@Test
	public void addWritesTheNextLineAndCancelChangesNothing() {
		VisorEjercicio visor = open("Biceps", 0);
		addLine(visor, "3");
		assertEquals(expected("3"), line(visor, 1));
		// OK both writes the line and closes the dialog.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		Dialog dialog = tapAdd(visor);
		((EditText) dialog.findViewById(R.id.eserie)).setText("4");
		dialog.findViewById(R.id.dialogButtoncancel).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(null, line(visor, 2));
		addLine(visor, "5");
		assertEquals(expected("5"), line(visor, 2));
	}

	@Test
	public void removeHidesTheLastLineAndSavesIt() {
		VisorEjercicio visor = open("Biceps", 1);
		addLine(visor, "1");
		addLine(visor, "2");
		visor.findViewById(R.id.bqu).performClick();
		assertEquals(expected("1"), line(visor, 1));
		assertEquals(null, line(visor, 2));

		// Reopening shows that the removal was saved, not only applied to the views.
		VisorEjercicio again = open("Biceps", 1);
		assertEquals(expected("1"), line(again, 1));
		assertEquals(null, line(again, 2));

		again.findViewById(R.id.bqu).performClick();
		assertEquals(null, line(again, 1));
		// After the only line is removed, a reopened viewer also shows nothing.
		assertEquals(null, line(open("Biceps", 1), 1));
	}

	@Test
	public void linesAreKeptPerExerciseAndTheNextAddFillsTheNextFreeLine() {
		VisorEjercicio visor = open("Piernas", 0);
		addLine(visor, "1");
		addLine(visor, "2");
		visor.onBackPressed();

		// Row 1 of the same group is a different exercise and starts empty, so lines are not
		// shared across exercises.
		assertEquals(null, line(open("Piernas", 1), 1));

		VisorEjercicio again = open("Piernas", 0);
		assertEquals(expected("1"), line(again, 1));
		assertEquals(expected("2"), line(again, 2));
		addLine(again, "3");
		assertEquals(expected("2"), line(again, 2));
		assertEquals(expected("3"), line(again, 3));
	}

	@Test
	public void fiveLinesAreTheMostBeforeAndAfterReopening() {
		VisorEjercicio visor = open("Hombros", 2);
		for (int n = 1; n <= 5; n++) {
			addLine(visor, "" + n);
		}
		Dialog last = ShadowDialog.getLatestDialog();
		// The sixth tap must show the toast and create no dialog. assertSame shows the latest
		// dialog is still the one from the fifth add.
		visor.findViewById(R.id.bas).performClick();
		assertEquals("Solo puede agregar 5 en esta ver.", ShadowToast.getTextOfLatestToast());
		assertSame(last, ShadowDialog.getLatestDialog());

		// The reset makes the next toast check see the toast from this tap, not the earlier one.
		ShadowToast.reset();
		VisorEjercicio again = open("Hombros", 2);
		for (int n = 1; n <= 5; n++) {
			assertEquals(expected("" + n), line(again, n));
		}
		// The limit must also hold when all five lines come from storage rather than from adds.
		Dialog shown = ShadowDialog.getLatestDialog();
		again.findViewById(R.id.bas).performClick();
		assertEquals("Solo puede agregar 5 en esta ver.", ShadowToast.getTextOfLatestToast());
		assertSame(shown, ShadowDialog.getLatestDialog());
	}
}
