/*
 * Sends the app's log file through an email-type share intent. A toast tells the user when the
 * file is missing or the send fails.
 */
package com.calridex.qurankareem;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.calridex.qurankareem.util.FileLogger;
import com.calridex.qurankareem.util.Util;

import java.io.File;

public class LogFileActivity extends BaseActivity {
	private Button btnSubmitLog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logfile);
		btnSubmitLog = (Button) findViewById(R.id.btnSubmitLog);
		TextView txtPrivacy = (TextView) findViewById(R.id.txtPrivacy);
		// Makes the links inside the privacy text clickable.
		txtPrivacy.setMovementMethod(LinkMovementMethod.getInstance());

		btnSubmitLog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The path is joined by plain concatenation, so the root from Util.getRoot
					// must end with a separator; a root of /x/ gives /x/logs/logfile.txt.
					File logFile = new File(Util.getRoot(Util.SELECTED_STORAGE) + "logs" + File.separator + "logfile.txt");
					if (logFile.exists()) {
						Intent i = new Intent(Intent.ACTION_SEND);
						i.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@app-support.example" });
						i.putExtra(Intent.EXTRA_SUBJECT, "Log File For " + getResources().getString(R.string.app_name));
						i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(logFile));
						// The message/rfc822 type narrows the chooser to email handlers, and the
						// file goes along as an attachment through EXTRA_STREAM.
						i.setType("message/rfc822");
						startActivity(i);
					} else {
						Toast.makeText(LogFileActivity.this, "Log file not found.", Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(LogFileActivity.this, "The log file could not be sent.", Toast.LENGTH_LONG).show();
					// A failure is written to FileLogger and logcat only when the exception
					// carries a message; the toast above is shown either way.
					if (e.getMessage() != null) {
						FileLogger.getInstance().info("LogFile", "exception " +  e.getMessage());
						Log.e("LogFile", "exception" + e.getMessage());
					}
				}
			}
		});
	}
}
