/*
 * Drives the HolyQuran activity through Robolectric's full setup, then prints the row count and
 * first three row labels of the verse, chapter and hizb lists, then renders the window's decor
 * view into an ARGB bitmap saved as a PNG under target.
 */
package com.calridex.qurankareem;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * The start: opens HolyQuran under Robolectric, prints the first rows of its three lists and
 * writes the screen to target/start.png. Run with: mvn -q test -Dtest=Start
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

	@Test
	public void start() throws Exception {
		HolyQuran activity = Robolectric.buildActivity(HolyQuran.class).setup().get();
		// Runs tasks still queued on the main looper, so work posted during setup has finished
		// before the lists are read.
		ShadowLooper.idleMainLooper();
		for (int id : new int[] { R.id.lstVerse, R.id.lstChapter, R.id.lstHizb }) {
			ListView list = (ListView) activity.findViewById(id);
			ListAdapter adapter = list.getAdapter();
			System.out.println(activity.getResources().getResourceEntryName(id) + ": " + adapter.getCount() + " rows");
			for (int i = 0; i < 3; i++) {
				View row = adapter.getView(i, null, list);
				// A row is either the TextView itself or a layout holding one with id
				// txtSurahName.
				TextView name = (TextView) (row instanceof TextView ? row : row.findViewById(R.id.txtSurahName));
				System.out.println("  " + name.getText());
			}
		}
		View screen = activity.getWindow().getDecorView();
		// Sizes the bitmap from the laid-out decor view; createBitmap throws if either size is
		// zero.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen written to target/start.png");
	}
}
