package com.calridex.qurankareem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.calridex.qurankareem.util.FileLogger;
import com.calridex.qurankareem.util.PreferenceUtil;
import com.calridex.qurankareem.util.Util;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;

/**
 * Starts each test as a fresh app: Robolectric keeps static state from test to test, so Util's
 * singleton, the file logger and the saved preferences are reset here. Storage is mounted.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void freshApp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// AsyncTasks run their background work at once, on the calling thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		setStatic(Util.class, "instance", null);
		setStatic(Util.class, "BOOKMARKS", null);
		setStatic(FileLogger.class, "instance", null);
		setStatic(FileLogger.class, "logFile", null);
		Util.SELECTED_STORAGE = -1;
		Util.THEME_LISTENERS = null;
		Util.DOWNLOAD_LISTENERS = null;
		Util.PHONE_STATE_LISTENERS = null;
		Util.isPlayBack = false;
		Util.isPaused = false;
		Util.RELOAD_DATA = false;
		Util.getInstance(RuntimeEnvironment.getApplication());
		// PreferenceUtil keeps the context of the first test's app for good.
		Field context = PreferenceUtil.class.getDeclaredField("context");
		context.setAccessible(true);
		((Context) context.get(null)).getSharedPreferences(PreferenceUtil.PREFS_PRIVATE, Context.MODE_PRIVATE)
				.edit().clear().commit();
		Util.SELECTED_SURAH = PreferenceUtil.getSelectedSurah();
		PreferenceUtil.getSelectedTranslation();
		PreferenceUtil.getSelectedTranslation2();
		PreferenceUtil.getSelectedReciter();
		PreferenceUtil.getSelectedReciterTrans();
		Util.SCRIPT = PreferenceUtil.getSelectedScript();
	}

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		idle();
		return activity;
	}

	static <T extends Activity> T start(Class<T> cls) {
		return start(cls, new Intent(app(), cls));
	}

	/** The activity that the given one started last. */
	static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void setStatic(Class<?> cls, String name, Object value) throws Exception {
		Field field = cls.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}
}
