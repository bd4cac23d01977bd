package com.calridex.qurankareem;

import android.content.Intent;
import android.widget.ListView;

import com.calridex.qurankareem.util.Util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MainScreenTest extends AppTest {

	/** Taps a row of one of HolyQuran's lists and opens the Detail that it starts. */
	static Detail tap(HolyQuran main, int listId, int position) {
		ListView list = (ListView) main.findViewById(listId);
		list.performItemClick(null, position, position);
		Intent intent = next(main);
		assertEquals(Detail.class.getName(), intent.getComponent().getClassName());
		return start(Detail.class, intent);
	}

	@Test
	public void juzAndHizbRowsOpenDetailAtTheirSurahAndVerse() {
		HolyQuran main = start(HolyQuran.class);
		Detail juz = tap(main, R.id.lstChapter, 2);
		assertEquals("2. Al-Baqarah", juz.getTitle().toString());
		assertEquals(252, DetailTest.verses(juz).getFirstVisiblePosition());

		Detail hizb = tap(main, R.id.lstHizb, 20);
		assertEquals(3, Util.SELECTED_SURAH);
		assertEquals("3. Ali 'Imran", hizb.getTitle().toString());
		assertEquals(14, DetailTest.verses(hizb).getFirstVisiblePosition());
	}
}
