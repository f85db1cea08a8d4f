package com.fenveno.donottouch.services;

import android.os.VibrationEffect;

public final class VibrationPattern {

    /**
     * The short buzz for a covered proximity sensor: one 1500 ms shot, as on older versions.
     */
    public static VibrationEffect createEffect() {
        return VibrationEffect.createOneShot(1500, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
