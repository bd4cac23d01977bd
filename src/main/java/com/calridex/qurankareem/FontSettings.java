/*
 * Lets the user pick one of two Arabic fonts and set the script and translation text sizes, with a
 * sample line previewing the result. A change of font radio is written to preferences at once, so
 * the preview can use it. Save then stores both sizes, the font and its matching script, and sets
 * Util.RELOAD_DATA. Cancel and Back instead write oldSelectedFont and its script back and leave
 * the stored sizes untouched.
 */
package com.calridex.qurankareem;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calridex.qurankareem.util.ArabicUtilities;
import com.calridex.qurankareem.util.PreferenceUtil;
import com.calridex.qurankareem.util.Util;

/**
 * 
 * Shows the page for changing the font and the size of the the displayed Arabic
 * text and translations.
 * 
 * Font size can be changed using the seek bar widgets.
 * 
 */
public class FontSettings extends BaseActivity {
	private SeekBar prgScript, prgTranslation;
	private TextView txtScriptFontValue, txtTranslationFontValue;
	private Button btnSave, btnCancel;
	private TextView txtSampleScript;
	private RadioButton rdFont1, rdFont2;
	private RadioGroup rdgFonts;
	/**
	 * selectedFont follows the radio group, and oldSelectedFont keeps the value read on entry so
	 * Cancel and Back can restore it; 1 and 2 are the only values the code sets.
	 */
	private int selectedFont = 1, oldSelectedFont;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.font_settings);
		oldSelectedFont = selectedFont = PreferenceUtil.getSelectedFont();

		ArabicUtilities.resetFont();
		txtSampleScript = (TextView) findViewById(R.id.txtSampleScript);
		rdFont1 = (RadioButton) findViewById(R.id.rdFont1);
		rdFont2 = (RadioButton) findViewById(R.id.rdFont2);

		rdgFonts = (RadioGroup) findViewById(R.id.rdgFont);

		txtSampleScript.setTypeface(ArabicUtilities.getFace(getApplicationContext()));
		txtSampleScript.setTextSize(PreferenceUtil.getScriptFontSize());

		// The radio is checked before the listener is attached further down, so this first check
		// does not save preferences again.
		if (PreferenceUtil.getSelectedFont() == 1) {
			rdFont1.setChecked(true);
			// On API 21 and higher the font 1 sample goes through reshapeSentenceNoSpace; on older
			// releases the raw string is shown.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				txtSampleScript.setText(ArabicUtilities.reshapeSentenceNoSpace(getResources().getString(R.string.sample_script_uthmani_xbzar)));
			} else {
				txtSampleScript.setText(getResources().getString(R.string.sample_script_uthmani_xbzar));
			}
		} else {
			txtSampleScript.setText(getResources().getString(R.string.sample_script_uthmani));
			rdFont2.setChecked(true);
		}

		rdgFonts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Font 1 pairs with SCRIPT_USMANI_XBZAR and font 2 with SCRIPT_USMANI. Both are
				// saved here, before the face is fetched for the preview, even though Save has not
				// been pressed yet.
				if (checkedId == rdFont1.getId()) {
					selectedFont = 1;
					ArabicUtilities.resetFont();
					PreferenceUtil.saveSelectedFont(1);
					PreferenceUtil.saveSelectedScript(Util.SCRIPT_USMANI_XBZAR);

					txtSampleScript.setTypeface(ArabicUtilities.getFace(getApplicationContext()));
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						txtSampleScript.setText(ArabicUtilities.reshapeSentenceNoSpace(getResources().getString(R.string.sample_script_uthmani_xbzar)));
					} else {
						txtSampleScript.setText(getResources().getString(R.string.sample_script_uthmani_xbzar));
					}
				} else if (checkedId == rdFont2.getId()) {
					selectedFont = 2;
					ArabicUtilities.resetFont();
					PreferenceUtil.saveSelectedFont(2);
					PreferenceUtil.saveSelectedScript(Util.SCRIPT_USMANI);

					txtSampleScript.setText(getResources().getString(R.string.sample_script_uthmani));
					txtSampleScript.setTypeface(ArabicUtilities.getFace(getApplicationContext()));
				}
			}
		});

		txtScriptFontValue = (TextView) findViewById(R.id.txtScriptFontSizeValue);
		txtTranslationFontValue = (TextView) findViewById(R.id.txtTranslationFontSizeValue);

		prgScript = (SeekBar) findViewById(R.id.prgBarScriptFont);
		prgTranslation = (SeekBar) findViewById(R.id.prgBarTranslationFont);

		btnSave = (Button) findViewById(R.id.btnSave);
		btnCancel = (Button) findViewById(R.id.btnCancel);

		int scriptFont = PreferenceUtil.getScriptFontSize();
		int transFont = PreferenceUtil.getTranslationFontSize();

		txtScriptFontValue.setText(scriptFont + "");
		txtTranslationFontValue.setText(transFont + "");

		// Progress is set before the listeners are attached, so no callback fires here; the labels
		// were already filled directly above.
		prgScript.setProgress(scriptFont);
		prgTranslation.setProgress(transFont);

		prgScript.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				txtScriptFontValue.setText(progress + "");
				// Progress maps one to one onto the preview size in sp, so progress 30 shows the
				// sample at 30sp. Only the script slider drives the preview; the translation
				// slider updates just its label.
				txtSampleScript.setTextSize(progress);
			}
		});

		prgTranslation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				txtTranslationFontValue.setText(progress + "");
			}
		});

		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The slider positions become the stored sizes only here; leaving by Cancel or
				// Back discards them.
				PreferenceUtil.saveScriptFontSize(prgScript.getProgress());
				PreferenceUtil.saveTranslationFontSize(prgTranslation.getProgress());
				ArabicUtilities.resetFont();
				PreferenceUtil.saveSelectedFont(selectedFont);

				// Util.SCRIPT is set in memory as well as in preferences, and RELOAD_DATA is
				// raised so readers of that flag load the text again with the new script.
				if (selectedFont == 1) {
					Util.SCRIPT = Util.SCRIPT_USMANI_XBZAR;
				} else {
					Util.SCRIPT = Util.SCRIPT_USMANI;
				}

				PreferenceUtil.saveSelectedScript(Util.SCRIPT);
				Util.RELOAD_DATA = true;
				finish();
			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Undoes the font and script that the radio listener may already have saved;
				// RELOAD_DATA is not touched on this path.
				PreferenceUtil.saveSelectedFont(oldSelectedFont);
				if (oldSelectedFont == 1) {
					Util.SCRIPT = Util.SCRIPT_USMANI_XBZAR;
				} else {
					Util.SCRIPT = Util.SCRIPT_USMANI;
				}
				PreferenceUtil.saveSelectedScript(Util.SCRIPT);
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back does exactly what Cancel does: it restores the entry font and its script without
		// saving sizes.
		PreferenceUtil.saveSelectedFont(oldSelectedFont);
		if (oldSelectedFont == 1) {
			Util.SCRIPT = Util.SCRIPT_USMANI_XBZAR;
		} else {
			Util.SCRIPT = Util.SCRIPT_USMANI;
		}
		PreferenceUtil.saveSelectedScript(Util.SCRIPT);
		finish();
	}
}
