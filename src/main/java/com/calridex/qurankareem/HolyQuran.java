/*
 * Builds the app's main screen from three list views whose item clicks all end in the Detail
 * activity. Two of them, a fixed list of 30 entries and a list of 240 hizb entries, map each
 * position through a switch to a surah number plus a verse "index" extra; the third maps position
 * straight to surah number. The target surah travels through the static Util.SELECTED_SURAH, which
 * is set before startActivity. At start-up the activity copies saved reciter and translation
 * choices into Util statics, honours a "reminder" extra or the resume preference, hands a Friday
 * calendar and a 21:00 calendar to Util's scheduling helpers, and prepares an interstitial ad that
 * onResume loads and later shows. It registers itself in Util.DOWNLOAD_LISTENERS, turns download
 * outcomes into toasts or dialogs, and manages all prompts through numbered dialog ids with
 * showDialog, onCreateDialog and removeDialog.
 */
package com.calridex.qurankareem;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.calridex.qurankareem.adapters.ChaptersAdapter;
import com.calridex.qurankareem.adapters.HizbAdapter;
import com.calridex.qurankareem.adapters.SurahAdapter;
import com.calridex.qurankareem.listeners.DownloadListner;
import com.calridex.qurankareem.util.DownloadTask;
import com.calridex.qurankareem.util.PreferenceUtil;
import com.calridex.qurankareem.util.Util;

import java.util.Calendar;

/**
 * Activity that also handles clicks on playback and bookmark views and acts as a download
 * listener; its fields keep the adapters for refreshing, the latest download task and the latest
 * error text.
 */
public class HolyQuran extends BaseActivity implements View.OnClickListener, DownloadListner {
	/**
	 * Dialog ids for showDialog and onCreateDialog; they must stay distinct because Android caches
	 * each created dialog under its id until removeDialog is called with that id.
	 */
	private final int DIALOG_RETRY_MESSAGE = 1;
	private final int DIALOG_YES_NO_MESSAGE = 2;
	private final int DIALOG_STORAGE_MESSAGE = 3;
	private final int DIALOG_ERROR_MESSAGE = 4;
	private final int DIALOG_GOTOMARKET = 5;
	private final int DIALOG_RATE_APP = 6;
	private final int DIALOG_UPGRADE = 7;

	/**
	 * Created in onCreate, then loaded and shown from onResume.
	 */
	private InterstitialAd interstitial;
	private SurahAdapter surahAdapter = null;
	private HizbAdapter hizbAdapter = null;
	private ChaptersAdapter chaptersAdapter;
	/**
	 * Replaced with a new task each time a playback click or dialog button needs one, built from
	 * the Util.SELECTED_* values current at that moment.
	 */
	private DownloadTask downloadTask = null;
	/**
	 * Text for the error dialog; showMessage sets it before calling
	 * showDialog(DIALOG_ERROR_MESSAGE) so that onCreateDialog can read it.
	 */
	private String message = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index);

		Util.getBookmarks();

		// Copies the saved reciter and translation choices into Util statics; DownloadTask is
		// later constructed from SELECTED_RECITER and SELECTED_RECITER_TRANSLATION, so these must
		// be set before any playback click.
		Util.SELECTED_RECITER = PreferenceUtil.getSelectedReciter();
		Util.SELECTED_RECITER_TRANSLATION =PreferenceUtil.getSelectedReciterTrans();
		Util.SELECTED_TRANSLATION = PreferenceUtil.getSelectedTranslation();

		Util.SELECTED_TRANSLATION2=PreferenceUtil.getSelectedTranslation2();

		// When the shared listener list is null the activity is simply not registered, and no
		// error is raised.
		if (Util.DOWNLOAD_LISTENERS != null) {
			Util.DOWNLOAD_LISTENERS.add(this);
		}

		// Stores the current orientation in Util.orient; onConfigurationChanged keeps it
		// updated afterwards.
		Util.orient = getResources().getConfiguration().orientation;

		ListView lstChapters = (ListView) findViewById(R.id.lstChapter);
		// The adapter's row order must match the position switch below: row n opens the surah and
		// index given under case n.
		chaptersAdapter = new ChaptersAdapter(getApplicationContext());
		lstChapters.setAdapter(chaptersAdapter);

		// Sets the surah before starting Detail because the surah travels only through
		// Util.SELECTED_SURAH; e.g. position 2 sets surah 2 with index 253. Position 0 sends no
		// index extra, and any position past 29 leaves SELECTED_SURAH at its previous value and
		// sends no extra.
		lstChapters.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getApplicationContext(), Detail.class);
				switch (position) {
				case 0:
					Util.SELECTED_SURAH = 1;
					break;

				case 1:
					Util.SELECTED_SURAH = 2;
					intent.putExtra("index", 142);
					break;
				case 2:
					Util.SELECTED_SURAH = 2;
					intent.putExtra("index", 253);
					break;
				case 3:
					Util.SELECTED_SURAH = 3;
					intent.putExtra("index", 93);
					break;
				case 4:
					Util.SELECTED_SURAH = 4;
					intent.putExtra("index", 24);
					break;
				case 5:
					Util.SELECTED_SURAH = 4;
					intent.putExtra("index", 148);
					break;
				case 6:
					Util.SELECTED_SURAH = 5;
					intent.putExtra("index", 82);
					break;
				case 7:
					Util.SELECTED_SURAH = 6;
					intent.putExtra("index", 111);
					break;
				case 8:
					Util.SELECTED_SURAH = 7;
					intent.putExtra("index", 88);
					break;
				case 9:
					Util.SELECTED_SURAH = 8;
					intent.putExtra("index", 41);
					break;
				case 10:
					Util.SELECTED_SURAH = 9;
					intent.putExtra("index", 93);
					break;
				case 11:
					Util.SELECTED_SURAH = 11;
					intent.putExtra("index", 6);
					break;
				case 12:
					Util.SELECTED_SURAH = 12;
					intent.putExtra("index", 53);
					break;
				case 13:
					Util.SELECTED_SURAH = 15;
					intent.putExtra("index", 1);
					break;

				case 14:
					Util.SELECTED_SURAH = 17;
					intent.putExtra("index", 1);
					break;
				case 15:
					Util.SELECTED_SURAH = 18;
					intent.putExtra("index", 75);
					break;
				case 16:
					Util.SELECTED_SURAH = 21;
					intent.putExtra("index", 1);
					break;
				case 17:
					Util.SELECTED_SURAH = 23;
					intent.putExtra("index", 1);
					break;
				case 18:
					Util.SELECTED_SURAH = 25;
					intent.putExtra("index", 21);
					break;
				case 19:
					Util.SELECTED_SURAH = 27;
					intent.putExtra("index", 56);
					break;
				case 20:
					Util.SELECTED_SURAH = 29;
					intent.putExtra("index", 46);
					break;
				case 21:
					Util.SELECTED_SURAH = 33;
					intent.putExtra("index", 31);
					break;
				case 22:
					Util.SELECTED_SURAH = 36;
					intent.putExtra("index", 28);
					break;
				case 23:
					Util.SELECTED_SURAH = 39;
					intent.putExtra("index", 32);
					break;
				case 24:
					Util.SELECTED_SURAH = 41;
					intent.putExtra("index", 47);
					break;

				case 25:
					Util.SELECTED_SURAH = 46;
					intent.putExtra("index", 1);
					break;
				case 26:
					Util.SELECTED_SURAH = 51;
					intent.putExtra("index", 31);
					break;
				case 27:
					Util.SELECTED_SURAH = 58;
					intent.putExtra("index", 1);
					break;
				case 28:
					Util.SELECTED_SURAH = 67;
					intent.putExtra("index", 1);
					break;
				case 29:
					Util.SELECTED_SURAH = 78;
					intent.putExtra("index", 1);
					break;
				}
				// Runs for every position, including ones that matched no case.
				startActivity(intent);
			}
		});

		ListView lstHizb = (ListView) findViewById(R.id.lstHizb);
		// Row positions 0 to 239 must line up with the hizb switch cases.
		hizbAdapter = new HizbAdapter(getApplicationContext());
		lstHizb.setAdapter(hizbAdapter);

		lstHizb.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getApplicationContext(), Detail.class);

				// Starting surah and verse of each hizb; sura stays 0 for unknown positions
				int verse = 0, sura = 0;
				// Maps the row to its starting surah and verse; e.g. position 20 gives surah 3,
				// verse 15, while position 0 gives surah 1 with verse 0.
				switch (position) {

				case 0:
					verse = 0;
					sura = 1;
					break;

				case 1:
					verse = 26;
					sura = 2;
					break;

				case 2:
					verse = 44;
					sura = 2;
					break;

				case 3:
					verse = 60;
					sura = 2;
					break;
				case 4:
					verse = 75;
					sura = 2;
					break;
				case 5:
					verse = 92;
					sura = 2;
					break;
				case 6:
					verse = 106;
					sura = 2;
					break;
				case 7:
					verse = 124;
					sura = 2;
					break;
				case 8:
					verse = 142;
					sura = 2;
					break;
				case 9:
					verse = 158;
					sura = 2;
					break;

				case 10:
					verse = 177;
					sura = 2;
					break;

				case 11:
					verse = 189;
					sura = 2;
					break;
				case 12:
					verse = 203;
					sura = 2;
					break;
				case 13:
					verse = 219;
					sura = 2;
					break;
				case 14:
					verse = 233;
					sura = 2;
					break;
				case 15:
					verse = 243;
					sura = 2;
					break;
				case 16:
					verse = 253;
					sura = 2;
					break;
				case 17:
					verse = 263;
					sura = 2;
					break;
				case 18:
					verse = 272;
					sura = 2;
					break;
				case 19:
					verse = 283;
					sura = 2;
					break;
				case 20:
					verse = 15;
					sura = 3;
					break;
				case 21:
					verse = 33;
					sura = 3;
					break;
				case 22:
					verse = 52;
					sura = 3;
					break;
				case 23:
					verse = 75;
					sura = 3;
					break;
				case 24:
					verse = 93;
					sura = 3;
					break;
				case 25:
					verse = 113;
					sura = 3;
					break;
				case 26:
					verse = 133;
					sura = 3;
					break;
				case 27:
					verse = 153;
					sura = 3;
					break;
				case 28:
					verse = 171;
					sura = 3;
					break;
				case 29:
					verse = 186;
					sura = 3;
					break;
				case 30:
					verse = 1;
					sura = 4;
					break;
				case 31:
					verse = 12;
					sura = 4;
					break;
				case 32:
					verse = 24;
					sura = 4;
					break;
				case 33:
					verse = 36;
					sura = 4;
					break;
				case 34:
					verse = 58;
					sura = 4;
					break;
				case 35:
					verse = 74;
					sura = 4;
					break;
				case 36:
					verse = 88;
					sura = 4;
					break;
				case 37:
					verse = 100;
					sura = 4;
					break;
				case 38:
					verse = 114;
					sura = 4;
					break;

				case 39:
					verse = 135;
					sura = 4;
					break;

				case 40:
					verse = 148;
					sura = 4;
					break;
				case 41:
					verse = 163;
					sura = 4;
					break;
				case 42:
					verse = 1;
					sura = 5;
					break;
				case 43:
					verse = 12;
					sura = 5;
					break;
				case 44:
					verse = 27;
					sura = 5;
					break;
				case 45:
					verse = 41;
					sura = 5;
					break;
				case 46:
					verse = 51;
					sura = 5;
					break;
				case 47:
					verse = 67;
					sura = 5;
					break;
				case 48:
					verse = 82;
					sura = 5;
					break;
				case 49:
					verse = 97;
					sura = 5;
					break;
				case 50:
					verse = 109;
					sura = 5;
					break;
				case 51:
					verse = 13;
					sura = 6;
					break;
				case 52:
					verse = 36;
					sura = 6;
					break;
				case 53:
					verse = 59;
					sura = 6;
					break;
				case 54:
					verse = 74;
					sura = 6;
					break;
				case 55:
					verse = 95;
					sura = 6;
					break;
				case 56:
					verse = 111;
					sura = 6;
					break;
				case 57:
					verse = 127;
					sura = 6;
					break;
				case 58:
					verse = 141;
					sura = 6;
					break;
				case 59:
					verse = 151;
					sura = 6;
					break;
				case 60:
					verse = 1;
					sura = 7;
					break;
				case 61:
					verse = 31;
					sura = 7;
					break;
				case 62:
					verse = 47;
					sura = 7;
					break;
				case 63:
					verse = 65;
					sura = 7;
					break;
				case 64:
					verse = 88;
					sura = 7;
					break;
				case 65:
					verse = 117;
					sura = 7;
					break;
				case 66:
					verse = 142;
					sura = 7;
					break;
				case 67:
					verse = 156;
					sura = 7;
					break;
				case 68:
					verse = 171;
					sura = 7;
					break;
				case 69:
					verse = 189;
					sura = 7;
					break;
				case 70:
					verse = 1;
					sura = 8;
					break;
				case 71:
					verse = 22;
					sura = 8;
					break;
				case 72:
					verse = 41;
					sura = 8;
					break;
				case 73:
					verse = 61;
					sura = 8;
					break;
				case 74:
					verse = 1;
					sura = 9;
					break;
				case 75:
					verse = 19;
					sura = 9;
					break;
				case 76:
					verse = 34;
					sura = 9;
					break;
				case 77:
					verse = 46;
					sura = 9;
					break;
				case 78:
					verse = 60;
					sura = 9;
					break;
				case 79:
					verse = 75;
					sura = 9;
					break;
				case 80:
					verse = 93;
					sura = 9;
					break;
				case 81:
					verse = 111;
					sura = 9;
					break;
				case 82:
					verse = 122;
					sura = 9;
					break;
				case 83:
					verse = 11;
					sura = 10;
					break;
				case 84:
					verse = 26;
					sura = 10;
					break;
				case 85:
					verse = 53;
					sura = 10;
					break;
				case 86:
					verse = 71;
					sura = 10;
					break;
				case 87:
					verse = 90;
					sura = 10;
					break;
				case 88:
					verse = 6;
					sura = 11;
					break;
				case 89:
					verse = 24;
					sura = 11;
					break;
				case 90:
					verse = 41;
					sura = 11;
					break;
				case 91:
					verse = 61;
					sura = 11;
					break;
				case 92:
					verse = 84;
					sura = 11;
					break;
				case 93:
					verse = 108;
					sura = 11;
					break;
				case 94:
					verse = 7;
					sura = 12;
					break;
				case 95:
					verse = 30;
					sura = 12;
					break;
				case 96:
					verse = 53;
					sura = 12;
					break;
				case 97:
					verse = 77;
					sura = 12;
					break;
				case 98:
					verse = 101;
					sura = 12;
					break;
				case 99:
					verse = 5;
					sura = 13;
					break;
				case 100:
					verse = 19;
					sura = 13;
					break;
				case 101:
					verse = 35;
					sura = 13;
					break;
				case 102:
					verse = 10;
					sura = 14;
					break;
				case 103:
					verse = 28;
					sura = 14;
					break;
				case 104:
					verse = 1;
					sura = 15;
					break;
				case 105:
					verse = 49;
					sura = 15;
					break;
				case 106:
					verse = 1;
					sura = 16;
					break;
				case 107:
					verse = 30;
					sura = 16;
					break;
				case 108:
					verse = 51;
					sura = 16;
					break;
				case 109:
					verse = 75;
					sura = 16;
					break;
				case 110:
					verse = 90;
					sura = 16;
					break;
				case 111:
					verse = 111;
					sura = 16;
					break;
				case 112:
					verse = 1;
					sura = 17;
					break;
				case 113:
					verse = 23;
					sura = 17;
					break;
				case 114:
					verse = 50;
					sura = 17;
					break;
				case 115:
					verse = 70;
					sura = 17;
					break;
				case 116:
					verse = 99;
					sura = 17;
					break;
				case 117:
					verse = 17;
					sura = 18;
					break;
				case 118:
					verse = 32;
					sura = 18;
					break;
				case 119:
					verse = 51;
					sura = 18;
					break;
				case 120:
					verse = 75;
					sura = 18;
					break;
				case 121:
					verse = 99;
					sura = 18;
					break;
				case 122:
					verse = 22;
					sura = 19;
					break;
				case 123:
					verse = 59;
					sura = 19;
					break;
				case 124:
					verse = 1;
					sura = 20;
					break;
				case 125:
					verse = 55;
					sura = 20;
					break;
				case 126:
					verse = 83;
					sura = 20;
					break;
				case 127:
					verse = 111;
					sura = 20;
					break;
				case 128:
					verse = 1;
					sura = 21;
					break;
				case 129:
					verse = 29;
					sura = 21;
					break;
				case 130:
					verse = 51;
					sura = 21;
					break;
				case 131:
					verse = 83;
					sura = 21;
					break;
				case 132:
					verse = 1;
					sura = 22;
					break;
				case 133:
					verse = 19;
					sura = 22;
					break;
				case 134:
					verse = 38;
					sura = 22;
					break;
				case 135:
					verse = 60;
					sura = 22;
					break;
				case 136:
					verse = 1;
					sura = 23;
					break;
				case 137:
					verse = 36;
					sura = 23;
					break;
				case 138:
					verse = 75;
					sura = 23;
					break;
				case 139:
					verse = 1;
					sura = 24;
					break;
				case 140:
					verse = 21;
					sura = 24;
					break;
				case 141:
					verse = 35;
					sura = 24;
					break;
				case 142:
					verse = 53;
					sura = 24;
					break;
				case 143:
					verse = 1;
					sura = 25;
					break;
				case 144:
					verse = 21;
					sura = 25;
					break;
				case 145:
					verse = 53;
					sura = 25;
					break;
				case 146:
					verse = 1;
					sura = 26;
					break;
				case 147:
					verse = 52;
					sura = 26;
					break;
				case 148:
					verse = 111;
					sura = 26;
					break;
				case 149:
					verse = 181;
					sura = 26;
					break;
				case 150:
					verse = 1;
					sura = 27;
					break;
				case 151:
					verse = 27;
					sura = 27;
					break;
				case 152:
					verse = 56;
					sura = 27;
					break;
				case 153:
					verse = 82;
					sura = 27;
					break;
				case 154:
					verse = 12;
					sura = 28;
					break;
				case 155:
					verse = 29;
					sura = 28;
					break;
				case 156:
					verse = 51;
					sura = 28;
					break;
				case 157:
					verse = 76;
					sura = 28;
					break;
				case 158:
					verse = 1;
					sura = 29;
					break;
				case 159:
					verse = 26;
					sura = 29;
					break;
				case 160:
					verse = 46;
					sura = 29;
					break;
				case 161:
					verse = 1;
					sura = 30;
					break;
				case 162:
					verse = 31;
					sura = 30;
					break;
				case 163:
					verse = 54;
					sura = 30;
					break;
				case 164:
					verse = 22;
					sura = 31;
					break;
				case 165:
					verse = 11;
					sura = 32;
					break;
				case 166:
					verse = 1;
					sura = 33;
					break;
				case 167:
					verse = 18;
					sura = 33;
					break;
				case 168:
					verse = 31;
					sura = 33;
					break;
				case 169:
					verse = 51;
					sura = 33;
					break;
				case 170:
					verse = 60;
					sura = 33;
					break;
				case 171:
					verse = 10;
					sura = 34;
					break;
				case 172:
					verse = 24;
					sura = 34;
					break;
				case 173:
					verse = 46;
					sura = 34;
					break;
				case 174:
					verse = 15;
					sura = 35;
					break;
				case 175:
					verse = 41;
					sura = 35;
					break;
				case 176:
					verse = 28;
					sura = 36;
					break;
				case 177:
					verse = 60;
					sura = 36;
					break;
				case 178:
					verse = 22;
					sura = 37;
					break;
				case 179:
					verse = 83;
					sura = 37;
					break;
				case 180:
					verse = 145;
					sura = 37;
					break;
				case 181:
					verse = 21;
					sura = 38;
					break;
				case 182:
					verse = 52;
					sura = 38;
					break;
				case 183:
					verse = 8;
					sura = 39;
					break;
				case 184:
					verse = 32;
					sura = 39;
					break;
				case 185:
					verse = 53;
					sura = 39;
					break;
				case 186:
					verse = 1;
					sura = 40;
					break;
				case 187:
					verse = 21;
					sura = 40;
					break;
				case 188:
					verse = 41;
					sura = 40;
					break;
				case 189:
					verse = 66;
					sura = 40;
					break;
				case 190:
					verse = 9;
					sura = 41;
					break;
				case 191:
					verse = 25;
					sura = 41;
					break;
				case 192:
					verse = 47;
					sura = 41;
					break;
				case 193:
					verse = 13;
					sura = 42;
					break;
				case 194:
					verse = 27;
					sura = 42;
					break;
				case 195:
					verse = 51;
					sura = 42;
					break;
				case 196:
					verse = 24;
					sura = 43;
					break;
				case 197:
					verse = 57;
					sura = 43;
					break;
				case 198:
					verse = 17;
					sura = 44;
					break;
				case 199:
					verse = 12;
					sura = 45;
					break;
				case 200:
					verse = 1;
					sura = 46;
					break;
				case 201:
					verse = 21;
					sura = 46;
					break;
				case 202:
					verse = 10;
					sura = 47;
					break;
				case 203:
					verse = 33;
					sura = 47;
					break;
				case 204:
					verse = 18;
					sura = 48;
					break;
				case 205:
					verse = 1;
					sura = 49;
					break;
				case 206:
					verse = 14;
					sura = 49;
					break;
				case 207:
					verse = 27;
					sura = 50;
					break;
				case 208:
					verse = 31;
					sura = 51;
					break;
				case 209:
					verse = 24;
					sura = 52;
					break;
				case 210:
					verse = 26;
					sura = 53;
					break;
				case 211:
					verse = 9;
					sura = 54;
					break;
				case 212:
					verse = 1;
					sura = 55;
					break;
				case 213:
					verse = 1;
					sura = 56;
					break;
				case 214:
					verse = 75;
					sura = 56;
					break;
				case 215:
					verse = 16;
					sura = 57;
					break;
				case 216:
					verse = 1;
					sura = 58;
					break;
				case 217:
					verse = 14;
					sura = 58;
					break;
				case 218:
					verse = 11;
					sura = 59;
					break;
				case 219:
					verse = 7;
					sura = 60;
					break;
				case 220:
					verse = 1;
					sura = 62;
					break;
				case 221:
					verse = 4;
					sura = 63;
					break;
				case 222:
					verse = 1;
					sura = 65;
					break;
				case 223:
					verse = 1;
					sura = 66;
					break;
				case 224:
					verse = 1;
					sura = 67;
					break;
				case 225:
					verse = 1;
					sura = 68;
					break;
				case 226:
					verse = 1;
					sura = 69;
					break;
				case 227:
					verse = 19;
					sura = 70;
					break;
				case 228:
					verse = 1;
					sura = 72;
					break;
				case 229:
					verse = 20;
					sura = 73;
					break;
				case 230:
					verse = 1;
					sura = 75;
					break;
				case 231:
					verse = 19;
					sura = 76;
					break;
				case 232:
					verse = 1;
					sura = 78;
					break;
				case 233:
					verse = 1;
					sura = 80;
					break;
				case 234:
					verse = 1;

					sura = 82;
					break;
				case 235:
					verse = 1;
					sura = 84;
					break;
				case 236:
					verse = 1;
					sura = 87;
					break;
				case 237:
					verse = 1;
					sura = 90;
					break;
				case 238:
					verse = 1;
					sura = 94;
					break;
				case 239:
					verse = 9;
					sura = 100;
					break;
				}
				// The first hizb opens Al-Fatiha by surah, all others by verse index
				if (sura == 1) {
					// Here verse holds 0, so the "surah" extra is 0, the same zero-based surah
					// number that the playback click sends as SELECTED_SURAH - 1.
					Util.SELECTED_SURAH = sura;
					intent.putExtra("surah", verse);
				} else if (sura != 0) {
					// For unmatched positions sura is 0, so neither the static nor any extra
					// changes and Detail opens on whatever surah was last selected.
					Util.SELECTED_SURAH = sura;
					intent.putExtra("index", verse);
				}
				startActivity(intent);
			}
		});

		ListView lstSurah = (ListView) findViewById(R.id.lstVerse);
		surahAdapter = new SurahAdapter(this);
		lstSurah.setAdapter(surahAdapter);

		// List position is zero-based and surah numbers start at 1, so position 0 opens surah 1
		// and position 17 opens surah 18; no extra is passed.
		lstSurah.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getApplicationContext(), Detail.class);
				Util.SELECTED_SURAH = position + 1;
				startActivity(intent);
			}
		});

		ActionBar actionBar = getSupportActionBar();
		// The support action bar can be null depending on the theme, hence the check before
		// configuring it.
		if (actionBar != null) {
			actionBar.setHomeButtonEnabled(false);
			actionBar.setDisplayShowTitleEnabled(true);
		}

		Intent intent = getIntent();
		// A "reminder" extra takes precedence over resuming: "weekly" opens surah 18, "daily"
		// opens surah 56, and any other value, or null, opens nothing and also skips the resume
		// step.
		if (intent != null && intent.hasExtra("reminder")) {
			String reminder = intent.getStringExtra("reminder");
			if (reminder != null && reminder.equals("weekly")) {
				Util.SELECTED_SURAH = 18;
				Intent Alkahf = new Intent(getApplicationContext(), Detail.class);
				startActivity(Alkahf);
			}

			else if (reminder != null && reminder.equals("daily")) {
				Util.SELECTED_SURAH = 56;
				Intent waqiya = new Intent(getApplicationContext(), Detail.class);
				startActivity(waqiya);
			}
		}

		else {
			// Only reached without a reminder extra; when the resume preference is on, Detail gets
			// the saved verse as its "index" extra, but Util.SELECTED_SURAH is not set here, so
			// Detail sees whatever value the static already holds.
			if (PreferenceUtil.getResumeApp()) {
				Intent resumeIntent = new Intent(this, Detail.class);
				resumeIntent.putExtra("index", PreferenceUtil.getSelectedVerse());
				startActivity(resumeIntent);
			}
		}
		// Both calendars are passed on every onCreate, so any check for an existing schedule has
		// to happen inside the Util helpers.
		Calendar cal = Util.getFridayCalendar(false);
		Util.scheduleWeeklyIfNeeded(cal);

		// Today's date at 21:00; only hour and minute are overwritten, so seconds and milliseconds
		// keep the current time's values, and the time may already be past when it is passed on.
		cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 21);
		cal.set(Calendar.MINUTE, 0);
		Util.scheduleDailyIfNeeded(cal);

		

		// No ad is requested here; onResume, which always follows onCreate, issues the first load
		// request.
		interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        
        interstitial.setAdListener(new MyAdListner());
        

	}

	/**
	 * Listener attached to the interstitial; its close callback only defers to the base class.
	 */
	private class MyAdListner extends AdListener{
	@Override
	public void onAdClosed() {
		super.onAdClosed();
	}}
			
	

	@Override
	protected void onResume() {
		super.onResume();

		// Adapters are refreshed on every return to this screen so rows reflect changes made while
		// another screen was in front.
		if (surahAdapter != null) {
			surahAdapter.notifyDataSetChanged();
		}
		if (hizbAdapter != null) {
			hizbAdapter.notifyDataSetChanged();
		}

		if (chaptersAdapter != null) {
			chaptersAdapter.notifyDataSetChanged();
		}

		// Resets the shared flag; nothing else in this activity reacts to it.
		if (Util.THEME_CHANGED) {
			Util.THEME_CHANGED = false;
		}
		
		
		// Alternates between loading and showing: a resume with no loaded ad starts an
		// asynchronous load, and a later resume after loading has finished shows it. So the first
		// visit never shows an ad, and one can appear on a later return, e.g. after coming back
		// from Detail.
		if (interstitial != null){
			if(!interstitial.isLoaded()){
			
		    AdRequest adRequest = new AdRequest.Builder()
	        .build();        
		    interstitial.loadAd(adRequest);
	        		    
	        
		    }
		    else if (interstitial.isLoaded()) {
		        interstitial.show();
		    }
		   
		}
	}

	@Override
	protected void onDestroy() {
		if (Util.DOWNLOAD_LISTENERS != null) {
			Util.DOWNLOAD_LISTENERS.remove(this);
		}
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Records the new orientation value in the shared Util.orient; the comparison only avoids
		// a redundant write.
		if (newConfig.orientation != Util.orient) {
			Util.orient = newConfig.orientation;
		}
	}

	/**
	 * Handles clicks from views whose tag holds a surah number as text; a null tag throws
	 * NullPointerException and a non-numeric tag throws NumberFormatException.
	 */
	public void onClick(View v) {
		if (v.getId() == R.id.btnPlayback) {
			Util.SELECTED_SURAH = Integer.parseInt(v.getTag().toString());
			// Checks whether the surah is fully downloaded for the current reciter and recitation
			// translation; if not, the user is asked before any download starts.
			downloadTask = new DownloadTask(this, Util.SELECTED_SURAH, Util.SELECTED_RECITER,
					Util.SELECTED_RECITER_TRANSLATION);
			if (!downloadTask.isDownloadedFully()) {
				showDialog(DIALOG_YES_NO_MESSAGE);
			}
			else {
				// The "surah" extra is zero-based: a tag of "18" sets SELECTED_SURAH to 18 and
				// sends 17. Util.isPlayBack and isPaused are set before the launch so both are in
				// place when Detail starts.
				Intent intent = new Intent(Util.getContext(), Detail.class);
				intent.putExtra("surah", Util.SELECTED_SURAH - 1);
				intent.putExtra("playback", true);
				Util.isPlayBack = true;
				Util.isPaused = false;
				startActivity(intent);
			}
		} else if (v.getId() == R.id.txtBookmark) {
			// Opens Detail in bookmark mode for the tagged surah; no download check is made on
			// this path.
			Intent intent = new Intent(Util.getContext(), Detail.class);
			Util.SELECTED_SURAH = Integer.parseInt(v.getTag().toString());
			intent.putExtra("bookmark", true);
			startActivity(intent);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every branch, and any unknown item id, ends at the final return true, so the event is
		// always reported as handled.
		switch (item.getItemId()) {
		case R.id.settings:
			Intent settings = new Intent(Util.getContext(), Settings.class);
			startActivity(settings);
			break;
		case R.id.search:
			// Search opens the upgrade prompt, the same as onSearchRequested.
			showDialog(DIALOG_UPGRADE);
			break;

		case R.id.bookmarks:
			Intent bookmarks = new Intent(Util.getContext(), Bookmarks.class);
			startActivity(bookmarks);
			break;
		case R.id.share:
			// Sends plain text naming the app through a chooser, so the user picks the target app
			// each time.
			Intent sharingIntent = new Intent();
			sharingIntent.setAction(Intent.ACTION_SEND);
			sharingIntent
					.putExtra(
							Intent.EXTRA_TEXT,
							"Check out "
									+ getResources().getString(R.string.app_name)
									+ " at https://play.google.com/store/apps/details?id=com.example.qurankareemfree");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));

			sharingIntent.setType("text/plain");
			startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.app_name)));
			break;
		case R.id.supplications:

			Intent supplications = new Intent(Util.getContext(), Supplications.class);
			startActivity(supplications);
			
			break;

		case R.id.downloadstats:
			Intent downloads = new Intent(Util.getContext(), Downloads.class);
			startActivity(downloads);
			break;

		case R.id.feedback:
			// Uses message/rfc822 so mainly email apps match; without a chooser, startActivity
			// throws ActivityNotFoundException if no app handles the intent.
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			String[] recipients = new String[] { "support@mail.example", };
			sendIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback about " + getResources().getString(R.string.app_name));

			sendIntent.setType("message/rfc822");
			startActivity(sendIntent);
			break;
		case R.id.about:
			Intent intent = new Intent(this, About.class);
			startActivity(intent);
		}

		return true;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Called by showDialog only the first time an id is shown, or again after removeDialog for
		// that id; ids not listed here return null.
		Dialog dialog = null;
		switch (id) {
		// Retry button drops the cached dialog first; with a network it starts a fresh
		// DownloadTask for the current Util.SELECTED_* values only if files are still missing,
		// otherwise it shows this dialog again, built anew because it was just removed.
		case DIALOG_RETRY_MESSAGE:
			dialog = new AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher).setTitle(R.string.app_name)
					.setMessage(R.string.error_not_connected_to_internet)
					.setPositiveButton(R.string.btn_retry, new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int whichButton) {
							removeDialog(DIALOG_RETRY_MESSAGE);
							if (Util.isNetworkAvailable()) {
								downloadTask = new DownloadTask(HolyQuran.this, Util.SELECTED_SURAH,
										Util.SELECTED_RECITER, Util.SELECTED_RECITER_TRANSLATION);
								if (!downloadTask.isDownloadedFully()) {
									downloadTask.execute();
								}
							} else {
								showDialog(DIALOG_RETRY_MESSAGE);
							}
						}
					}).setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							removeDialog(DIALOG_RETRY_MESSAGE);
						}
					}).create();
			break;

		// Download prompt shown after a playback click on a surah that is not fully downloaded;
		// the task is rebuilt from the Util statics at click time, and without a network the retry
		// dialog is shown instead.
		case DIALOG_YES_NO_MESSAGE:
			dialog = new AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher).setTitle(R.string.app_name)
					.setMessage(R.string.message_download_recitation)
					.setPositiveButton(R.string.btn_download, new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int whichButton) {
							if (Util.isNetworkAvailable()) {
								downloadTask = new DownloadTask(HolyQuran.this, Util.SELECTED_SURAH,
										Util.SELECTED_RECITER, Util.SELECTED_RECITER_TRANSLATION);
								if (!downloadTask.isDownloadedFully()) {
									downloadTask.execute();
								}
							} else {
								showDialog(DIALOG_RETRY_MESSAGE);
							}
						}
					}).setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							removeDialog(DIALOG_YES_NO_MESSAGE);
						}
					}).create();
			break;

		case DIALOG_STORAGE_MESSAGE:
			dialog = new AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher).setTitle(R.string.app_name)
					.setMessage(R.string.not_enough_space)
					.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int whichButton) {
							removeDialog(DIALOG_STORAGE_MESSAGE);
						}
					}).setNegativeButton(R.string.btn_settings, new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							removeDialog(DIALOG_STORAGE_MESSAGE);
							startActivity(new Intent(android.provider.Settings.ACTION_INTERNAL_STORAGE_SETTINGS));
						}
					}).create();
			break;

		// Shows the text held in message when the dialog is built; both buttons remove the dialog
		// so the next showDialog rebuilds it with the newest text, and Retry without a network
		// shows the same error again.
		case DIALOG_ERROR_MESSAGE:
			dialog = new AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher).setTitle(R.string.app_name)
					.setMessage(message)
					.setPositiveButton(R.string.btn_retry, new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int whichButton) {
							removeDialog(DIALOG_ERROR_MESSAGE);
							if (Util.isNetworkAvailable()) {
								downloadTask = new DownloadTask(HolyQuran.this, Util.SELECTED_SURAH,
										Util.SELECTED_RECITER, Util.SELECTED_RECITER_TRANSLATION);
								if (!downloadTask.isDownloadedFully()) {
									downloadTask.execute();
								}
							} else {
								showDialog(DIALOG_ERROR_MESSAGE);
							}
						}
					}).setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							removeDialog(DIALOG_ERROR_MESSAGE);
						}
					}).create();
			break;

		// Reached only from onBackPressed, and every button finishes the activity. Rate and Never
		// Ask Again clear the show-rate preference, while Later leaves it set, so the prompt
		// returns on the next back press made with a network.
		case DIALOG_RATE_APP:
			dialog = new AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher).setTitle(R.string.app_name)
					.setMessage("We hope you like " + getResources().getString(R.string.app_name) + " application. Please spare a minute to rate us.")
					.setPositiveButton("Rate", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int whichButton) {
							removeDialog(DIALOG_RATE_APP);

							// Opens the store listing through a market: URI; startActivity throws
							// ActivityNotFoundException if no app on the device handles it.
							Intent intent = new Intent("android.intent.action.VIEW", Uri
									.parse("market://details?id=com.example.qurankareemfree"));
							PreferenceUtil.setShowRate(false);

							startActivity(intent);
							finish();

						}
					}).setNegativeButton("Never Ask Again", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							removeDialog(DIALOG_RATE_APP);
							PreferenceUtil.setShowRate(false);
							finish();

						}
					}).setNeutralButton("Later", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							removeDialog(DIALOG_RATE_APP);
							finish();
						}
					}).create();
			break;

		case DIALOG_UPGRADE:
			dialog = new AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher).setTitle(R.string.app_name)
					.setMessage(R.string.upgrade_to_pro_version)
					.setPositiveButton("Upgrade", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int whichButton) {
							removeDialog(DIALOG_UPGRADE);

							Intent intent = new Intent("android.intent.action.VIEW", Uri
									.parse("market://details?id=com.example.qurankareem"));
							// FLAG_ACTIVITY_NEW_TASK starts the store page outside this activity's
							// task.
							intent
									.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
											| Intent.FLAG_ACTIVITY_CLEAR_TOP
											| Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
							startActivity(intent);
						}
					}).setNegativeButton("Later", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							removeDialog(DIALOG_UPGRADE);

						}
					}).create();
			break;

		default:
			break;
		}
		return dialog;
	}

	/**
	 * Returns the activity itself as the context for download work.
	 */
	public Context getContext() {
		return this;
	}

	/**
	 * Download callback for lack of space; it shows the storage dialog.
	 */
	public void storageFull() {
		showDialog(DIALOG_STORAGE_MESSAGE);
	}

	/**
	 * On success shows a toast and refreshes only the surah list; on failure shows the error
	 * dialog, using a default text when the message is null or empty. The field is written first
	 * because onCreateDialog reads it.
	 */
	public void showMessage(String message, boolean success) {
		this.message = message;
		if (success) {
			Toast.makeText(Util.getContext(), message, Toast.LENGTH_SHORT).show();
			if (surahAdapter != null) {
				surahAdapter.notifyDataSetChanged();
			}
		} else {
			if (this.message == null || (this.message != null && this.message.length() == 0)) {
				this.message = "Some of the requested files were not downloaded successfully, please try again.";
			}
			showDialog(DIALOG_ERROR_MESSAGE);
		}
	}

	@Override
	public boolean onSearchRequested() {
		showDialog(DIALOG_UPGRADE);
		return true;
	}

	@Override
	public void onBackPressed() {
		// The rating prompt needs both a network and the show-rate preference; otherwise back
		// behaves normally. When the prompt appears the activity stays open until one of its
		// buttons finishes it.
		if (Util.isNetworkAvailable()) {
			if (PreferenceUtil.getShowRate()) {
				showDialog(DIALOG_RATE_APP);
			} else {
				super.onBackPressed();
			}
		} else {
			super.onBackPressed();
		}
	}

}
