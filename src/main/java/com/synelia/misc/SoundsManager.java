package com.synelia.misc;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;

@SuppressWarnings("deprecation")
public class SoundsManager {

    private Activity activity;
    private SoundPool soundPool;
    private float volume = 1;
    
    // Class constructor
    public SoundsManager(Activity activity, boolean enabled){
        
        this.activity = activity;
        // Hardware volume keys then adjust the music stream, the same stream the pool plays on.
        this.activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        // At most 3 clips play at once; beyond that SoundPool stops a stream to start the new one.
        soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        
        setEnabled(enabled);
        
    }
    
    // Enable/disable all sounds (also already loaded ones)
    public void setEnabled(boolean enabled) {
        // Disabling only sets the volume to 0, so calls to play still go through but are silent.
        setVolume((enabled)?1:0);
    }
    
    // Returns true if sounds are enabled
    public boolean getEnabled() {
        return (volume > 0);
    }
    
    // Load a single audio clip to memory
    public int loadSound(int id) {
        return soundPool.load(activity, id, 1);
    }
    
    // Play a single audio clip
    public void playSound(int id) {
        soundPool.play(id, volume, volume, 0, 0, 1f);
    }
    
    // Play a random sound from collection
    public int playRandomSound(int[] sounds) {
        // Math.random is below 1, so the index stays under sounds.length; an empty array throws.
        int id = sounds[(int)(Math.random() * sounds.length)];
        playSound(id);
        return id;
    }
    
    // Unload an audio clip from memory
    public void unloadSound(int id) {
        soundPool.unload(id);
    }
    
    // Sets volume used for sounds played from now on (0 to disable)
    public void setVolume(float volume) {
        this.volume = volume;
    }
    
    // Unload all loaded audio clips and tracks
    public void unloadAll() {
        // After release the pool cannot load or play again; a new SoundsManager is needed.
        soundPool.release();
    }
    
    // Does nothing
    public void pause() {
    }
    
    // Does nothing
    public void resume() {
    }
    
}
