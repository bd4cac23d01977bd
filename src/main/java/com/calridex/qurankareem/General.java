/*
 * Shows three check items (resume app, daily reminder and weekly reminder), loads them from
 * PreferenceUtil, and writes each one back on every click with no separate save step.
 */
package com.calridex.qurankareem;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;

import com.calridex.qurankareem.util.PreferenceUtil;

public class General extends BaseActivity {
	private CheckedTextView chkResumeApp;
	private CheckedTextView chkDaily, chkWeekly;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.general);
		chkResumeApp = (CheckedTextView) findViewById(R.id.chkResumeApp);

		chkWeekly = (CheckedTextView) findViewById(R.id.chkWeeklyReminder);
		chkDaily = (CheckedTextView) findViewById(R.id.chkDailyReminder);

		chkResumeApp.setChecked(PreferenceUtil.getResumeApp());

		// PhoneCallReceiver reads these two reminder flags when its schedule broadcasts arrive, to
		// decide whether to post a notification.
		chkDaily.setChecked(PreferenceUtil.isShowDailyNotification());
		chkWeekly.setChecked(PreferenceUtil.isShowFridayNotification());

		// CheckedTextView does not toggle itself on click, so the handler flips the state first
		// and then stores the new value; both reminder items use the same pattern.
		chkResumeApp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				chkResumeApp.setChecked(!chkResumeApp.isChecked());
				PreferenceUtil.setResumeApp(chkResumeApp.isChecked());
			}
		});

		chkDaily.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				chkDaily.setChecked(!chkDaily.isChecked());
				PreferenceUtil.setIsShowDailyNotification(chkDaily.isChecked());
			}
		});

		chkWeekly.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				chkWeekly.setChecked(!chkWeekly.isChecked());
				PreferenceUtil.setIsShowFridayNotification(chkWeekly.isChecked());
			}
		});
	}
}
