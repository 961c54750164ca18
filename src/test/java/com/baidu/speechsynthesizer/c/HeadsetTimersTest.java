package com.baidu.speechsynthesizer.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class HeadsetTimersTest {
	private final StringBuilder sco = new StringBuilder();

	private a headsetAudio() {
		a outer = new a();
		outer.e = new AudioManager(RuntimeEnvironment.getApplication()) {
			@Override
			public void startBluetoothSco() {
				sco.append("start ");
			}

			@Override
			public void stopBluetoothSco() {
				sco.append("stop ");
			}
		};
		outer.f = true;
		return outer;
	}

	@Test
	public void scoTimerRetriesThenGivesUp() {
		a outer = headsetAudio();
		outer.e.setMode(AudioManager.MODE_IN_COMMUNICATION);
		a$2 timer = new a$2(outer, 3000, 1000);
		timer.onTick(2000);
		timer.onTick(1000);
		assertEquals("start start ", sco.toString());
		timer.onFinish();
		assertFalse(outer.f);
		assertEquals(AudioManager.MODE_NORMAL, outer.e.getMode());
		assertEquals("start start stop ", sco.toString());
	}

	@Test
	public void voiceRecognitionTimerRetriesThenGivesUp() {
		a outer = headsetAudio();
		outer.c = Shadow.newInstanceOf(BluetoothHeadset.class);
		outer.d = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
		shadowOf(outer.c).addConnectedDevice(outer.d);
		a$4 timer = new a$4(outer, 3000, 1000);
		timer.onTick(2000);
		assertTrue(outer.c.isAudioConnected(outer.d));
		timer.onFinish();
		assertFalse(outer.f);
		assertEquals("stop ", sco.toString());
	}
}
