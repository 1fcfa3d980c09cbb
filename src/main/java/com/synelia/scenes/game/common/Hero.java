/*
 * Runs the player character each game tick: reads the direction, fire and jump keys, applies
 * gravity and friction, resolves collisions against the tile map through the block lists in
 * levelConfig, picks bonuses, moves, and then chooses an animation state. While dead, update only
 * counts down dieTime through tryRespawnHero, which either respawns at a ground point remembered
 * by InGroundPosition or ends the game. redraw draws the sprite from the x, y, dir and frame left
 * by the last update.
 */
package com.synelia.scenes.game.common;

import android.graphics.Canvas;
import android.graphics.Point;

import com.synelia.misc.AnimatedElement;
import com.synelia.misc.Common;
import com.synelia.misc.KeysCodes;
import com.synelia.scenes.ScenesCodes;
import com.synelia.scenes.game.Game;
import com.synelia.scenes.game.bullets.BulletsList;
import com.synelia.scenes.game.die.DiesList;
import com.synelia.scenes.game.level.LevelConfig;

public class Hero extends AnimatedElement {

  // --- hero animation states ---
  private final static int STATE_STOP = 0;
  private final static int STATE_WALK = 1;
  private final static int STATE_RUN = 2;
  private final static int STATE_IDLE = 3;
  private final static int STATE_SLEEP = 4;
  private final static int STATE_JUMP = 5;
  private final static int STATE_SLIDE = 6;

  // --- animation parameters ---
  private final static int TIME_TO_IDLE = 10; // game ticks before idle animation
  private final static int TIME_TO_SLEEP = 150; // game ticks to go sleep
  /**
   * MAX_FRAMES and SWAP_DIR_FRAME are used by redraw: facing left adds 18 to the frame index while
   * the result stays at or below 27, so frame 3 is drawn as 21.
   */
  private final static int MAX_FRAMES = 27;
  private final static int DIE_TIME = 24;

  /**
   * Loaded by respawn and decremented once per live update; redraw draws only on even values, so
   * the sprite blinks until it reaches 0.
   */
  private final static int NON_KILL_TIME = 60;
  private final static int SWAP_DIR_FRAME = 18;

  // --- collision ---
  public final static int WIDTH = 12;
  public final static int HEIGHT = 15;
  public final static int HALF_WIDTH = (WIDTH / 2);
  /**
   * Half-width of the foot and head probes (x-5 and x+5); die and bonus probes also use it as a
   * vertical offset above the feet.
   */
  public final static int WIDTH_COLLI = 5;
  public final static int HEIGHT_COLLI = 12;
  public final static int WIDTH_MONSTER_COLLI = 3;

  // --- physical constants ---
  public final static float SPEED_DOWN = 0.5f;

  /**
   * The cap is checked before the increment, so speed can pass it slightly: 3.9 + 0.2 gives 4.1.
   * RUN_SPEED is also the threshold for the run animation.
   */
  private final static float RUN_SPEED = 4;
  private final static float RUN_SPEED_INC = 0.2f;
  /**
   * Applied only on ticks with no direction key. On ground, 4 decays to 2.8, 1.96, 1.37, then
   * 0.96, which drops below the idle threshold of 1 after four ticks. On ice it decays by 5% per
   * tick.
   */
  public final static float FRICTION_ICE = 0.95f;
  public final static float FRICTION_DEFAULT = 0.7f;
  public final static float FRICTION_JUMP = 0.8f;

  public final static float JUMP_SPEED = 7.4f;
  public final static float JUMPER_JUMP_SPEED = 9.5f;
  public final static float MONSTER_JUMP_SPEED = 7.0f;

  // pointers
  private SceneResources sceneResources;
  private LevelConfig levelConfig;
  private Game game;

  public boolean die; // dead
  public boolean inGround;
  private boolean iceBlock; // stood on ice in the last update
  public float xSpeed;
  public float ySpeed;
  public float x;
  public float y;

  public int xStart;
  public int yStart;

  public int nonKillTime; // non kill time after respawn
  public float checkYSpeed; // vertical speed after the last update

  private int idleTime; // game ticks to idle animation
  private int idleFrameTime; // game ticks to next idle animation frame
  private int dieTime; // game ticks to die
  private int inCloudsFrame; // game ticks to change clouds effect
  private int inCloudsY;

  private InGroundPosition inGroundPosition; // respawn positions
  
  /**
   * state holds one of the STATE_* values; dir is 0 for right and 1 for left, taken from the sign
   * of xSpeed.
   */
  public int state;
  public int dir;

  /**
   * The start position is kept in xStart/yStart as the respawn point when no ground point has been
   * saved. game.levelConfig and game.sceneResources must already be set.
   */
  public Hero(Game game, int positionX, int positionY) {
    this.game = game;

    // pointers to main modules
    levelConfig = this.game.levelConfig;
    sceneResources = this.game.sceneResources;

    x = positionX;
    y = positionY;

    inGroundPosition = new InGroundPosition();

    xSpeed = 0;
    ySpeed = 0;
    inCloudsFrame = 0;
    inCloudsY = 0;
    nonKillTime = 0;
    dir = 0;
    die = false;
    
    xStart = positionX;
    yStart = positionY;
  }

  public void update() {
    if (die) {
      tryRespawnHero();
      return;
    }

    // When both keys are held, the two speed changes cancel and dirPlayer ends as 1 (right).
    int dirPlayer = 0;
    if (game.gameControls.isPressed(KeysCodes.KEY_LEFT)) {
      if (xSpeed > -RUN_SPEED) {
        xSpeed -= RUN_SPEED_INC;
      }
      dirPlayer = -1;
    }
    if (game.gameControls.isPressed(KeysCodes.KEY_RIGHT)) {
      if (xSpeed < RUN_SPEED) {
        xSpeed += RUN_SPEED_INC;
      }
      dirPlayer = 1;
    }
    ySpeed = Math.min(ySpeed + SPEED_DOWN, levelConfig.tileHeight - 2);

    // calculate friction
    if (dirPlayer == 0) {
      if (iceBlock) {
        xSpeed = xSpeed * FRICTION_ICE;
      } else if (!inGround) {
        xSpeed = xSpeed * FRICTION_JUMP;
      } else {
        xSpeed = xSpeed * FRICTION_DEFAULT;
      }
    }

    // check if dead
    if (game.allowProcess() && y + ySpeed > (levelConfig.levelHeight + 1)
        * levelConfig.tileHeight) {
      dieTime = DIE_TIME;
      die = true;
    }

    if (nonKillTime > 0) {
      nonKillTime--;
    }

    // ------ collision detection ------

    if (xSpeed < 0) {
      // Probes the leading edge at the feet (y-1) and the head (y-HEIGHT_COLLI), plus the level's
      // left edge. The snap places the left edge on the blocking tile's right side: with tileWidth
      // 16, x 40 and xSpeed -3, 31/16+1 truncates to 2, giving x = 38.
      if (((x + xSpeed - HALF_WIDTH < 0))
          || (Common.findArrayValue(levelConfig.fullColliBlocks,
              levelConfig.getLevelMapCell((int) (x + xSpeed - HALF_WIDTH),
                  (int) (y - 1))) != -1)
          || (Common.findArrayValue(levelConfig.fullColliBlocks,
              levelConfig.getLevelMapCell((int) (x + xSpeed - HALF_WIDTH),
                  (int) (y - HEIGHT_COLLI))) != -1)) {
        x = (int) ((x + xSpeed - HALF_WIDTH) / levelConfig.tileWidth + 1)
            * levelConfig.tileWidth
            + HALF_WIDTH;
        xSpeed = 0;
      }
    }
    if (xSpeed > 0) {
      // Mirror of the left check. With x 40 and xSpeed 3, 49/16 truncates to 3, giving x = 48 - 6
      // = 42, so the right edge sits on the tile boundary.
      if (((x + xSpeed + HALF_WIDTH > levelConfig.levelLength
          * levelConfig.tileWidth))
          || (Common.findArrayValue(levelConfig.fullColliBlocks,
              levelConfig.getLevelMapCell((int) (x + xSpeed + HALF_WIDTH),
                  (int) (y - 1))) != -1)
          || (Common.findArrayValue(levelConfig.fullColliBlocks,
              levelConfig.getLevelMapCell((int) (x + xSpeed + HALF_WIDTH),
                  (int) (y - HEIGHT_COLLI))) != -1)) {
        x = (int) ((x + xSpeed + HALF_WIDTH) / levelConfig.tileWidth)
            * levelConfig.tileWidth
            - HALF_WIDTH;
        xSpeed = 0;
      }
    }
     
    // check jumper
    if ((!die) && (ySpeed > SPEED_DOWN)) {
      // Only while falling faster than one gravity step. It probes the cell 0.8 tiles above the
      // predicted feet, advances that cell's tile value by one and launches the hero upward at
      // 9.5.
      int y1 = (int) (y + ySpeed - 0.8 * levelConfig.tileHeight);
      if (Common.findArrayValue(levelConfig.jumperBlocks,
          levelConfig.getLevelMapCell((int) x, y1)) != -1) {
        levelConfig.setLevelMapCell((int) x, y1, levelConfig.getLevelMapCell(
            (int) x, y1) + 1);
        game.resourcesManager.sounds.playSound(game.resourcesManager.sounds.soundJumper); 
        game.tilesAnimation.setFrame(2);
        ySpeed = -JUMPER_JUMP_SPEED;
      }
    }

    // check vertical collision (ground)
    boolean cloudsBlock = false;
    iceBlock = false;
    if (!die && ySpeed >= 0) {
      // A landing counts only when the feet cross into a new tile row this tick (the row of y-2
      // differs from the row of y+ySpeed), with either foot probe on a collision block. y then
      // snaps to the top of that row.
      if (((int) ((y - 2) / levelConfig.tileHeight) != (int) ((y + ySpeed) / levelConfig.tileHeight))
          && ((Common.findArrayValue(levelConfig.colliBlocks,
              levelConfig.getLevelMapCell((int) (x - WIDTH_COLLI),
                  (int) (y + ySpeed))) != -1) || (Common.findArrayValue(
              levelConfig.colliBlocks,
              levelConfig.getLevelMapCell((int) (x + WIDTH_COLLI),
                  (int) (y + ySpeed))) != -1))) {
        y = (int) ((y + ySpeed) / levelConfig.tileHeight)
            * levelConfig.tileHeight;
        ySpeed = 0;
        inGround = true;
        inGroundPosition.savePoint((int) x, (int) y);
        
        // ySpeed is already 0 here, so the clouds and ice probes read the landed row under the
        // hero's center.
        if (Common.findArrayValue(levelConfig.cloudsBlocks,
            levelConfig.getLevelMapCell((int) x, (int) (y + ySpeed))) != -1) {
          cloudsBlock = true;
        }

        iceBlock = Common.findArrayValue(levelConfig.iceBlocks,
            levelConfig.getLevelMapCell((int) x, (int) (y + ySpeed))) != -1;
      }
    }

    // Every third tick while moving faster than 1 on clouds, a random 0–2 px offset is drawn into
    // inCloudsY, which redraw adds to the sprite's y.
    if (cloudsBlock && Math.abs(xSpeed) > 1) {
      // bobbing effect while moving over clouds
      inCloudsFrame--;
      if (inCloudsFrame <= 0) {
        inCloudsFrame = 3;
        inCloudsY = (int)(Math.random() * 3);
      }
    } else {
      inCloudsY = 0;
    }

    // check vertical collision (up)
    if ((!die)
        && (ySpeed < 0)
        && ((Common.findArrayValue(levelConfig.fullColliBlocks,
            levelConfig.getLevelMapCell((int) (x - WIDTH_COLLI),
                (int) (y + ySpeed - HEIGHT_COLLI))) != -1) || (Common
            .findArrayValue(levelConfig.fullColliBlocks,
                levelConfig.getLevelMapCell((int) (x + WIDTH_COLLI),
                    (int) (y + ySpeed - HEIGHT_COLLI))) != -1))) {

      // The crash probe uses the center x. levelMap is indexed [row][column], and the hit cell's
      // value is advanced by one.
      if (Common.findArrayValue(levelConfig.crashBlocks,
          levelConfig.getLevelMapCell((int) x,
              (int) (y + ySpeed - HEIGHT_COLLI))) != -1) {
        levelConfig.levelMap[(int) ((y + ySpeed - HEIGHT_COLLI) / levelConfig.tileHeight)][(int) (x / levelConfig.tileWidth)]++;
        
        game.tilesAnimation.setFrame(2);
      }
      game.resourcesManager.sounds.playSound(game.resourcesManager.sounds.soundHit);

      // Puts the head just below the blocking tile. With tileHeight 16, y 40 and ySpeed -7,
      // 21/16+1 truncates to 2, giving y = 32 + 12 = 44.
      y = (int) ((y + ySpeed - HEIGHT_COLLI) / levelConfig.tileHeight + 1)
          * levelConfig.tileHeight
          + HEIGHT_COLLI;
      ySpeed = 0;
    }

    // check dead
    if ((game.allowProcess())
        && ((Common.findArrayValue(levelConfig.dieBlocks,
            levelConfig.getLevelMapCell((int) (x - WIDTH_COLLI),
                (int) (y - WIDTH_COLLI))) != -1) || (Common.findArrayValue(
                levelConfig.dieBlocks,
            levelConfig.getLevelMapCell((int) (x + WIDTH_COLLI),
                (int) (y - WIDTH_COLLI))) != -1))) {
      kill();
    }

    // -----------------------------------
    // bonus picking
    if (game.allowProcess()) {
      // Two probes at the center x, 5 and 15 px above the feet. Valid ids run from 1 to animated
      // plus random count; pickBonus gets the zero-based index, and the cell is cleared only if it
      // returns true.
      for (int i = 0; i < 2; i++) {
        int bonusID = levelConfig.getLevelBonusMapCell((int) x,
            (int) (y - WIDTH_COLLI - i * 10));

        if (bonusID > 0
            && bonusID <= levelConfig.animatedBonusCount
                + levelConfig.randomBonusCount) {
          if (game.pickBonus(bonusID - 1)) {
            levelConfig.levelBonusMap[(int) ((y - WIDTH_COLLI - i
                * 10) / levelConfig.tileHeight)][(int) (x / levelConfig.tileWidth)] = 0;
          }
        }
      }
    }

    // ---------------------
    x += xSpeed;
    
    if (xSpeed > 0) {
      dir = 0;
    } else if (xSpeed < 0) {
      dir = 1;
    }

    if (game.gameControls.isPressed(KeysCodes.KEY_A)) {
      idleTime = 0;
      tryAddFire();
    }
    
    // jump
    if ((game.gameControls.isPressed(KeysCodes.KEY_B)) 
        && inGround
        && (ySpeed >= 0)) {
      game.resourcesManager.sounds.playSound(game.resourcesManager.sounds.soundJump);
      ySpeed = -JUMP_SPEED;
      idleTime = 0;
    } else {
      y += ySpeed;
    }

    //--------------

    // animation section
    if ((dirPlayer == 0) && (Math.abs(xSpeed) < 1) && (inGround)) {
      idleTime++;

      if (idleTime > TIME_TO_SLEEP) {
        if (state != STATE_SLEEP) {
          state = STATE_SLEEP;
          totalFrames = 5;
          minFrame = 1;
          setFrame(0);
          setBaseFrame(13);
        } else {
          updateFramesRound();
        }
      } else if (idleTime > TIME_TO_IDLE) {
        if (state != STATE_IDLE) {
          state = STATE_IDLE;
          idleFrameTime = 0;
          setBaseFrame(10);
        }
        idleFrameTime--;
        // Resetting to 20 and rolling over below 0 picks a random idle frame (0–2) every 21 ticks.
        if (idleFrameTime < 0) {
          idleFrameTime = 20;
          setFrame((int) (Math.random() * 3));
        }
      } else {
        if (state != STATE_STOP) {
          state = STATE_STOP;
          setFrame(0);
          setBaseFrame(0);
        }
      }

    } else if (!inGround) {
        // While rising, the jump frame is reset every tick: base 4 when nearly still horizontally,
        // 3 otherwise. Falling shows the stop frame.
        if (ySpeed < 0) {
          state = STATE_JUMP;
          setFrame(0);
          setBaseFrame((Math.abs(xSpeed) < 1) ? 4 : 3);
        } else {
          if (state != STATE_STOP) {
            state = STATE_STOP;
            setFrame(0);
            setBaseFrame(0);
          }
        }
    } else {
      // Slide is shown when the held key points against the current motion.
      if (((dirPlayer > 0) && (xSpeed < 0))
          || ((dirPlayer < 0) && (xSpeed > 0))) {
        if (state != STATE_SLIDE) {
          state = STATE_SLIDE;
          setFrame(0);
          setBaseFrame(9);
        }
      } else {
        if (Math.abs(xSpeed) >= RUN_SPEED) {
          if (state != STATE_RUN) {
            state = STATE_RUN;
            totalFrames = 3;
            setBaseFrame(6);
          }
        } else {
          if (state != STATE_WALK) {
            state = STATE_WALK;
            idleTime = 0;
            totalFrames = 3;
            setFrame(0);
            setBaseFrame(0);
          }
        }
        updateFramesRound();
      }
    }
    // Taken after the jump check, so it holds -JUMP_SPEED on the tick a jump starts.
    checkYSpeed = ySpeed;
  }

  /**
   * Called each tick while dead; the decision waits DIE_TIME (24) ticks.
   */
  private void tryRespawnHero() {
    dieTime--;

    if (dieTime <= 0) {
      // The last life is never used for respawn; losing it leads to the game-over scene.
      if (game.heroLives > 1) {
        game.heroLives--;
        respawn();
      } else {
        game.close(ScenesCodes.SCENE_INTRO_GAME_OVER, false);
      }
    }
  }

  private void tryAddFire() {
    // Fires only with ammo left and no live hero bullet, so one hero bullet exists at a time.
    if ((game.bulletsCount > 0)
        && (game.checkOwnerBullet(BulletsList.OWNER_HERO) == false)) {
      game.bulletsCount--;
      // The bullet starts 10 px above the feet and travels in the facing direction.
      game.addBullet(BulletsList.OWNER_HERO, BulletsList.KIND_LINEAR, (int) x,
          (int) (y - 10), dir);
    }
  }

  public void respawn() {
    // getPoint ignores its arguments and returns the oldest saved ground point. reset then clears
    // the history, so the next life records new points. The start position is the fallback.
    Point saved = inGroundPosition.getPoint((int) x, (int) y);
    inGroundPosition.reset();
    if (saved != null) {
      x = saved.x;
      y = saved.y;
    } else {
      x = xStart;
      y = yStart;
    }
    nonKillTime = NON_KILL_TIME;
    xSpeed = 0;
    ySpeed = 0;
    die = false;
  }

  /**
   * Unlike a fall, this attaches a death effect 10 px above the feet.
   */
  public void kill() {
    die = true;
    idleTime = 0;
    dieTime = DIE_TIME;
    game.attachDie(DiesList.KIND_HERO, (int) x, (int) (y - 10));
  }

  public void redraw(Canvas canvas) {
    if ((!die) && (nonKillTime % 2 == 0)) {
      // The sprite's top-left corner is the hero's feet position minus the level scroll, the half
      // width and the height, plus the clouds offset.
      sceneResources.heroSprite.draw(canvas, (int) (x - game.levelX - HALF_WIDTH),
          (int) (y - game.levelY - HEIGHT + inCloudsY),
          (((dir != 0) && (currentFrame + SWAP_DIR_FRAME <= MAX_FRAMES) ? currentFrame
              + SWAP_DIR_FRAME
              : currentFrame)));
    }
  }

}
