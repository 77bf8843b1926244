/*
 * A handle to one sample loaded into the shared SoundManager pool. Both play methods do nothing
 * while sound is disabled and pass the clip's rate through.
 */
package com.solbelor.glengine3d.sound;

public final class SoundClip {
    private int soundId;
    public float leftVolume;
    public float rightVolume;
    public float rate;

    protected SoundClip(final int soundID) {
        this.soundId = soundID;
        this.leftVolume = 1.0f;
        this.rightVolume = 1.0f;
        this.rate = 1.0f;
    }

    /**
     * Uses the given volume for both channels instead of the clip's leftVolume and rightVolume.
     */
    public final void playWithVolume(final float volume) {
        final SoundManager sm = SoundManager.getInstance();
        if (sm.soundEnabled) {
            sm.soundPool.play(this.soundId, volume, volume, -1, 0, this.rate);
        }
    }

    public final void play() {
        final SoundManager sm = SoundManager.getInstance();
        if (sm.soundEnabled) {
            sm.soundPool.play(this.soundId, this.leftVolume, this.rightVolume, -1, 0, this.rate);
        }
    }
}
