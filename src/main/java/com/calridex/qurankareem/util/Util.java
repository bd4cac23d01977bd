/*
 * Serves as the app-wide static store of reading and playback selections and as a set of helpers
 * around it. It resolves the storage root by probing for a holyquran.txt marker file, then builds
 * the image, audio, translation, reciter and bookmark folders under that root. It maps numeric ids
 * to display names and description arrays, and reads and writes per-surah bookmark JSON files
 * through a lazily filled in-memory table. It also schedules weekly and daily reminder alarms,
 * posts the matching notifications and unpacks zip archives. getInstance(Context) must run before
 * any other call, because every resource, path and system-service method reads the static context
 * it stores, and getRoot returns null while that context is unset.
 */
package com.calridex.qurankareem.util;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.calridex.qurankareem.HolyQuran;
import com.calridex.qurankareem.PhoneCallReceiver;
import com.calridex.qurankareem.R;
import com.calridex.qurankareem.ds.Bookmark;
import com.calridex.qurankareem.listeners.DownloadListner;
import com.calridex.qurankareem.listeners.PhoneStateListener;
import com.calridex.qurankareem.listeners.ThemeListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and the constructor is private, so the only object ever built is the one
 * getInstance creates to run the constructor's setup once; all callers read and write the same
 * public fields.
 */
public class Util {

	/**
	 * Values for REPEAT_BY, choosing whether REPEAT_COUNT applies to a single verse or to the
	 * whole surah.
	 */
	public static final int REPEAT_BY_AYA = 0;
	public static final int REPEAT_BY_SURAH = 1;
	/**
	 * Script ids compared against SCRIPT; getSelectedScriptName names four of them and returns an
	 * empty string for any other value.
	 */
	public static final int SCRIPT_WITH_TASHKEEL = 1;
	public static final int SCRIPT_WITHOUT_TASHKEEL = 2;
	public static final int SCRIPT_INDO_PAK = 4;
	public static final int SCRIPT_USMANI = 5;
	public static final int SCRIPT_USMANI_XBZAR = 6;
	/**
	 * Translation ids; getTranslationName turns them into display names, and any id without a case
	 * there, such as TRANS_FARSI, falls through to the generic select-translation string.
	 */
	public static final int TRANS_NO_TRANS = 1;
	public static final int TRANS_SAHIH_INTER = 2;
	public static final int TRANS_SHAKIR = 3;
	public static final int TRANS_MOHSIN_KHAN = 4;
	public static final int TRANS_YUSUF_ALI = 5;
	public static final int TRANS_PICKTHALL = 6;
	public static final int TRANS_NOTES = 7;
	public static final int TRANS_TRANSLITERATION = 8;
	public static final int TRANS_URDU = 9;
	public static final int TRANS_TAFSIR_ALJALAIN = 10;
	public static final int TRANS_DR_GHALI = 11;
	public static final int TRANS_FARSI = 12;
	public static final int TRANS_MALAY = 13;
	public static final int TRANS_INDONESIAN = 14;
	public static final int TRANS_FRENCH = 15;
	public static final int TRANS_GERMAN = 16;
	public static final int TRANS_ITALIAN = 17;
	public static final int TRANS_SPANISH = 18;
	public static final int TRANS_SWEDISH = 19;
	public static final int TRANS_TURKISH = 20;
	public static final int TRANS_ABUL_ALA_MAUDUDI = 26;
	public static final int TRANS_Efendi_Nahi = 30;
	public static final int TRANS_Feti_Mehdiu = 31;
	public static final int TRANS_Sherif_Ahmeti = 32;
	public static final int TRANS_At_Mensur = 33;
	public static final int TRANS_TAFSIR_AL_MAYSIR = 34;
	public static final int TRANS_Muhammed_Sadiq_Muhammed_Sani = 35;
	public static final int TRANS_Mammadaliyev_Bunyadov = 36;
	public static final int TRANS_Musayev = 37;
	public static final int TRANS_Zohurul_Hoque = 38;
	public static final int TRANS_Muhiuddin_Khan = 39;
	public static final int TRANS_Besim_Korkut = 40;
	public static final int TRANS_Mustafa_Mlivo = 41;
	public static final int TRANS_Tzvetan = 42;
	public static final int TRANS_Ma_Jian = 43;
	public static final int TRANS_Ma_Jian_TRADITIONAL = 44;
	public static final int TRANS_Hrbek = 44;
	public static final int TRANS_Nykl = 45;
	public static final int TRANS_Maldives = 46;
	public static final int TRANS_Keyzer = 47;
	public static final int TRANS_Leemhuis = 48;
	public static final int TRANS_Siregar = 48;
	public static final int TRANS_Ahmed_Ali = 49;
	public static final int TRANS_Ahmed_Raza_Khan = 50;
	public static final int TRANS_Arberry = 51;
	public static final int TRANS_Daryabadi = 52;
	public static final int TRANS_Itani = 53;
	public static final int TRANS_Qarai = 54;
	public static final int TRANS_Qaribullah = 55;
	public static final int TRANS_Sarwar = 56;
	public static final int TRANS_Wahiduddin = 57;
	public static final int TRANS_Hamidullah = 58;
	public static final int TRANS_Abu_Rida = 59;
	public static final int TRANS_Bubenheim = 60;
	public static final int TRANS_Khoury = 61;
	public static final int TRANS_Zaidan = 62;
	public static final int TRANS_Gumi = 63;
	public static final int TRANS_Farooq_Khan_Muhammad_Ahmed = 64;
	public static final int TRANS_Suhel_Farooq_Khan_Saifur_Rahman = 65;
	public static final int TRANS_Bahasa_Indonesia = 66;
	public static final int TRANS_Quraish_Shihab = 67;
	public static final int TRANS_INDO_Tafsir_Jalalayn = 68;
	public static final int TRANS_Piccardo = 69;
	public static final int TRANS_Japanese = 70;
	public static final int TRANS_Korean = 71;
	public static final int TRANS_Burhan_Muhammad_Amin = 72;
	public static final int TRANS_Basmeih = 73;
	public static final int TRANS_Cheriyamundam_Parappoor = 74;
	public static final int TRANS_Karakunnu_Vanidas = 75;
	public static final int TRANS_Einar_Berg = 76;
	public static final int TRANS_Mahdi_Elahi = 77;
	public static final int TRANS_Ansarian = 78;
	public static final int TRANS_Ayati = 79;
	public static final int TRANS_Abolfazl = 80;
	public static final int TRANS_Khorramdel = 81;
	public static final int TRANS_Khorramshahi = 82;
	public static final int TRANS_Sadeqi = 83;
	public static final int TRANS_Fooladvand = 84;
	public static final int TRANS_Mojtabavi = 85;
	public static final int TRANS_Moezzi = 86;
	public static final int TRANS_Shirazi = 87;
	public static final int TRANS_Bielawskiego = 88;
	public static final int TRANS_El_Hayek = 89;
	public static final int TRANS_Grigore = 90;
	public static final int TRANS_Abu_Adel = 91;
	public static final int TRANS_Ministry_Awqaf_Egypt = 92;
	public static final int TRANS_Amroti = 93;
	public static final int TRANS_Abduh = 94;
	public static final int TRANS_Bornez = 95;
	public static final int TRANS_Al_Barwani = 96;
	public static final int TRANS_Knut = 97;
	public static final int TRANS_AbdolMohammad = 98;
	public static final int TRANS_Jan_Turst_Foundation = 99;
	public static final int TRANS_Yakub = 100;
	public static final int TRANS_THAI_King_Fahad_Quran_Complex = 101;
	public static final int TRANS_Abdulbaki = 102;
	public static final int TRANS_URDU_Maududi = 103;
	public static final int TRANS_URDU_Ahmed_Raza_Khan = 104;
	public static final int TRANS_Jalandhry = 105;
	public static final int TRANS_Junagarhi = 106;
	public static final int TRANS_Muhammad_Saleh = 107;
	public static final int TRANS_Muhammad_Sodik = 108;
	/**
	 * Reciter ids, used both for getReciterName and as folder names, so reciter 4 stores audio
	 * under root/4/.
	 */
	public static final int RECITER_ABDUL_BASIT_MURATTAL = 1;
	public static final int RECITER_HUDHAIFY = 2;
	public static final int RECITER_SHEIKH_HUSARY = 3;
	public static final int RECITER_AL_AFASY = 4;
	public static final int RECITER_SAOOD_SHURAIM = 5;
	public static final int RECITER_ABU_BAKR_ASH_SHATREE = 6;
	public static final int RECITER_ABDULLAH_BASFAR = 7;
	public static final int RECITER_GHAMDI = 8;
	public static final int RECITER_MAHIR_AL_MUAYQALI = 9;
	public static final int RECITER_MINSHAWI = 10;
	public static final int RECITER_MUHAMMAD_JIBREEL = 11;
	public static final int RECITER_MUHAMMAD_AYYOUB = 12;
	public static final int RECITER_MUHAMMAD_AL_TABLAWAY = 13;
	public static final int RECITER_ABDUR_RAHMAN_AS_SUDAIS = 14;
	public static final int RECITER_SHAMSHAD_ALI_KHAN_URDU = 15;
	public static final int RECITER_IBRAHIM_WALK_SAHIH_INTER = 16;
	public static final int CODE_JUMP = 3683;
	public static final int LANGUAGE_ENGLISH = 2;
	public static final int LANGUAGE_ARABIC = 1;
	public static final String TAG = "Holy Quran";
	/**
	 * Storage modes passed to getRoot and held in SELECTED_STORAGE; the value -1 in
	 * SELECTED_STORAGE means no mode has been resolved yet.
	 */
	public static final int STORAGE_BOUND = 0;
	public static final int STORAGE_UNBOUND = 1;
	public static final int STORAGE_CUSTOM = 2;
	public static final String TWITTER_CALLBACK_URL = "oauth://quarterpi";
	public static int orient;
	public static boolean twitterSignInPending = false;
	public static Uri twitterCallBackUri = null;
	/**
	 * Listener lists stay null until the constructor creates them, so code that registers
	 * listeners depends on getInstance having run.
	 */
	public static ArrayList<ThemeListener> THEME_LISTENERS = null;
	public static ArrayList<DownloadListner> DOWNLOAD_LISTENERS = null;
	public static ArrayList<PhoneStateListener> PHONE_STATE_LISTENERS = null;
	public static boolean THEME_CHANGED = true;
	public static boolean RELOAD_DATA = false;
	/**
	 * -1 marks the storage mode as unresolved; getSelectedStorage replaces it on the first probe
	 * that finds the marker file, and the value then stays cached for the rest of the process.
	 */
	public static int SELECTED_STORAGE = -1;
	public static boolean IS_SDCARD_FULL = false;
	/**
	 * Bookmark cache keyed by surah number. Null means not loaded yet, which makes getBookmarks()
	 * and getBookmarksNoLog() scan the bookmarks folder; once the table exists, neither method
	 * reads the disk again.
	 */
	private static Hashtable<Integer, ArrayList<Bookmark>> BOOKMARKS = null;
	public static boolean isPlayBack = false;
	public static boolean isPaused = false;
	public static boolean shouldPlaybackOnRotate = true;
	/**
	 * These defaults apply only until the constructor overwrites SCRIPT, SELECTED_VERSE and
	 * SELECTED_SURAH with the stored preferences.
	 */
	public static int SCRIPT = Util.SCRIPT_USMANI;
	public static int SELECTED_VERSE = 1;
	public static int SELECTED_RECITER = Util.RECITER_ABDUL_BASIT_MURATTAL;
	/**
	 * With the default -1, getAudioPathTranslation yields a folder literally named -1 under the
	 * root.
	 */
	public static int SELECTED_RECITER_TRANSLATION = -1;
	public static int SELECTED_SURAH = 1;
	public static int SELECTED_TRANSLATION = Util.TRANS_SAHIH_INTER;
	public static int SELECTED_TRANSLATION2 = Util.TRANS_URDU;
	public static int REPEAT_COUNT = 1;
	public static int REPEAT_BY = Util.REPEAT_BY_AYA;
	public static int REPEATED = 0;
	/**
	 * Folder name that getRoot appends to every storage base, giving paths such as
	 * base/Holy_Quran/.
	 */
	public static String ROOT_DIRECTORY = "Holy_Quran";
	/**
	 * Created once by getInstance; later calls with another Context reuse this object and keep the
	 * first context.
	 */
	private static Util instance = null;
	/**
	 * Shared by every method that reads resources, system services or storage paths; it stays null
	 * until getInstance runs.
	 */
	private static Context context;

	/**
	 * Returns the context stored by the first getInstance call, or null if that call has not
	 * happened.
	 */
	public static Context getContext() {
		return context;
	}

	/**
	 * The context must be stored before getSelectedStorage runs below, since getRoot returns null
	 * without a context and every probe would fail.
	 */
	private Util(Context context) {
		Util.context = context;
		// Each list is created only when still null, so lists that already exist, together with
		// their registered listeners, are kept.
		if (THEME_LISTENERS == null) {
			THEME_LISTENERS = new ArrayList<ThemeListener>();
		}
		if (DOWNLOAD_LISTENERS == null) {
			DOWNLOAD_LISTENERS = new ArrayList<DownloadListner>();
		}
		if (PHONE_STATE_LISTENERS == null) {
			PHONE_STATE_LISTENERS = new ArrayList<PhoneStateListener>();
		}
		// Loads the saved script, verse and surah from preferences, replacing the field defaults.
		SCRIPT = PreferenceUtil.getSelectedScript();
		SELECTED_VERSE = PreferenceUtil.getSelectedVerse();
		SELECTED_SURAH = PreferenceUtil.getSelectedSurah();
		// When no storage folder holds the marker file yet, the app-specific external folder
		// becomes the default. Writing the marker there lets every later probe in
		// getSelectedStorage find it.
		if (getSelectedStorage() == -1) {
			SELECTED_STORAGE = STORAGE_BOUND;
			// getRoot can still return null here, for example when the app-specific external
			// folder is unavailable, so the marker is written only when a path comes back.
			String location = getRoot(SELECTED_STORAGE);
			if (location != null) {
				File dir = new File(location);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				// The root path already ends with a separator, so this gives
				// base/Holy_Quran/holyquran.txt; createNewFile leaves an existing file untouched.
				File file = new File(location+"holyquran.txt");
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				Log.e("Util", "Storage path not found");
			}
		}
	}

	/**
	 * Lazily creates the single instance. The first caller's context is the one kept; context
	 * arguments on later calls are ignored.
	 */
	public static Util getInstance(Context context) {
		if (instance == null) {
			instance = new Util(context);
		}
		return instance;
	}

	/**
	 * Builds the storage root for a mode, always ending in a separator. STORAGE_BOUND and any
	 * other value, including STORAGE_CUSTOM, use the app's external files folder; STORAGE_UNBOUND
	 * uses the shared external storage folder, and only when it is mounted. Returns null when the
	 * context is unset or the chosen base is unavailable.
	 */
	public static String getRoot(int storage) {
		String folder = null;
		// Without a context getExternalFilesDir cannot be called, so every mode returns null until
		// getInstance has run.
		if (context != null) {
			switch (storage) {
			// getExternalFilesDir is called twice: once to test for null and once to build the
			// path.
			case STORAGE_BOUND:
				if (context.getExternalFilesDir(null) != null) {
					folder = context.getExternalFilesDir(null) + File.separator + ROOT_DIRECTORY + File.separator;
				}
				break;
			// Any state other than MEDIA_MOUNTED, such as a removed or read-only card, leaves the
			// folder null.
			case STORAGE_UNBOUND: {
				String state = Environment.getExternalStorageState();
				if (Environment.MEDIA_MOUNTED.equals(state)) {
					folder = Environment.getExternalStorageDirectory() + File.separator + ROOT_DIRECTORY + File.separator;
				}
				break;
			}
			// Reached by STORAGE_CUSTOM and by any unknown id, so those resolve to the same folder
			// as STORAGE_BOUND.
			default:
				if (context.getExternalFilesDir(null) != null) {
					folder = context.getExternalFilesDir(null) + File.separator + ROOT_DIRECTORY + File.separator;
				}
				break;
			}
		}
		return folder;
	}

	/**
	 * Finds which storage holds the marker file, probing bound, then unbound, then custom, and
	 * stops at the first hit. If SELECTED_STORAGE is already set, no probe runs and the cached
	 * value is returned.
	 */
	public static int getSelectedStorage() {
		String location = null;
		// Each block runs only while nothing has matched yet, so the order of these three probes
		// sets the priority when several locations hold a marker.
		if (SELECTED_STORAGE == -1) {
			location = getRoot(STORAGE_BOUND);
			if (location != null) {
				File file = new File(location+"holyquran.txt");
				if (file.exists()) {
					SELECTED_STORAGE = STORAGE_BOUND;
				}
			}
		}
		if (SELECTED_STORAGE == -1) {
			location = getRoot(STORAGE_UNBOUND);
			if (location != null) {
				File file = new File(location+"holyquran.txt");
				if (file.exists()) {
					SELECTED_STORAGE = STORAGE_UNBOUND;
				}
			}
		}
		// STORAGE_CUSTOM resolves to the same path as STORAGE_BOUND in getRoot, so this probe
		// checks the same file as the first one.
		if (SELECTED_STORAGE == -1) {
			location = getRoot(STORAGE_CUSTOM);
			if (location != null) {
				File file = new File(location+"holyquran.txt");
				if (file.exists()) {
					SELECTED_STORAGE = STORAGE_CUSTOM;
				}
			}
		}
		// Still -1 when no location has the marker; getRoot(-1) then takes the default branch and
		// returns the bound folder.
		return SELECTED_STORAGE;
	}

	/**
	 * Returns root/data/, creating it when missing, or null when no root is available.
	 * getSelectedStorage and getRoot are evaluated twice, once for the test and once for the path.
	 */
	public static String getImagesPath() {
		String path = null;
		if (getRoot(getSelectedStorage()) != null) {
			path = getRoot(getSelectedStorage()) + "data" + File.separator;
			File file = new File(path);
			if (!file.exists()) {
				file.mkdirs();
			}
			Log.i("Holy QuranUtil", "Images Path = " + path);
		} else {
			Log.i("Holy QuranUtil", "Images Path is null " + path);
		}
		return path;
	}

	/**
	 * Uses the current SELECTED_RECITER, so the folder follows whichever reciter was chosen last.
	 */
	public static String getReciterPath() {
		return getReciterPath(SELECTED_RECITER);
	}

	/**
	 * Returns root/<reciterId>/ and creates that folder as a side effect, even when the caller
	 * only needs the path; returns null without a root.
	 */
	public static String getReciterPath(int reciterId) {
		String path = null;
		if (getRoot(getSelectedStorage()) != null) {
			path = getRoot(getSelectedStorage()) + reciterId + File.separator;
			File file = new File(path);
			if (!file.exists()) {
				file.mkdirs();
			}
		} else {
			Log.e("Holy QuranUtil", "Reciter Path is null " + path);
		}
		return path;
	}

	/**
	 * Returns root/<reciter>/<surah>/ for the current selections. Only the root folder is created
	 * here, not the reciter or surah subfolders.
	 */
	public static String getAudioPath() {

		String path = getRoot(getSelectedStorage());
		if (path != null) {
			File file = new File(path);
			if (!file.exists()) {
				file.mkdirs();
			}
			// For example, reciter 4 and surah 2 give base/Holy_Quran/4/2/.
			path = path + SELECTED_RECITER + File.separator + SELECTED_SURAH + File.separator;
			Log.i("Holy QuranUtil", "Audio Path = " + path);
		} else {
			Log.e("Holy QuranUtil", "Audio Path is null " + path);
		}
		return path;
	}

	/**
	 * Returns root/bookmarks/ without creating the bookmarks folder itself; getBookmarks() and
	 * getBookmarksNoLog() create it when they first scan it.
	 */
	public static String getBookmarksPath() {

		String path = getRoot(getSelectedStorage());
		if (path != null) {
			File file = new File(path);
			if (!file.exists()) {
				file.mkdirs();
			}
			path = path + "bookmarks" + File.separator;
		} else {
			Log.e("Holy QuranUtil", "Bookmarks Path is null " + path);
		}
		return path;
	}

	/**
	 * Indexes the surahs string array directly by id, so id must be a valid index into that array;
	 * no shift by one is applied here.
	 */
	public static String getSurahName(int id) {
		String result = null;
		String[] surahs = context.getResources().getStringArray(R.array.surahs);
		if (surahs != null && surahs.length > 0) {
			result = surahs[id];
		}
		return result;
	}

	/**
	 * Both helpers read the current selection fields, so their results change as soon as another
	 * screen updates those fields.
	 */
	public static String getSelectedTranslationName() {
		return getTranslationName(SELECTED_TRANSLATION);
	}

	public static String getSelectedTranslation2Name() {
		return getTranslationName(SELECTED_TRANSLATION2);
	}

	/**
	 * Ids 1 to 9 come from localized resources, while the others use fixed literal names. Any id
	 * without a case, including the gaps in the numbering, returns the select-translation resource
	 * string, so the result is never null.
	 */
	public static String getTranslationName(int id) {
		String result = null;
		switch (id) {
		case Util.TRANS_NO_TRANS:
			result = context.getResources().getString(R.string.trans_no_trans);
			break;
		case Util.TRANS_SAHIH_INTER:
			result = context.getResources().getString(R.string.trans_sahih_inter);
			break;
		case Util.TRANS_SHAKIR:
			result = context.getResources().getString(R.string.trans_shakir);
			break;
		case Util.TRANS_MOHSIN_KHAN:
			result = context.getResources().getString(R.string.trans_mohsin_khan);
			break;
		case Util.TRANS_YUSUF_ALI:
			result = context.getResources().getString(R.string.trans_yusuf_ali);
			break;
		case Util.TRANS_PICKTHALL:
			result = context.getResources().getString(R.string.trans_pickthall);
			break;
		case Util.TRANS_NOTES:
			result = context.getResources().getString(R.string.trans_notes);
			break;
		case Util.TRANS_TRANSLITERATION:
			result = context.getResources().getString(R.string.trans_transliteration);
			break;
		case Util.TRANS_URDU:
			result = context.getResources().getString(R.string.trans_urdu);
			break;
		case Util.TRANS_TAFSIR_ALJALAIN:
			// These escaped literals are returned exactly as written and are not localized.
			result = "\u062a\u0641\u0633\u064a\u0631 \u0627\u0644\u062c\u0644\u0627\u0644\u064a\u0646";
			break;
		case Util.TRANS_DR_GHALI:
			result = "Dr. Ghali";
			break;
		case Util.TRANS_ABUL_ALA_MAUDUDI:
			result = "Maududi";
			break;
		case Util.TRANS_Efendi_Nahi:
			result = "Efendi Nahi";
			break;
		case Util.TRANS_At_Mensur:
			result = "At Mensur";
			break;
		case Util.TRANS_TAFSIR_AL_MAYSIR:
			result = "\u062a\u0641\u0633\u064a\u0631 \u0627\u0644\u0645\u06cc\u0633\u0631";
			break;
		case Util.TRANS_Muhammed_Sadiq_Muhammed_Sani:
			result = "\u1233\u12f2\u1245 & \u1233\u1292 \u1210\u1262\u1265";
			break;
		case Util.TRANS_Mammadaliyev_Bunyadov:
			result = "M\u0259mm\u0259d\u0259liyev & B\u00fcnyadov";
			break;
		case Util.TRANS_Zohurul_Hoque:
			result = "\u099c\u09b9\u09c1\u09b0\u09c1\u09b2 \u09b9\u0995";
			break;
		case Util.TRANS_Muhiuddin_Khan:
			result = "\u09ae\u09c1\u09b9\u09bf\u0989\u09a6\u09cd\u09a6\u09c0\u09a8 \u0996\u09be\u09a8";
			break;
		case Util.TRANS_Besim_Korkut:
			result = "Korkut";
			break;
		case Util.TRANS_Tzvetan:
			result = "\u0422\u0435\u043e\u0444\u0430\u043d\u043e\u0432";
			break;
		case Util.TRANS_Ma_Jian:
			result = "Ma Jian";
			break;
		case Util.TRANS_Ma_Jian_TRADITIONAL:
			result = "Ma Jian (Traditional)";
			break;
		case Util.TRANS_Keyzer:
			result = "Keyzer";
			break;
		case Util.TRANS_Leemhuis:
			result = "Fred Leemhuis";
			break;
		case Util.TRANS_Ahmed_Ali:
			result = "Ahmed Ali";
			break;
		case Util.TRANS_Ahmed_Raza_Khan:
			result = "Ahmed Raza Khan";
			break;
		case Util.TRANS_Arberry:
			result = "Arberry";
			break;
		case Util.TRANS_Daryabadi:
			result = "Daryabadi";
			break;
		case Util.TRANS_Itani:
			result = "Itani";
			break;
		case Util.TRANS_Qarai:
			result = "Qarai";
			break;
		case Util.TRANS_Qaribullah:
			result = "Qaribullah & Darwish";
			break;
		case Util.TRANS_Sarwar:
			result = "Sarwar";
			break;
		case Util.TRANS_Wahiduddin:
			result = "Wahiduddin Khan";
			break;
		case Util.TRANS_Hamidullah:
			result = "Hamidullah";
			break;
		case Util.TRANS_Abu_Rida:
			result = "Abu Rida";
			break;
		case Util.TRANS_Bubenheim:
			result = "Bubenheim & Elyas";
			break;
		case Util.TRANS_Khoury:
			result = "Khoury";
			break;
		case Util.TRANS_Zaidan:
			result = "Zaidan";
			break;
		case Util.TRANS_Farooq_Khan_Muhammad_Ahmed:
			result = "\u095e\u093e\u0930\u0942\u0958 \u0959\u093e\u0928 & \u0905\u0939\u092e\u0926";
			break;
		case Util.TRANS_Suhel_Farooq_Khan_Saifur_Rahman:
			result = "\u095e\u093e\u0930\u0942\u0958 \u0959\u093e\u0928 & \u0928\u0926\u0935\u0940";
			break;
		case Util.TRANS_Bahasa_Indonesia:
			result = "Bahasa Indonesia";
			break;
		case Util.TRANS_Quraish_Shihab:
			result = "Quraish Shihab";
			break;
		case Util.TRANS_INDO_Tafsir_Jalalayn:
			result = "Tafsir Jalalayn";
			break;
		case Util.TRANS_Piccardo:
			result = "Piccardo";
			break;
		case Util.TRANS_Basmeih:
			result = "Basmeih";
			break;
		case Util.TRANS_Karakunnu_Vanidas:
			result = "\u0d15\u0d3e\u0d30\u0d15\u0d41\u0d28\u0d4d\u0d28\u0d4d & \u0d0e\u0d33\u0d2f\u0d3e\u0d35\u0d42\u0d30\u0d4d";
			break;
		case Util.TRANS_Einar_Berg:
			result = "Einar Berg";
			break;
		case Util.TRANS_Shirazi:
			result = "\u0645\u06a9\u0627\u0631\u0645 \u0634\u06cc\u0631\u0627\u0632\u06cc";
			break;
		case Util.TRANS_El_Hayek:
			result = "El-Hayek";
			break;
		case Util.TRANS_Ministry_Awqaf_Egypt:
			result = "\u0410\u043b\u044c-\u041c\u0443\u043d\u0442\u0430\u0445\u0430\u0431";
			break;
		case Util.TRANS_Amroti:
			result = "\u0627\u0645\u0631\u0648\u067d\u064a";
			break;
		case Util.TRANS_Bornez:
			result = "Bornez";
			break;
		case Util.TRANS_Knut:
			result = "Bernstr\u00f6m";
			break;
		case Util.TRANS_Jan_Turst_Foundation:
			result = "\u0b9c\u0bbe\u0ba9\u0bcd \u0b9f\u0bbf\u0bb0\u0bb8\u0bcd\u0b9f\u0bcd";
			break;
		case Util.TRANS_Abdulbaki:
			result = "Abdulbak\u00ee G\u00f6lp\u0131narl\u0131";
			break;
		case Util.TRANS_URDU_Maududi:
			result = "\u0627\u0628\u0648\u0627\u0644\u0627\u0639\u0644\u06cc \u0645\u0648\u062f\u0648\u062f\u06cc";
			break;
		case Util.TRANS_URDU_Ahmed_Raza_Khan:
			result = "\u0627\u062d\u0645\u062f \u0631\u0636\u0627 \u062e\u0627\u0646";
			break;
		case Util.TRANS_Jalandhry:
			result = "\u062c\u0627\u0644\u0646\u062f\u06c1\u0631\u06cc";
			break;
		// Default for every id without an explicit case, so an unknown id gives a prompt string
		// instead of null.
		default:
			result = context.getResources().getString(R.string.select_translation);
			break;
		}
		return result;
	}

	/**
	 * Unlike getTranslationName, there is no default branch: an id outside 1 to 16 returns null,
	 * and callers must handle that.
	 */
	public static String getReciterName(int id) {
		String result = null;
		switch (id) {
		case Util.RECITER_ABDUL_BASIT_MURATTAL:
			result = context.getResources().getString(R.string.reciter_abdul_basit_murattal);
			break;
		case Util.RECITER_HUDHAIFY:
			result = context.getResources().getString(R.string.reciter_hudhaify);
			break;
		case Util.RECITER_SHEIKH_HUSARY:
			result = context.getResources().getString(R.string.reciter_sheikh_husary);
			break;
		case Util.RECITER_AL_AFASY:
			result = context.getResources().getString(R.string.reciter_al_afasy);
			break;
		case Util.RECITER_SAOOD_SHURAIM:
			result = context.getResources().getString(R.string.reciter_saood_shuraim);
			break;
		case Util.RECITER_ABU_BAKR_ASH_SHATREE:
			result = context.getResources().getString(R.string.reciter_abu_bakr_ash_shatree);
			break;
		case Util.RECITER_ABDULLAH_BASFAR:
			result = context.getResources().getString(R.string.reciter_abdullah_basfar);
			break;
		case Util.RECITER_GHAMDI:
			result = context.getResources().getString(R.string.reciter_ghamdi);
			break;
		case Util.RECITER_MAHIR_AL_MUAYQALI:
			result = context.getResources().getString(R.string.reciter_mahir_al_muayqali);
			break;
		case Util.RECITER_MINSHAWI:
			result = context.getResources().getString(R.string.reciter_minshawi);
			break;
		case Util.RECITER_MUHAMMAD_JIBREEL:
			result = context.getResources().getString(R.string.reciter_muhammad_jibreel);
			break;
		case Util.RECITER_MUHAMMAD_AYYOUB:
			result = context.getResources().getString(R.string.reciter_muhammad_ayyoub);
			break;
		case Util.RECITER_MUHAMMAD_AL_TABLAWAY:
			result = context.getResources().getString(R.string.reciter_mohammad_al_tablaway);
			break;
		case Util.RECITER_ABDUR_RAHMAN_AS_SUDAIS:
			result = context.getResources().getString(R.string.reciter_abdur_rahman_as_sudais);
			break;
		case Util.RECITER_SHAMSHAD_ALI_KHAN_URDU:
			result = context.getResources().getString(R.string.reciter_shamshad_ali_khan);
			break;
		case Util.RECITER_IBRAHIM_WALK_SAHIH_INTER:
			result = context.getResources().getString(R.string.reciter_ibrahim_walk);
			break;
		}
		return result;
	}

	/**
	 * Truncates strings longer than length to length-3 characters plus "..", giving length-1
	 * characters in total. For example, a 20-character string with length 15 becomes 12 characters
	 * plus "..", 14 in all. Null and strings no longer than length are returned unchanged.
	 */
	public static String getShortString(String data, int length) {
		if (data != null && data.length() > length) {
			data = data.substring(0, length - 3) + "..";
		}
		return data;
	}

	/**
	 * Shorthand for a 15-character limit.
	 */
	public static String getShortString(String data) {
		return getShortString(data, 15);
	}

	/**
	 * Picks the description string array for SELECTED_SURAH, covering surahs 1 to 114. Any other
	 * value leaves description null, so callers must check for null.
	 */
	public static String[] loadDescription() {
		String[] description = null;
		switch (Util.SELECTED_SURAH) {
		case 1:
			description = context.getResources().getStringArray(R.array.al_faiha_desc);
			break;
		case 2:
			description = context.getResources().getStringArray(R.array.al_baqara_desc);
			break;
		case 3:
			description = context.getResources().getStringArray(R.array.aal_e_imran_desc);
			break;
		case 4:
			description = context.getResources().getStringArray(R.array.an_nisa_desc);
			break;
		case 5:
			description = context.getResources().getStringArray(R.array.al_maeda_desc);
			break;
		case 6:
			description = context.getResources().getStringArray(R.array.al_anaam_desc);
			break;
		case 7:
			description = context.getResources().getStringArray(R.array.al_araf_desc);
			break;
		case 8:
			description = context.getResources().getStringArray(R.array.al_anfal_desc);
			break;
		case 9:
			description = context.getResources().getStringArray(R.array.at_taubah_desc);
			break;
		case 10:
			description = context.getResources().getStringArray(R.array.yunus_desc);
			break;
		case 11:
			description = context.getResources().getStringArray(R.array.hud_desc);
			break;
		case 12:
			description = context.getResources().getStringArray(R.array.yusuf_desc);
			break;
		case 13:
			description = context.getResources().getStringArray(R.array.ar_rad_desc);
			break;
		case 14:
			description = context.getResources().getStringArray(R.array.Ibrahim_desc);
			break;
		case 15:
			description = context.getResources().getStringArray(R.array.al_hijr_desc);
			break;
		case 16:
			description = context.getResources().getStringArray(R.array.an_nahl_desc);
			break;
		case 17:
			description = context.getResources().getStringArray(R.array.al_isra_desc);
			break;
		case 18:
			description = context.getResources().getStringArray(R.array.al_kahf_desc);
			break;
		case 19:
			description = context.getResources().getStringArray(R.array.maryam_desc);
			break;
		case 20:
			description = context.getResources().getStringArray(R.array.taha_desc);
			break;
		case 21:
			description = context.getResources().getStringArray(R.array.al_anbiya_desc);
			break;
		case 22:
			description = context.getResources().getStringArray(R.array.al_Hajj_desc);
			break;
		case 23:
			description = context.getResources().getStringArray(R.array.al_mumenoon_desc);
			break;
		case 24:
			description = context.getResources().getStringArray(R.array.an_noor_desc);
			break;
		case 25:
			description = context.getResources().getStringArray(R.array.al_furqan_desc);
			break;
		case 26:
			description = context.getResources().getStringArray(R.array.ash_shuara_desc);
			break;
		case 27:
			description = context.getResources().getStringArray(R.array.an_naml_desc);
			break;
		case 28:
			description = context.getResources().getStringArray(R.array.al_qasas_desc);
			break;
		case 29:
			description = context.getResources().getStringArray(R.array.al_ankaboot_desc);
			break;
		case 30:
			description = context.getResources().getStringArray(R.array.ar_room_desc);
			break;
		case 31:
			description = context.getResources().getStringArray(R.array.luqman_desc);
			break;
		case 32:
			description = context.getResources().getStringArray(R.array.as_sajda_desc);
			break;
		case 33:
			description = context.getResources().getStringArray(R.array.al_ahzab_desc);
			break;
		case 34:
			description = context.getResources().getStringArray(R.array.saba_desc);
			break;
		case 35:
			description = context.getResources().getStringArray(R.array.fatir_desc);
			break;
		case 36:
			description = context.getResources().getStringArray(R.array.ya_seen_desc);
			break;
		case 37:
			description = context.getResources().getStringArray(R.array.as_saaffat_desc);
			break;
		case 38:
			description = context.getResources().getStringArray(R.array.saad_desc);
			break;
		case 39:
			description = context.getResources().getStringArray(R.array.az_zumar_desc);
			break;
		case 40:
			description = context.getResources().getStringArray(R.array.ghafir_desc);
			break;
		case 41:
			description = context.getResources().getStringArray(R.array.fussilat_desc);
			break;
		case 42:
			description = context.getResources().getStringArray(R.array.ash_shura_desc);
			break;
		case 43:
			description = context.getResources().getStringArray(R.array.az_zukhruf_desc);
			break;
		case 44:
			description = context.getResources().getStringArray(R.array.ad_dukhan_desc);
			break;
		case 45:
			description = context.getResources().getStringArray(R.array.al_jathiyah_desc);
			break;
		case 46:
			description = context.getResources().getStringArray(R.array.al_ahqaf_desc);
			break;
		case 47:
			description = context.getResources().getStringArray(R.array.muhammad_desc);
			break;
		case 48:
			description = context.getResources().getStringArray(R.array.al_fath_desc);
			break;
		case 49:
			description = context.getResources().getStringArray(R.array.al_hujurat_desc);
			break;
		case 50:
			description = context.getResources().getStringArray(R.array.qaf_desc);
			break;
		case 51:
			description = context.getResources().getStringArray(R.array.adh_dhariyat_desc);
			break;
		case 52:
			description = context.getResources().getStringArray(R.array.at_tur_desc);
			break;
		case 53:
			description = context.getResources().getStringArray(R.array.an_najm_desc);
			break;
		case 54:
			description = context.getResources().getStringArray(R.array.al_qamar_desc);
			break;
		case 55:
			description = context.getResources().getStringArray(R.array.al_rahman_desc);
			break;
		case 56:
			description = context.getResources().getStringArray(R.array.al_waqia_desc);
			break;
		case 57:
			description = context.getResources().getStringArray(R.array.al_hadid_desc);
			break;
		case 58:
			description = context.getResources().getStringArray(R.array.al_mujadila_desc);
			break;
		case 59:
			description = context.getResources().getStringArray(R.array.al_hashr_desc);
			break;
		case 60:
			description = context.getResources().getStringArray(R.array.al_mumtahanah_desc);
			break;
		case 61:
			description = context.getResources().getStringArray(R.array.as_saff_desc);
			break;
		case 62:
			description = context.getResources().getStringArray(R.array.al_jumuah_desc);
			break;
		case 63:
			description = context.getResources().getStringArray(R.array.al_munafiqun_desc);
			break;
		case 64:
			description = context.getResources().getStringArray(R.array.at_taghabun_desc);
			break;
		case 65:
			description = context.getResources().getStringArray(R.array.At_talaq_desc);
			break;
		case 66:
			description = context.getResources().getStringArray(R.array.at_tahrim_desc);
			break;
		case 67:
			description = context.getResources().getStringArray(R.array.al_mulk_desc);
			break;
		case 68:
			description = context.getResources().getStringArray(R.array.al_qalam_desc);
			break;
		case 69:
			description = context.getResources().getStringArray(R.array.al_haaqqa_desc);
			break;
		case 70:
			description = context.getResources().getStringArray(R.array.al_maarij_desc);
			break;
		case 71:
			description = context.getResources().getStringArray(R.array.nooh_desc);
			break;
		case 72:
			description = context.getResources().getStringArray(R.array.al_jinn_desc);
			break;
		case 73:
			description = context.getResources().getStringArray(R.array.al_muzzammil_desc);
			break;
		case 74:
			description = context.getResources().getStringArray(R.array.al_muddaththir_desc);
			break;
		case 75:
			description = context.getResources().getStringArray(R.array.al_qiyamah_desc);
			break;
		case 76:
			description = context.getResources().getStringArray(R.array.al_insan_desc);
			break;
		case 77:
			description = context.getResources().getStringArray(R.array.al_mursalat_desc);
			break;
		case 78:
			description = context.getResources().getStringArray(R.array.an_naba_desc);
			break;
		case 79:
			description = context.getResources().getStringArray(R.array.an_naziat_desc);
			break;
		case 80:
			description = context.getResources().getStringArray(R.array.abasa_desc);
			break;
		case 81:
			description = context.getResources().getStringArray(R.array.at_takwir_desc);
			break;
		case 82:
			description = context.getResources().getStringArray(R.array.al_infitar_desc);
			break;
		case 83:
			description = context.getResources().getStringArray(R.array.al_mutaffifin_desc);
			break;
		case 84:
			description = context.getResources().getStringArray(R.array.al_inshiqaq_desc);
			break;
		case 85:
			description = context.getResources().getStringArray(R.array.al_burooj_desc);
			break;
		case 86:
			description = context.getResources().getStringArray(R.array.at_tariq_desc);
			break;
		case 87:
			description = context.getResources().getStringArray(R.array.al_ala_desc);
			break;
		case 88:
			description = context.getResources().getStringArray(R.array.al_ghashiyah_desc);
			break;
		case 89:
			description = context.getResources().getStringArray(R.array.al_fajr_desc);
			break;
		case 90:
			description = context.getResources().getStringArray(R.array.al_balad_desc);
			break;
		case 91:
			description = context.getResources().getStringArray(R.array.ash_shams_desc);
			break;
		case 92:
			description = context.getResources().getStringArray(R.array.al_lail_desc);
			break;
		case 93:
			description = context.getResources().getStringArray(R.array.ad_dhuha_desc);
			break;
		case 94:
			description = context.getResources().getStringArray(R.array.ash_sharh_desc);
			break;
		case 95:
			description = context.getResources().getStringArray(R.array.at_tin_desc);
			break;
		case 96:
			description = context.getResources().getStringArray(R.array.al_alaq_desc);
			break;
		case 97:
			description = context.getResources().getStringArray(R.array.al_qadr_desc);
			break;
		case 98:
			description = context.getResources().getStringArray(R.array.al_bayyinah_desc);
			break;
		case 99:
			description = context.getResources().getStringArray(R.array.az_zalzalah_desc);
			break;
		case 100:
			description = context.getResources().getStringArray(R.array.al_adiyat_desc);
			break;
		case 101:
			description = context.getResources().getStringArray(R.array.al_qaria_desc);
			break;
		case 102:
			description = context.getResources().getStringArray(R.array.at_takathur_desc);
			break;
		case 103:
			description = context.getResources().getStringArray(R.array.al_asr_desc);
			break;
		case 104:
			description = context.getResources().getStringArray(R.array.al_humazah_desc);
			break;
		case 105:
			description = context.getResources().getStringArray(R.array.al_fil_desc);
			break;
		case 106:
			description = context.getResources().getStringArray(R.array.quraish_desc);
			break;
		case 107:
			description = context.getResources().getStringArray(R.array.al_maun_desc);
			break;
		case 108:
			description = context.getResources().getStringArray(R.array.al_kawthar_desc);
			break;
		case 109:
			description = context.getResources().getStringArray(R.array.al_kafirun_desc);
			break;
		case 110:
			description = context.getResources().getStringArray(R.array.an_nasr_desc);
			break;
		case 111:
			description = context.getResources().getStringArray(R.array.al_masadd_desc);
			break;
		case 112:
			description = context.getResources().getStringArray(R.array.al_ikhlas_desc);
			break;
		case 113:
			description = context.getResources().getStringArray(R.array.al_falaq_desc);
			break;
		case 114:
			description = context.getResources().getStringArray(R.array.an_nas_desc);
			break;
		}
		return description;
	}

	/**
	 * Reads root/bookmarks/<surah>.bkm as a JSON array and builds one Bookmark per element.
	 * Returns null when the file is missing or empty, when the array has no elements, or when
	 * parsing fails before the first element; a failure partway through returns the bookmarks
	 * already added.
	 */
	public static ArrayList<Bookmark> getBookmarks(int surah) {
		ArrayList<Bookmark> bookmarks = null;
		String content = null;
		// The bookmark file is named only by the surah number, for example 2.bkm; getBookmarks()
		// relies on that when it parses numbers back out of file names.
		File file = new File(getBookmarksPath() + surah + ".bkm");
		if (file.exists()) {
			content = readFile(file);
		}
		// readFile returns an empty string on failure, so this length test also covers unreadable
		// files.
		if (content != null && content.length() > 0) {
			try {
				JSONArray jsonArray = new JSONArray(content);
				if (jsonArray != null && jsonArray.length() > 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject bookmark = jsonArray.getJSONObject(i);
						// The list is created only when the first element arrives, which is why an
						// empty JSON array returns null rather than an empty list.
						if (bookmarks == null) {
							bookmarks = new ArrayList<Bookmark>();
						}
						bookmarks.add(new Bookmark(bookmark));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return bookmarks;
	}

	/**
	 * Reads the whole file in 4 KB chunks into memory and decodes it with the platform default
	 * charset. Any failure is printed and yields whatever was appended so far, which is an empty
	 * string since appending happens only after the loop.
	 */
	public static String readFile(File file) {
		StringBuilder sb = new StringBuilder("");
		FileInputStream fis = null;
		byte b[] = new byte[4*1024];
		try {
			fis = new FileInputStream(file);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			int len;
			// read returns -1 at end of stream; len can be smaller than the buffer on the last
			// chunk, so only len bytes are copied.
			while ((len = fis.read(b)) != -1) {
				bytes.write(b, 0, len);
			}
			// Decoding happens once after all bytes are collected, so a multi-byte character split
			// across two 4 KB chunks is still decoded whole.
			sb.append(bytes.toString());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(fis != null){
				try{
					fis.close();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Keeps the surah's .bkm file and the cache entry in step. A non-empty list overwrites the
	 * file with a JSON array and is cached; a null or empty list deletes the file and caches an
	 * empty list.
	 */
	public static void saveBookmarks(int surah, ArrayList<Bookmark> bookmarks) {
		FileLogger.getInstance().info("Util", "in saveBookmarks");
		File file = new File(getBookmarksPath() + surah + ".bkm");
		// An empty list is handled like null, so a surah never keeps a file holding an empty
		// array.
		if (bookmarks != null && bookmarks.size() > 0) {
			FileLogger.getInstance().info("Util", "bookmarks != null size = " + bookmarks.size());
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(file);
				JSONArray jsonBookmarks = new JSONArray();
				for (Bookmark bookmark : bookmarks) {
					jsonBookmarks.put(bookmark.toJSON());
				}
				// Written with the platform default charset, matching the decoding in readFile.
				fos.write(jsonBookmarks.toString().getBytes());
				// The cache is updated only after the write succeeds; if the write throws, the
				// catch skips this and the cache keeps its previous entry for the surah.
				if (BOOKMARKS == null) {
					BOOKMARKS = new Hashtable<Integer, ArrayList<Bookmark>>();
				}
				FileLogger.getInstance().info("Util", "in if adding bookmarks surah = " + surah + " size = " + bookmarks.size());
				// The caller's list object itself is stored, so later changes to that list also
				// show in the cache.
				BOOKMARKS.put(surah, bookmarks);
			} catch (Exception e) {
				Log.e("Util", "saveBookmarks", e);
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						Log.e("Util", "saveBookmarks", e);
					}
				}
			}
		} else {
			// Deleting the file keeps getBookmarks() from reloading stale entries for this surah
			// on a later fresh scan.
			if (file.exists()) {
				FileLogger.getInstance().info("Util", "deleting bookmarks file");
				file.delete();
			}
			if (BOOKMARKS == null) {
				BOOKMARKS = new Hashtable<Integer, ArrayList<Bookmark>>();
			}
			FileLogger.getInstance().info("Util", "in else adding bookmarks surah = " + surah + " size = " + (bookmarks != null ? bookmarks.size() : 0));
			// Hashtable rejects null values with a NullPointerException, so an empty list is
			// stored in place of null.
			BOOKMARKS.put(surah, bookmarks != null ? bookmarks : new ArrayList<Bookmark>());
		}
	}

	/**
	 * Same lazy load as getBookmarks() but without FileLogger output. The folder is scanned only
	 * when the cache is null; afterwards the cached table is returned even if files change on
	 * disk.
	 */
	public static Hashtable<Integer, ArrayList<Bookmark>> getBookmarksNoLog() {
		String path = getBookmarksPath();
		// When getBookmarksPath returns null the method skips loading and returns the cache as it
		// stands, which may be null.
		if (path != null && BOOKMARKS == null) {
			BOOKMARKS = new Hashtable<Integer, ArrayList<Bookmark>>();
			File file = new File(path);
			if (!file.exists()) {
				file.mkdirs();
			}
			// listFiles returns null if the path is not a readable directory, which the check
			// below treats as no bookmarks.
			File[] files = file.listFiles();
			if (files != null && files.length > 0) {
				for (int i = 0; i < files.length; i++) {
					File tempFile = files[i];
					if (tempFile != null) {
						String fileName = tempFile.getName();
						if (fileName != null && fileName.indexOf(".") != -1) {
							try {
								// The part before the last dot must be a surah number: 12.bkm
								// gives 12, while a name like notes.bkm throws
								// NumberFormatException, which is caught and the file skipped.
								int surah = Integer.parseInt(fileName.substring(0, fileName.lastIndexOf(".")));
								// getBookmarks(surah) returns null for an empty or unparsable
								// file, and Hashtable refuses null values; the catch below logs
								// the resulting exception and leaves that surah out of the table.
								BOOKMARKS.put(surah, Util.getBookmarks(surah));
							} catch (Exception e) {
								e.printStackTrace();
								if (e.getMessage() != null) {
									Log.i("Util", e.getMessage());
								}
							}
						}
					}
				}
			}
		}
		return BOOKMARKS;
	}

	/**
	 * Loads every surah's bookmarks into the shared table the first time it is called and
	 * afterwards returns the cached table, writing FileLogger entries at each step. Returns the
	 * cache unchanged, possibly null, when no storage root is available.
	 */
	public static Hashtable<Integer, ArrayList<Bookmark>> getBookmarks() {
		String path = getBookmarksPath();
		if (path != null) {
			if (BOOKMARKS == null) {
				FileLogger.getInstance().info("Util", "BOOKMARKS == null");
				BOOKMARKS = new Hashtable<Integer, ArrayList<Bookmark>>();
				File file = new File(path);
				if (!file.exists()) {
					file.mkdirs();
				}
				File[] files = file.listFiles();
				if (files != null && files.length > 0) {
					FileLogger.getInstance().info("Util", "files.length = " + files.length);
					for (int i = 0; i < files.length; i++) {
						File tempFile = files[i];
						if (tempFile != null) {
							String fileName = tempFile.getName();
							if (fileName != null && fileName.indexOf(".") != -1) {
								FileLogger.getInstance().info("Util", "fileName = " + fileName);
								try {
									int surah = Integer.parseInt(fileName.substring(0, fileName.lastIndexOf(".")));
									BOOKMARKS.put(surah, Util.getBookmarks(surah));
								} catch (Exception e) {
									e.printStackTrace();
									if (e.getMessage() != null) {
										FileLogger.getInstance().info("Util", e.getMessage());
										Log.i("Util", e.getMessage());
									}
								}
							}
						}
					}
				}
			} else {
				// The table is not refreshed here; only saveBookmarks and removeAllBookmarks
				// change it once it exists.
				FileLogger.getInstance().info("Util", "BOOKMARKS not null and size =  " + BOOKMARKS.size());
			}
		}
		return BOOKMARKS;
	}

	/**
	 * Linear scan that stops at the first bookmark whose verse number matches; null entries are
	 * skipped, and a null or empty list gives false.
	 */
	public static boolean isBookmark(int verse, ArrayList<Bookmark> bookmarks) {
		boolean isBookmark = false;
		if (bookmarks != null && bookmarks.size() > 0) {
			for (int i = 0; i < bookmarks.size(); i++) {
				Bookmark bookmark = bookmarks.get(i);
				if (bookmark != null && bookmark.getVerseNo() == verse) {
					isBookmark = true;
					break;
				}
			}
		}
		return isBookmark;
	}

	/**
	 * Removes only the first bookmark matching the verse, changing the caller's list in place; any
	 * later duplicates for the same verse stay. Nothing is saved to disk here, so callers follow
	 * up with saveBookmarks.
	 */
	public static void removeBookmark(int verse, ArrayList<Bookmark> bookmarks) {
		if (bookmarks != null && bookmarks.size() > 0) {
			int index = -1;
			for (int i = 0; i < bookmarks.size(); i++) {
				Bookmark bookmark = bookmarks.get(i);
				if (bookmark != null && bookmark.getVerseNo() == verse) {
					index = i;
					break;
				}
			}
			// Removal by index happens after the loop, so the list is not changed while it is
			// being iterated.
			if (index != -1) {
				bookmarks.remove(index);
			}
		}
	}

	/**
	 * Builds an array with one slot per verse, where index verse-1 holds the bookmark's notes, or
	 * an empty string if it has none. Verses without a bookmark stay null, and the whole result is
	 * null when the surah has no bookmarks.
	 */
	public static String[] getNotes(int surah) {
		// getVerseCount must succeed here, which needs the context and a surah from 1 to 114.
		String[] notes = new String[getVerseCount(surah)];
		ArrayList<Bookmark> bookmarks = getBookmarks(surah);
		if (bookmarks != null && bookmarks.size() > 0) {
			for (int i = 0; i < bookmarks.size(); i++) {
				Bookmark bookmark = bookmarks.get(i);
				if (bookmark != null && bookmark.getNotes() != null){
					// A verse number above the verse count is clamped to the last verse and
					// written back into the bookmark object. For example, in a 7-verse surah a
					// bookmark on verse 9 becomes verse 7 and fills notes[6].
					if(notes.length < bookmark.getVerseNo()){
						bookmark.setVerseNo(notes.length);
					}else if(bookmark.getVerseNo() < 0){
						bookmark.setVerseNo(0);
					}
					notes[bookmark.getVerseNo()-1] = bookmark.getNotes();
				}
				else if (bookmark != null){
					// A bookmark without notes gets the same clamping, then an empty string marks
					// its verse as bookmarked.
					if(notes.length < bookmark.getVerseNo()){
						bookmark.setVerseNo(notes.length);
					}else if(bookmark.getVerseNo() < 0){
						bookmark.setVerseNo(0);
					}
					notes[bookmark.getVerseNo()-1] = "";
				}
			}
		} else {
			notes = null;
		}
		return notes;
	}

	/**
	 * Reads the verse_count integer array, where index surah-1 holds the count for surah numbers
	 * starting at 1. Returns -1 only when the array is empty.
	 */
	public static int getVerseCount(int surah) {
		int count = -1;
		int[] verseCount = context.getResources().getIntArray(R.array.verse_count);
		if (verseCount != null && verseCount.length > 0) {
			count = verseCount[surah - 1];
		}
		return count;
	}

	/**
	 * Reports true whenever the system gives an active network, without checking whether that
	 * network is actually connected.
	 */
	public static boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null;
	}

	/**
	 * Looks up the versionName of the package that owns cls. Returns null when the context is
	 * unset or the package manager cannot find that package.
	 */
	public static String getVersionName(Class<?> cls) {
		String s = null;
		if (context != null) {
			try {
				ComponentName comp = new ComponentName(context, cls);
				PackageInfo pinfo = context.getPackageManager().getPackageInfo(comp.getPackageName(), 0);
				s = pinfo.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				return s;
			}
		}
		return s;
	}

	/**
	 * Schedules the weekly reminder for the given time, but only if no time is stored yet, the
	 * stored time cannot be parsed, or the stored time has already passed. While a stored time is
	 * still in the future, calls with any other calendar do nothing.
	 */
	public static void scheduleWeeklyIfNeeded(Calendar calendar) {
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
		Calendar currentCalendar = null;
		// The stored time is kept as text in the same dd-MMM-yyyy HH:mm pattern, so seconds are
		// dropped and parsing depends on the default locale used when it was saved.
		if (!PreferenceUtil.getWeeklyScheduleTime().equals("")) {
			try {
				Date date = sdf.parse(PreferenceUtil.getWeeklyScheduleTime());
				currentCalendar = Calendar.getInstance();
				currentCalendar.setTime(date);
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
		}
		Calendar tempCal = Calendar.getInstance();
		// For example, if 15:00 Friday is stored and it is now Thursday, nothing changes; once
		// Friday 15:00 has passed, the next call replaces it.
		if (currentCalendar == null || tempCal.getTimeInMillis() > currentCalendar.getTimeInMillis()) {
			String time = sdf.format(calendar.getTime());
			Log.i("Util", "Scheduling for date = " + time);
			// The new time is saved before the alarm is set, so the next call sees it as pending.
			PreferenceUtil.saveWeeklyScheduleTime(time);
			Intent intent = new Intent(context, PhoneCallReceiver.class);
			intent.setAction("com.calridex.qurankareemfree.WEEKLY_SCHEDULE");
			AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			// Request code 5409 keeps this PendingIntent separate from the daily one, and
			// FLAG_UPDATE_CURRENT makes a repeat call replace the earlier alarm instead of adding
			// another; triggerNotification also recognizes 5409 as the weekly id.
			PendingIntent sender = PendingIntent.getBroadcast(context, 5409, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
		}
	}

	/**
	 * Same rule as scheduleWeeklyIfNeeded for the daily reminder: a new alarm is set only when no
	 * valid stored time exists or the stored one has passed.
	 */
	public static void scheduleDailyIfNeeded(Calendar calendar) {
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
		Calendar currentCalendar = null;
		if (!PreferenceUtil.getDailyScheduleTime().equals("")) {
			try {
				Date date = sdf.parse(PreferenceUtil.getDailyScheduleTime());
				currentCalendar = Calendar.getInstance();
				currentCalendar.setTime(date);
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
		}
		Calendar tempCal = Calendar.getInstance();
		// A stored time that fails to parse leaves currentCalendar null, which counts as no time
		// stored and schedules anew.
		if (currentCalendar == null || tempCal.getTimeInMillis() > currentCalendar.getTimeInMillis()) {
			String time = sdf.format(calendar.getTime());
			PreferenceUtil.saveDailyScheduleTime(time);
			Intent intent = new Intent(context, PhoneCallReceiver.class);
			intent.setAction("com.calridex.qurankareemfree.DAILY_SCHEDULE");
			AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			// Request code 5419 separates the daily alarm from the weekly one and matches the
			// daily id checked in triggerNotification.
			PendingIntent sender = PendingIntent.getBroadcast(context, 5419, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
		}
	}

	/**
	 * Posts a notification that opens HolyQuran when tapped. Id 5409 adds reminder=weekly and 5419
	 * adds reminder=daily to the intent; any other id adds no extra. The app name is used as the
	 * notification title, and message as its text.
	 */
	public static void triggerNotification(int id, String title, String message) {
		Intent notificationIntent = new Intent(context, HolyQuran.class);
		if(id == 5409){
			notificationIntent.putExtra("reminder", "weekly");
		}else if(id == 5419){
			notificationIntent.putExtra("reminder", "daily");
		}
		// Masking with 0xfffffff keeps the low 28 bits, so the request code is a non-negative int
		// up to 268435455. A fresh code per call makes each notification get its own PendingIntent
		// instead of sharing one.
		int iUniqueId = (int) (System.currentTimeMillis() & 0xfffffff);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, iUniqueId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationCompat.Builder mBuilder = (NotificationCompat.Builder) new NotificationCompat.Builder(context).setSmallIcon(R.mipmap.ic_launcher)
				.setContentTitle(context.getString(R.string.app_name)).setContentText(message).setAutoCancel(true).setContentIntent(pendingIntent);
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The id also serves as the notification id, so a later notification with the same id
		// replaces the one already shown.
		notificationManager.notify(id, mBuilder.build());
	}

	/**
	 * Returns 15:00 on the coming Friday by adding whole days to today. On a Friday it returns
	 * today at 15:00, or the Friday after when next is true. For example, on a Wednesday 48 hours
	 * are added.
	 */
	public static Calendar getFridayCalendar(boolean next) {
		Calendar calendar = Calendar.getInstance();
		// Hour and minute are set before days are added, so the result lands at 15:00 on the
		// target day whatever the current time is.
		calendar.set(Calendar.HOUR_OF_DAY, 15);
		calendar.set(Calendar.MINUTE, 0);
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		switch (dayOfWeek) {
		case Calendar.SUNDAY:
			calendar.add(Calendar.HOUR, 24 * 5);
			break;
		case Calendar.MONDAY:
			calendar.add(Calendar.HOUR, 24 * 4);
			break;
		case Calendar.TUESDAY:
			calendar.add(Calendar.HOUR, 24 * 3);
			break;
		case Calendar.WEDNESDAY:
			calendar.add(Calendar.HOUR, 24 * 2);
			break;
		case Calendar.THURSDAY:
			calendar.add(Calendar.HOUR, 24);
			break;
		// Without next, a Friday call returns today at 15:00 even when that time has already
		// passed.
		case Calendar.FRIDAY:
			if (next) {
				calendar.add(Calendar.HOUR, 24 * 7);
			}
			break;
		case Calendar.SATURDAY:
			calendar.add(Calendar.HOUR, 24 * 6);
			break;
		}
		return calendar;
	}

	/**
	 * Extracts each entry of the zip into outputPath and returns true only when the whole archive
	 * was read without an exception. Entries that resolve outside the output folder are skipped
	 * without failing the call. outputPath must end with a separator, because entry names are
	 * appended to it directly.
	 */
	public static boolean unzip(String zipFilePath, String outputPath) {
		byte[] buffer = new byte[8192];
		boolean unzipped = false;
		ZipInputStream zin = null;
		FileOutputStream fout = null;
		try {
			FileInputStream fin = new FileInputStream(zipFilePath);
			zin = new ZipInputStream(fin);
			// Canonical form plus a trailing separator is the prefix that every extracted file's
			// canonical path must start with.
			String outputDir = new File(outputPath).getCanonicalPath() + File.separator;
			ZipEntry ze = null;
			while ((ze = zin.getNextEntry()) != null) {
				Log.v("Decompress", "Unzipping " + ze.getName());
				// For example, with outputPath /a/out/, an entry ../x resolves to /a/x and is
				// skipped. Without the trailing separator, /a/out plus x.txt gives /a/outx.txt,
				// which also fails the check and is skipped.
				File outFile = new File(outputPath + ze.getName());
				// Skip entries whose names would place them outside the output directory
				if (!outFile.getCanonicalPath().startsWith(outputDir)) {
					zin.closeEntry();
					continue;
				}
				// Parent folders are not created, so an entry inside a subfolder that does not
				// exist yet throws here and the method returns false.
				fout = new FileOutputStream(outFile);
				synchronized (buffer) {
					int len;
					while ((len = zin.read(buffer)) != -1) {
						fout.write(buffer, 0, len);
					}
				}
				zin.closeEntry();
				fout.close();
			}
			zin.close();
			// Set only after the loop reaches the end of the archive; any exception above leaves
			// the result false.
			unzipped = true;
		} catch (Exception e) {
			Log.e("Decompress", "unzip", e);
		} finally {
			try {
				if (fout != null) {
					fout.close();
				}
				if (zin != null) {
					zin.close();
				}
			} catch (IOException e) {
				Log.e("Decompress", "unzip", e);
			}
		}
		return unzipped;
	}

	/**
	 * Deletes root/<reciter>/<surah>/download.txt and reports true only if the file existed and
	 * was removed. getReciterPath creates the reciter folder as a side effect.
	 */
	public static boolean deleteDownloadFile(int selectedSurah, int selectedReciter) {
		boolean deleted = false;
		// The path is built with a literal forward slash, unlike the File.separator used by the
		// other path builders.
		File file = new File(Util.getReciterPath(selectedReciter) + selectedSurah + "/download.txt");
		if (file.exists()) {
			deleted = file.delete();
		}
		return deleted;
	}

	/**
	 * Returns root/trans/, creating it when missing, or null when no storage root is available.
	 */
	public static String getTranslationsPath() {
		String path = null;
		if (getRoot(getSelectedStorage()) != null) {
			path = getRoot(getSelectedStorage()) + "trans" + File.separator;
			File file = new File(path);
			if (!file.exists()) {
				file.mkdirs();
			}
		} else {
			Log.e("Holy QuranUtil", "Translations Path is null " + path);
		}
		return path;
	}

	/**
	 * Always returns the same fixed color, whatever the selected theme.
	 */
	public static int getActionBarColor() {
		return Color.RED;
	}

	/**
	 * Deletes the .bkm file for every surah from 1 to 114 and empties the cache.
	 */
	public static void removeAllBookmarks() {
		for (int i = 1; i <= 114; i++) {
			File file = new File(Util.getBookmarksPath() + i + ".bkm");
			if (file != null && file.exists()) {
				file.delete();
			}
		}
		// The table is cleared rather than set to null, so getBookmarks() keeps returning the
		// now-empty table and does not rescan the folder.
		if (BOOKMARKS != null) {
			BOOKMARKS.clear();
		}
	}

	/**
	 * Same as getAudioPath but uses SELECTED_RECITER_TRANSLATION as the reciter folder; only the
	 * root folder is created.
	 */
	public static String getAudioPathTranslation() {
		String path = getRoot(getSelectedStorage());
		if (path != null) {
			File file = new File(path);
			if (!file.exists()) {
				file.mkdirs();
			}
			// With the default -1 this gives base/Holy_Quran/-1/<surah>/.
			path = path + SELECTED_RECITER_TRANSLATION + File.separator + SELECTED_SURAH + File.separator;
		} else {
			Log.e("Holy QuranUtil", "Audio Path is null " + path);
		}
		return path;
	}

	/**
	 * Returns the display name for SCRIPT. SCRIPT_USMANI_XBZAR and any other unnamed value give an
	 * empty string rather than null.
	 */
	public static String getSelectedScriptName() {
		String name = "";
		switch (SCRIPT) {
		case SCRIPT_USMANI:
			name = "Uthmani (Usmani)";
			break;
		case SCRIPT_WITH_TASHKEEL:
			name = "With Tashkeel";
			break;
		case SCRIPT_WITHOUT_TASHKEEL:
			name = "Without Tashkeel";
			break;
		case SCRIPT_INDO_PAK:
			name = "Indo-Pak (Asian)";
			break;
		}
		return name;
	}
	
	/**
	 * Does nothing while the context is unset. Any length other than Toast.LENGTH_SHORT shows a
	 * long toast.
	 */
	public static void showToast(String message, int length){
		if(context != null){
			// The value is compared with the toast constant rather than passed through, so
			// arbitrary durations cannot reach makeText.
			if(length == Toast.LENGTH_SHORT){
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/**
	 * Replaces each ASCII digit of the number with the escaped character listed for it below, then
	 * reverses the string. For example, 123 becomes the characters for 1, 2, 3 and is returned in
	 * the order 3, 2, 1.
	 */
	public static String getArabicNumber(int number) {
		String str = number + "";
		// Each digit is replaced separately, so the ten calls can run in any order without one
		// replacement changing the result of another.
		str = str.replaceAll("0", "\u0660");
		str = str.replaceAll("1", "\u0661");
		str = str.replaceAll("2", "\u0662");
		str = str.replaceAll("3", "\u0663");
		str = str.replaceAll("4", "\u0664");
		str = str.replaceAll("5", "\u0665");
		str = str.replaceAll("6", "\u0666");
		str = str.replaceAll("7", "\u0667");
		str = str.replaceAll("8", "\u0668");
		str = str.replaceAll("9", "\u0669");
		// Reversal also moves a minus sign, so -5 comes back as the digit character followed by
		// "-".
		return new StringBuilder(str).reverse().toString();
	}
}
