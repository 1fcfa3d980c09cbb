/*
 * Owns the game's sound ids. loadSounds registers each raw resource with SoundsManager and keeps
 * the returned ids in public fields that callers pass to playSound, and destroy unloads them.
 * loadSounds has to run before destroy, because destroy reads the soundsBonus array that only
 * loadSounds creates.
 */
package com.synelia.misc;

import com.synelia.R;

public class GameSounds {

  private SoundsManager soundsManager;

  public int soundClick, soundBonusComplete, soundBonusStar, soundBonusHeart;
  /**
   * Three bonus sounds, loaded from snd_bonus1 to snd_bonus3 into indexes 0 to 2.
   */
  public int[] soundsBonus;
  public int soundDieBoss, soundDieMonster, soundDieHero, soundExplosion;
  public int soundFire, soundHit, soundHitMonster, soundJump, soundJumper;
  public int soundGameOver, soundTimeout;

  public GameSounds(SoundsManager manager) {
    soundsManager = manager;
  }

  /**
   * Each id is whatever SoundsManager.loadSound returns; until this runs, the int fields hold 0.
   */
  public void loadSounds() {
    soundClick = soundsManager.loadSound(R.raw.snd_click);
    soundBonusComplete = soundsManager.loadSound(R.raw.snd_bonus_complete);
    soundBonusHeart = soundsManager.loadSound(R.raw.snd_bonus_heart);
    soundBonusStar = soundsManager.loadSound(R.raw.snd_bonus_star);
    soundsBonus = new int[3];
    soundsBonus[0] = soundsManager.loadSound(R.raw.snd_bonus1);
    soundsBonus[1] = soundsManager.loadSound(R.raw.snd_bonus2);
    soundsBonus[2] = soundsManager.loadSound(R.raw.snd_bonus3);
    soundDieBoss = soundsManager.loadSound(R.raw.snd_die_boss);
    soundDieMonster = soundsManager.loadSound(R.raw.snd_die_mon);
    soundDieHero = soundsManager.loadSound(R.raw.snd_die_hero);
    soundExplosion = soundsManager.loadSound(R.raw.snd_explosion);
    soundFire = soundsManager.loadSound(R.raw.snd_fire);
    soundHit = soundsManager.loadSound(R.raw.snd_hit);
    soundHitMonster = soundsManager.loadSound(R.raw.snd_hit_mon);
    soundJump = soundsManager.loadSound(R.raw.snd_jump);
    soundJumper = soundsManager.loadSound(R.raw.snd_jumper);
    soundTimeout = soundsManager.loadSound(R.raw.snd_timeout);
    soundGameOver = soundsManager.loadSound(R.raw.snd_gover);
  }

  /**
   * Plays through the same SoundsManager that loaded the sounds, so ids from loadSounds are
   * expected here.
   */
  public void playSound(int id) {
    soundsManager.playSound(id);
  }

  /**
   * Unloads the same set of ids that loadSounds fills, the bonus array included.
   */
  public void destroy() {
    soundsManager.unloadSound(soundClick);
    soundsManager.unloadSound(soundBonusComplete);
    soundsManager.unloadSound(soundBonusStar);
    soundsManager.unloadSound(soundBonusHeart);
    soundsManager.unloadSound(soundsBonus[0]);
    soundsManager.unloadSound(soundsBonus[1]);
    soundsManager.unloadSound(soundsBonus[2]);
    soundsManager.unloadSound(soundDieBoss);
    soundsManager.unloadSound(soundDieMonster);
    soundsManager.unloadSound(soundDieHero);
    soundsManager.unloadSound(soundExplosion);
    soundsManager.unloadSound(soundFire);
    soundsManager.unloadSound(soundHit);
    soundsManager.unloadSound(soundHitMonster);
    soundsManager.unloadSound(soundJump);
    soundsManager.unloadSound(soundJumper);
    soundsManager.unloadSound(soundTimeout);
    soundsManager.unloadSound(soundGameOver);
  }
}
