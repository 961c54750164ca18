/*
 * A countdown timer that, on each tick, calls startBluetoothSco on the outer a's e and logs the
 * call. If the time runs out without the timer being cancelled, it clears f, sets e's mode back to
 * MODE_NORMAL and calls g.
 */
package com.baidu.speechsynthesizer.c;

import android.media.AudioManager;
import android.os.CountDownTimer;

import com.baidu.speechsynthesizer.publicutility.SpeechLogger;

class a$2 extends CountDownTimer {
    final a outer;

    a$2(a outer, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.outer = outer;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.outer.e.startBluetoothSco();
        SpeechLogger.logD("onTick start bluetooth Sco");
    }

    @Override
    public void onFinish() {
        this.outer.f = false;
        this.outer.e.setMode(AudioManager.MODE_NORMAL);
        this.outer.g();
        SpeechLogger.logD("onFinish fail to connect to headset audio");
    }
}
