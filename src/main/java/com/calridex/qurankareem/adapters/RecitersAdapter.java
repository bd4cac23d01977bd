package com.calridex.qurankareem.adapters;

import android.content.Context;

import com.calridex.qurankareem.R;
import com.calridex.qurankareem.ds.Header;
import com.calridex.qurankareem.ds.Item;
import com.calridex.qurankareem.ds.ListItem;
import com.calridex.qurankareem.util.Util;

import java.util.ArrayList;

/**
 * The reciters under a header for recitation, and the translation reciters (15 and 16) under one
 * for translation recitation; a row's id is the reciter id.
 */
public class RecitersAdapter extends TranslationsAdapter {

	public RecitersAdapter(Context context) {
		super(context, new ArrayList<Item>());
		String[] names = context.getResources().getStringArray(R.array.reciters);
		int[] ids = context.getResources().getIntArray(R.array.reciters_ids);
		ArrayList<Item> translationReciters = new ArrayList<Item>();
		translationReciters.add(new Header("Translation Recitation"));
		items.add(new Header("Recitation"));
		for (int i = 0; i < ids.length; i++) {
			boolean isTranslation = ids[i] == Util.RECITER_SHAMSHAD_ALI_KHAN_URDU || ids[i] == Util.RECITER_IBRAHIM_WALK_SAHIH_INTER;
			(isTranslation ? translationReciters : items).add(new ListItem(names[i], "", ids[i], true));
		}
		items.addAll(translationReciters);
	}
}
