/*
 * A singleton wrapping an Android SoundPool for short samples, along with lists of SoundTrack
 * objects. getInstance returns null until init has run. The static release frees the pool and the
 * playing tracks, then drops the instance, so a later init builds a new one. pauseAll and
 * releasePaused work as a pair through the paused list.
 */
package com.solbelor.glengine3d.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;

public final class SoundManager {
    private static SoundManager instance;

    private ArrayList<SoundTrack> pausedSounds;
    protected SoundPool soundPool;
    private ArrayList<SoundTrack> playingSounds;
    protected boolean soundEnabled;
    protected boolean paused;

    protected SoundManager() {
        this.pausedSounds = new ArrayList<SoundTrack>();
        // Up to 10 simultaneous streams on the music stream.
        this.soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        this.playingSounds = new ArrayList<SoundTrack>();
        this.soundEnabled = true;
        this.paused = false;
    }

    /**
     * Only tracks whose state is 1 are paused and remembered. They also stay in the playing list.
     */
    public final void pauseAll() {
        SoundTrack track;
        for (int i = 0; i < this.playingSounds.size(); i++) {
            track = this.playingSounds.get(i);
            if (track.getState() == 1) {
                track.pause();
                this.pausedSounds.add(track);
            }
        }
    }

    /**
     * Resumes every track remembered by pauseAll and then empties the list, so a second call
     * without a new pauseAll does nothing.
     */
    public final void releasePaused() {
        for (int i = 0; i < pausedSounds.size(); i++) {
            pausedSounds.get(i).resume();
        }
        pausedSounds.clear();
    }

    /**
     * Returns null if loading throws. Otherwise it wraps the pool's sample id in a new clip.
     */
    public final SoundClip loadSound(final Context context, final int resid) {
        int id;
        try {
            id = this.soundPool.load(context, resid, -1);
        } catch(Exception e){
            e.printStackTrace();
            return null;
        }
        return new SoundClip(id);
    }

    public static void release() {
        if (SoundManager.instance != null) {
            final SoundManager sm = SoundManager.instance;
            if (sm.soundPool != null) {
                sm.soundPool.release();
                sm.soundPool = null;
            }
            if (sm.playingSounds != null) {
                while (sm.playingSounds.size() > 0) {
                    sm.playingSounds.remove(0).release();
                }
                sm.playingSounds = null;

            }
            SoundManager.instance = null;
        }
    }

    public static void init() {
        if (SoundManager.instance == null) {
            SoundManager.instance = new SoundManager();
        }
    }

    public static SoundManager getInstance() {
        return SoundManager.instance;
    }
}
