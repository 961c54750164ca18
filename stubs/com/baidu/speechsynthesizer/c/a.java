/*
 * Stand-in for the speech SDK's headset audio class, holding only what its timers a$2 and a$4 use.
 * It has no anonymous or inner classes, so javac gives none of them the names a$2 and a$4.
 */
package com.baidu.speechsynthesizer.c;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.media.AudioManager;

public class a {
	/** the headset profile */
	BluetoothHeadset c;
	/** the headset */
	BluetoothDevice d;
	AudioManager e;
	/** whether headset audio is being connected */
	boolean f;

	/** gives up on headset audio */
	void g() {
		e.stopBluetoothSco();
	}
}
