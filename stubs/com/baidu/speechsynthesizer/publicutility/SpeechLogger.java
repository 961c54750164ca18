/*
 * Stand-in for the speech SDK's logger: logs through android.util.Log.
 */
package com.baidu.speechsynthesizer.publicutility;

import android.util.Log;

public class SpeechLogger {
	public static void logD(String message) {
		Log.d("SpeechLogger", message);
	}
}
