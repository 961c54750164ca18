/*
 * A countdown timer that, on each tick, calls startVoiceRecognition on the outer a's c with d. If
 * the countdown expires without being cancelled, it clears f, logs the failure and calls g.
 */
package com.baidu.speechsynthesizer.c;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.CountDownTimer;

import com.baidu.speechsynthesizer.publicutility.SpeechLogger;

class a$4 extends CountDownTimer {
    final a outer;

    a$4(a outer, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.outer = outer;
    }

    /**
     * TargetApi only tells lint to accept API 11 calls in this method; it adds no runtime version
     * check.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onTick(long millisUntilFinished) {
        this.outer.c.startVoiceRecognition(this.outer.d);
        SpeechLogger.logD("onTick startVoiceRecognition");
    }

    @Override
    public void onFinish() {
        this.outer.f = false;
        SpeechLogger.logD("onFinish fail to connect to headset audio");
        this.outer.g();
    }
}
