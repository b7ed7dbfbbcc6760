/*
 * A Java front end for a native pitch effect on audio playout. The native library is loaded once
 * when the class is first used, and a single instance is created on first request. Starting builds
 * a native instance, applies the pitch and starts it, and the pitch can be changed afterwards.
 */
package com.quaveren.sound;

public class EMSoundEffect {
    static {
        try {
            System.loadLibrary("emsoundeffect");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    static EMSoundEffect inst = null;

    public static class EffectConfigure {
        public float pitch = 1.0f;
    }

    public static EMSoundEffect getInstance() {
        if (inst == null) {
            inst = new EMSoundEffect();
        }
        return inst;
    }

    private EMSoundEffect() {

    }

    public boolean startPlayoutEffect(EMSoundEffect.EffectConfigure configure) {
        // A pitch of zero or less is replaced with 0.5, and the new value is written back into the
        // caller's configure object.
        if (configure.pitch <= 0) {
            configure.pitch = 0.5f;
        }
        nativeNewInstance();
        nativeSetPitch(configure.pitch);
        // A native return of 0 means success.
        return 0 == nativeStart();
    }

    public boolean stopPlayoutEffect() {
        return 0 == nativeStop();
    }
    
    public int updatePlayoutPitch(float pitch) {
         if (pitch <= 0) {
             pitch = 0.5f;
         }
         return nativeSetPitch(pitch);
    }

    private native int nativeNewInstance();
    private native int nativeStart();
    private native int nativeStop();
    private native int nativeSetPitch(float pitch);
}
