/*
 * Builds the translation picker's rows, grouped under language headers, and hands them to an
 * Android list through the BaseAdapter callbacks. Each row is an Item, and the adapter passes view
 * type, view creation and id straight to the item at that position. The public constructor fills
 * the list once. Several language groups are added only on Honeycomb or later, so the position of
 * a given id depends on the platform version, and getItemPosition finds a row by searching for its
 * id. Subclasses supply their own rows through the protected constructor.
 */
package com.calridex.qurankareem.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calridex.qurankareem.ds.Header;
import com.calridex.qurankareem.ds.Item;
import com.calridex.qurankareem.ds.ListItem;
import com.calridex.qurankareem.util.ReShaper;

import java.util.ArrayList;

public class TranslationsAdapter extends BaseAdapter {
	/**
	 * The ordinals of these constants are the view type numbers the rows return, and the number of
	 * constants is the view type count, so a new row kind needs a constant here.
	 */
	public static enum RowType {
		LIST_ITEM, HEADER_ITEM
	}

	/**
	 * Created once from the context and handed to every item's getView, so items never need a
	 * Context of their own.
	 */
	private LayoutInflater mInflater;
	/**
	 * Display order is list order, and every position the adapter receives is an index into this
	 * list.
	 */
	protected ArrayList<Item> items;

	/**
	 * For lists of other rows, such as the reciters; the caller fills items.
	 */
	protected TranslationsAdapter(Context context, ArrayList<Item> items) {
		mInflater = LayoutInflater.from(context);
		// The caller's list is kept by reference, not copied, so later changes the caller makes to
		// it are what the adapter shows.
		this.items = items;
	}

	public TranslationsAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		// Each adapter instance gets its own list, so instances never share rows.
		items = new ArrayList<Item>();

		// Items for list
		items.add(new Header("General"));
		// The third argument is the row id used by getItemId and getItemPosition and matched
		// against the current selections when a row is drawn; ids do not follow list order, for
		// example Notes is 7 while the next row is 30.
		items.add(new ListItem("Notes", "Your notes", 7));
		items.add(new Header("Albanian"));
		items.add(new ListItem("Efendi Nahi", "Hasan Efendi Nahi", 30));
		items.add(new Header("Amazigh"));
		items.add(new ListItem("At Mensur", "Ramdane At Mansour", 33));
		items.add(new Header("Arabic"));
		
		// These two titles are kept in variables rather than passed inline, so the version check
		// below can replace them before the rows are created.
		String tafsirJalalain = "\u062a\u0641\u0633\u064a\u0631 \u0627\u0644\u062c\u0644\u0627\u0644\u064a\u0646";
		String tafsirMaysir = "\u062a\u0641\u0633\u064a\u0631 \u0627\u0644\u0645\u06cc\u0633\u0631";
		// Older platforms cannot shape Arabic text themselves
		if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB){
			// Both titles are swapped for what ReShaper.Convert returns, and the rows below get
			// the converted text.
			tafsirJalalain = ReShaper.Convert(tafsirJalalain);
			tafsirMaysir = ReShaper.Convert(tafsirMaysir);
		}

		items.add(new ListItem(tafsirJalalain,
				"Jalal ad-Din al-Mahalli and Jalal ad-Din as-Suyuti", 10));
		items.add(new ListItem(tafsirMaysir,
				"King Fahad Quran Complex ", 34));

		// Below Honeycomb this header and its row are left out entirely, so every later row sits
		// at a smaller position; with all optional groups skipped, the Bosnian header moves up by
		// the six rows of the Amharic, Azerbaijani and Bengali groups.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
			items.add(new Header("Amharic"));
			items.add(new ListItem("\u1233\u12f2\u1245 & \u1233\u1292 \u1210\u1262\u1265",
					"Muhammed Sadiq and Muhammed Sani Habib", 35));
		}

		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
			items.add(new Header("Azerbaijani"));
			items.add(new ListItem("Məmmədəliyev & Bünyadov",
					"Vasim Mammadaliyev and Ziya Bunyadov", 36));
		}

		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
			items.add(new Header("Bengali"));
			items.add(new ListItem("\u099c\u09b9\u09c1\u09b0\u09c1\u09b2 \u09b9\u0995", "Zohurul Hoque", 38));
			items.add(new ListItem("\u09ae\u09c1\u09b9\u09bf\u0989\u09a6\u09cd\u09a6\u09c0\u09a8 \u0996\u09be\u09a8", "Muhiuddin Khan", 39));
		}

		items.add(new Header("Bosnian"));
		items.add(new ListItem("Korkut", "Besim Korkut", 40));
		items.add(new Header("Bulgarian"));
		items.add(new ListItem("\u0422\u0435\u043e\u0444\u0430\u043d\u043e\u0432", "Tzvetan Theophanov", 42));
		items.add(new Header("Chinese"));
		items.add(new ListItem("Ma Jian", "Ma Jian", 43));
		items.add(new ListItem("Ma Jian (Traditional)",
				"Ma Jian (Traditional)", 44));
		items.add(new Header("Dutch"));
		items.add(new ListItem("Leemhuis", "Fred Leemhuis", 48));
		items.add(new Header("English"));
		items.add(new ListItem("Ahmed Ali", "Ahmed Ali", 49));
		items.add(new ListItem("Ahmed Raza Khan", "Ahmed Raza Khan", 50));
		items.add(new ListItem("Arberry", "A. J. Arberry", 51));
		items.add(new ListItem("Daryabadi", "Daryabadi", 52));
		items.add(new ListItem("Dr. Ghali", "Dr. Ghali", 11));
		items.add(new ListItem("Itani", "Talal Itani", 53));
		items.add(new ListItem("Maududi", "Abul Ala Maududi", 26));
		items.add(new ListItem("Mohsin Khan", "Mohsin Khan", 4));
		items.add(new ListItem("Pickthall", "Mohammed Marmaduke William Pickthall", 6));
		items.add(new ListItem("Qarai", "Ali Quli Qarai", 54));
		items.add(new ListItem("Qaribullah & Darwish", "Hasan al-Fatih Qaribullah and Ahmad Darwish", 55));
		items.add(new ListItem("Sahih International", "Sahih International", 2));
		items.add(new ListItem("Sarwar", "Muhammad Sarwar", 56));
		items.add(new ListItem("Shakir", "Mohammad Habib Shakir", 3));
		items.add(new ListItem("Transliteration",
				"English Transliteration", 8));
		items.add(new ListItem("Wahiduddin Khan", "Wahiduddin Khan", 57));
		items.add(new ListItem("Yusuf Ali", "Abdullah Yusuf Ali", 5));
		items.add(new Header("French"));
		items.add(new ListItem("Hamidullah", "Muhammad Hamidullah", 58));
		items.add(new Header("German"));
		items.add(new ListItem("Abu Rida",
				"Abu Rida Muhammad ibn Ahmad ibn Rassoul", 59));
		items.add(new ListItem("Bubenheim & Elyas",
				"A. S. F. Bubenheim and N. Elyas", 60));
		items.add(new ListItem("Khoury", "Adel Theodor Khoury", 61));
		items.add(new ListItem("Zaidan", "Amir Zaidan", 62));

		// Same version gate as above: on older platforms the whole Hindi group, header and both
		// rows, is missing.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
			items.add(new Header("Hindi"));
			items.add(new ListItem("\u095e\u093e\u0930\u0942\u0958 \u0959\u093e\u0928 & \u0905\u0939\u092e\u0926",
					"Muhammad Farooq Khan and Muhammad Ahmed", 64));
			items.add(new ListItem("\u095e\u093e\u0930\u0942\u0958 \u0959\u093e\u0928 & \u0928\u0926\u0935\u0940",
					"Suhel Farooq Khan and Saifur Rahman Nadwi", 65));
		}

		items.add(new Header("Indonesian"));
		items.add(new ListItem("Bahasa Indonesia",
				"Indonesian Ministry of Religious Affairs", 66));
		items.add(new ListItem("Quraish Shihab",
				"Muhammad Quraish Shihab et al.", 67));
		items.add(new ListItem("Tafsir Jalalayn",
				"Jalal ad-Din al-Mahalli and Jalal ad-Din as-Suyuti", 68));
		items.add(new Header("Italian"));
		items.add(new ListItem("Piccardo", "Hamza Roberto Piccardo", 69));
		items.add(new Header("Malay"));
		items.add(new ListItem("Basmeih", "Abdullah Muhammad Basmeih", 73));

		// The groups gated here and further down follow the same rule, so the list on an older
		// platform is shorter and its positions differ from a newer one.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
			items.add(new Header("Malayalam"));
			items.add(new ListItem("\u0d15\u0d3e\u0d30\u0d15\u0d41\u0d28\u0d4d\u0d28\u0d4d & \u0d0e\u0d33\u0d2f\u0d3e\u0d35\u0d42\u0d30\u0d4d", "Muhammad Karakunnu and Vanidas Elayavoor", 75));
		}
		items.add(new Header("Norwegian"));
		items.add(new ListItem("Einar Berg", "Einar Berg", 76));
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
			items.add(new Header("Persian"));
			items.add(new ListItem("\u0645\u06a9\u0627\u0631\u0645 \u0634\u06cc\u0631\u0627\u0632\u06cc",
					"Naser Makarem Shirazi", 87));
		}
		items.add(new Header("Portuguese"));
		items.add(new ListItem("El-Hayek", "Samir El-Hayek", 89));
		items.add(new Header("Russian"));
		items.add(new ListItem("\u0410\u043b\u044c-\u041c\u0443\u043d\u0442\u0430\u0445\u0430\u0431",
				"Ministry of Awqaf, Egypt", 92));

		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
			items.add(new Header("Sindhi"));
			items.add(new ListItem("\u0627\u0645\u0631\u0648\u067d\u064a", "Taj Mehmood Amroti", 93));
		}

		items.add(new Header("Spanish"));
		items.add(new ListItem("Bornez", "Raúl González Bórnez", 95));
		items.add(new Header("Swedish"));
		items.add(new ListItem("Bernström", "Knut Bernström", 97));

		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
			items.add(new Header("Tamil"));
			items.add(new ListItem("\u0b9c\u0bbe\u0ba9\u0bcd \u0b9f\u0bbf\u0bb0\u0bb8\u0bcd\u0b9f\u0bcd",
					"Jan Turst Foundation", 99));
		}

		items.add(new Header("Turkish"));
		items.add(new ListItem("Abdulbakî Gölpınarlı",
				"Abdulbaki Golpinarli", 102));

		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
			items.add(new Header("Urdu"));
			items.add(new ListItem("\u0627\u0628\u0648\u0627\u0644\u0627\u0639\u0644\u06cc \u0645\u0648\u062f\u0648\u062f\u06cc",
					"Abul A'ala Maududi", 103));
			items.add(new ListItem("\u0627\u062d\u0645\u062f \u0631\u0636\u0627 \u062e\u0627\u0646",
					"Ahmed Raza Khan", 104));
			items.add(new ListItem("\u062c\u0627\u0644\u0646\u062f\u06c1\u0631\u06cc",
					"Fateh Muhammad Jalandhry", 105));
		}
	}

	@Override
	public int getViewTypeCount() {
		// Returns 2. The list keeps a separate recycling pool per type, so a header's view is
		// never passed back as convertView for a list row, or the reverse.
		return RowType.values().length;
	}

	@Override
	public int getItemViewType(int position) {
		// The item's value must fall between 0 and getViewTypeCount minus 1, which holds when
		// items return a RowType ordinal.
		return getItem(position).getViewType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The parent is not passed on; each item inflates or reuses its own view with only the
		// inflater and the recycled view.
		return getItem(position).getView(mInflater, convertView);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Item getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id comes from the item itself, not from its position, so it stays the same when rows
		// before it are added or removed.
		return items.get(position).getId();
	}
	
	public int getItemPosition(int id) {
		// The search is linear and returns the first row whose id matches, so if two rows shared
		// an id, the later one would never be found.
		if(items != null && items.size() > 0) {
			for(int i = 0; i < items.size(); i++){
				if (id == items.get(i).getId()) {
					return i;
				}
			}
		}
		// With no match, or an empty list, it returns 1; in the default list that is the Notes row
		// right after the General header.
		return 1;
	}

	@Override
	public boolean hasStableIds() {
		// Tells the list that an id names the same row across data changes, which depends on ids
		// not repeating.
		return true;
	}
}
