/*
 * Plays sounds through one SoundPool, with a Sound record per raw id held in a sparse array. The
 * record tracks the pool's sound id, whether it has loaded, a one-shot play and a loop that wait
 * for the load, and the loop's stream. play and loop calls either start at once or mark the
 * record, and onLoadComplete later starts whatever was marked. The listener and every public
 * method are synchronized on this player, so the records are never read while half updated.
 */
package com.pribera.android.games.lib.misc;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseArray;

/**
 * Short sounds and loops by raw resource id, through a SoundPool. A sound loads on its first play
 * (or preloadEffect); a play asked for while it loads starts once the load completes. Each raw id
 * loops at most once at a time, so a loop is stopped by its raw id. Any thread may call it.
 */
public class SoundPlayer {

    /**
     * At most this many streams sound together.
     */
    private static final int MAX_STREAMS = 8;

    /** One raw resource in the pool. */
    private static class Sound {
        /**
         * The id the pool gave on load; onLoadComplete matches it to find the record.
         */
        int soundId;
        boolean loaded;
        /** Volume of a one-shot play waiting for the load; 0 when none waits. */
        float waitingVolume;
        /** A loop is wanted: playing, or waiting for the load. */
        boolean looping;
        /** The loop's stream, 0 while none plays. */
        int streamId;
    }

    final SoundPool soundPool;
    private final Context context;
    private final SparseArray<Sound> sounds = new SparseArray<>();
    /**
     * Volume of loops, full until set.
     */
    private float musicVolume = 1f;

    public SoundPlayer(Context context) {
        this.context = context;
        soundPool = new SoundPool.Builder()
                .setMaxStreams(MAX_STREAMS)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
                .build();
        soundPool.setOnLoadCompleteListener(this::onLoadComplete);
    }

    public synchronized void preloadEffect(int rawId) {
        sound(rawId);
    }

    /** Plays rawId once at volume (0..1). -1 means no sound and is ignored. */
    public synchronized void playEffect(int rawId, float volume) {
        // The -1 check runs before sound(), so no load is started for it.
        if (rawId == -1) {
            return;
        }
        Sound sound = sound(rawId);
        if (sound.loaded) {
            soundPool.play(sound.soundId, volume, volume, 1, 0, 1f);
        } else {
            // Only the latest volume waits, so several plays during one load give a single play. A
            // volume of 0 queues nothing.
            sound.waitingVolume = volume;
        }
    }

    /**
     * Loops rawId at the music volume until stopEffectSound(rawId); while it loops, a further call
     * changes nothing. Returns the stream id, 0 while the sound still loads.
     */
    public synchronized int playEffectLoop(int rawId) {
        Sound sound = sound(rawId);
        if (!sound.looping) {
            // The flag is set even while loading, so onLoadComplete can start the loop later.
            sound.looping = true;
            startLoop(sound);
        }
        // The result is 0 while the sound still loads.
        return sound.streamId;
    }

    /** Stops the loop of rawId, or keeps it from starting if its sound still loads. */
    public synchronized void stopEffectSound(int rawId) {
        Sound sound = sounds.get(rawId);
        if (sound == null) {
            return;
        }
        // A streamId of 0 means no loop plays, so there is nothing to stop.
        if (sound.streamId != 0) {
            soundPool.stop(sound.streamId);
        }
        sound.looping = false;
        sound.streamId = 0;
    }

    /** True while a loop of this player plays or waits for its sound. */
    public synchronized boolean isMusicPlaying() {
        for (int i = 0; i < sounds.size(); i++) {
            if (sounds.valueAt(i).looping) {
                return true;
            }
        }
        return false;
    }

    /** Sets the volume of loops (0..1; more counts as 1). refreshStreamVolumes applies it to those playing. */
    public synchronized void setMusicVolumePerc(float volume) {
        // Only the upper bound is applied.
        musicVolume = Math.min(volume, 1f);
    }

    public synchronized void refreshStreamVolumes() {
        for (int i = 0; i < sounds.size(); i++) {
            int streamId = sounds.valueAt(i).streamId;
            if (streamId != 0) {
                // Only loop streams are kept, so one-shot plays keep their own volume.
                soundPool.setVolume(streamId, musicVolume, musicVolume);
            }
        }
    }

    public synchronized void onDestroy() {
        soundPool.release();
        // The records are dropped with the pool, so no sound id of the released pool stays.
        sounds.clear();
    }

    private Sound sound(int rawId) {
        Sound sound = sounds.get(rawId);
        if (sound == null) {
            sound = new Sound();
            // The load is asynchronous: loaded stays false until the listener reports completion.
            sound.soundId = soundPool.load(context, rawId, 1);
            sounds.put(rawId, sound);
        }
        return sound;
    }

    private void startLoop(Sound sound) {
        if (sound.loaded) {
            // A loop count of -1 repeats until stopped; the returned stream id is kept for stop
            // and volume changes.
            sound.streamId = soundPool.play(sound.soundId, musicVolume, musicVolume, 1, -1, 1f);
        }
    }

    /** Status 0 is success; a sound that failed to load stays silent. */
    private synchronized void onLoadComplete(SoundPool pool, int soundId, int status) {
        // A status other than 0 skips the loop, so the sound stays unloaded and its waiting plays
        // never start.
        for (int i = 0; i < sounds.size() && status == 0; i++) {
            Sound sound = sounds.valueAt(i);
            if (sound.soundId != soundId) {
                continue;
            }
            sound.loaded = true;
            if (sound.waitingVolume > 0f) {
                // The waiting one-shot play starts before the loop.
                soundPool.play(soundId, sound.waitingVolume, sound.waitingVolume, 1, 0, 1f);
                sound.waitingVolume = 0f;
            }
            if (sound.looping) {
                startLoop(sound);
            }
        }
    }
}
