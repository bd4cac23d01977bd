package com.calridex.qurankareem.util;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads one surah of a translation file of the form
 * {@code <quran><sura index="1"><aya index="1" text="..."/>...</sura>...</quran>}.
 */
public class TranslationParser {
	private String[] translation = null;

	public void parse(File file, int surah) throws IOException {
		InputStream is = new FileInputStream(file);
		try {
			parse(is, surah);
		} finally {
			is.close();
		}
	}

	/**
	 * Keeps the verse texts of the sura whose index is the one-based surah number; with no such
	 * sura the translation is null.
	 */
	public void parse(InputStream is, int surah) throws IOException {
		translation = null;
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "UTF-8");
			ArrayList<String> verses = null;
			String index = String.valueOf(surah);
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && "sura".equals(parser.getName())) {
					if (index.equals(parser.getAttributeValue(null, "index"))) {
						verses = new ArrayList<String>();
					}
				} else if (event == XmlPullParser.START_TAG && verses != null && "aya".equals(parser.getName())) {
					verses.add(parser.getAttributeValue(null, "text"));
				} else if (event == XmlPullParser.END_TAG && verses != null && "sura".equals(parser.getName())) {
					break;
				}
			}
			if (verses != null) {
				translation = verses.toArray(new String[verses.size()]);
			}
		} catch (XmlPullParserException e) {
			throw new IOException(e.getMessage());
		}
	}

	public String[] getTranslation() {
		return translation;
	}
}
