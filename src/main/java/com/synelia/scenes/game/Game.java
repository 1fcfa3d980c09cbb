package com.synelia.scenes.game;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.synelia.GameManager;
import com.synelia.ScenesManager;
import com.synelia.misc.AnimatedElement;
import com.synelia.misc.Common;
import com.synelia.misc.KeysCodes;
import com.synelia.misc.Sprite;
import com.synelia.scenes.SScene;
import com.synelia.scenes.ScenesCodes;
import com.synelia.scenes.game.bullets.BulletsList;
import com.synelia.scenes.game.common.GameControls;
import com.synelia.scenes.game.common.Hero;
import com.synelia.scenes.game.common.PauseMenu;
import com.synelia.scenes.game.common.SceneResources;
import com.synelia.scenes.game.common.Topbar;
import com.synelia.scenes.game.common.WaterAnimation;
import com.synelia.scenes.game.die.DiesList;
import com.synelia.scenes.game.level.LevelConfig;
import com.synelia.scenes.game.level.LevelsList;
import com.synelia.scenes.game.lifts.LiftsList;
import com.synelia.scenes.game.monsters.MonstersList;

public class Game extends SScene {
    // constants for bonus types
    private final static int BONUS_BULLETS = 0;
    private final static int BONUS_LIVES = 1;
    private final static int BONUS_LEVEL_COMPLETE = 2;
    private final static int BONUS_SCORE = 3;
    // center of the hero inside the game window
    private final int HERO_CENTER_X = 70, HERO_CENTER_Y = 75;
    private final static int QUAKE_TIME = 20;
    private final static int MAX_LIVES = 3;
    private final static int COMPLETED_TIME_BONUS = 20, // time out if the bonus of levels completed
            COMPLETED_TIME_BOSS = 100, // time out if the level end-boss killed
            COMPLETED_TIME_SIMPLE = 20; // time out if the simple level completed
    private LevelsList levelsList; // the loaded level
    public LevelConfig levelConfig; // level config structure
    public SceneResources sceneResources; // holds scene resources, loads them, manages them
    public GameControls gameControls; // an on-screen controls
    public PauseMenu pauseMenu; // in-game pause menu
    public int levelX, levelY; // position of the level block on the screen
    private float gameX, gameY; // the current position of the level block
    private WaterAnimation waterAnimation; // water animation class
    private LiftsList liftsList; // the list of the lifts in the level
    private MonstersList monstersList; // the list of the monsters in the level
    private DiesList diesList; // the list of the dying items in the level
    private BulletsList bulletsList; // the list of the bullets in the level
    public Topbar topbar; // the top floating bar in the game
    public AnimatedElement tilesAnimation; // animation for the changing blocks
    private AnimatedElement bonusAnimation; // animation for the bonus figure
    public Hero hero; // the main character
    public int heroLives; // the amount player's lives
    public int bonusesCount, totalBonusesCount, // amount of collected and total available bonuses
            bulletsCount; // amount of bullets collected by the hero
    public float levelTime; // remaining time to complete the level
    private int levelCompletedTime; // timeout after the level completed
    private int quakeTime, quakeY; // "quake" animation timeout and the current y position

    // constructor
    public Game(ScenesManager scenesManager) {
        super(scenesManager);
        bonusAnimation = new AnimatedElement();
        bonusAnimation.totalFrames = 3;
        tilesAnimation = new AnimatedElement();
        tilesAnimation.totalFrames = 3;
        levelConfig = new LevelConfig();
        sceneResources = new SceneResources(this);
        gameControls = new GameControls(this);
        pauseMenu = new PauseMenu(this);
        // load level data and images
        levelsList = new LevelsList(resourcesManager, levelConfig);
        // The level must be loaded before updateResources and parseItems, which read the filled
        // levelConfig.
        levelsList.loadLevel(settingsManager.chapter,
                settingsManager.level);
        // load resources from the level config
        sceneResources.updateResources();
        // parse level data and init game
        parseItems();
        // get the level characteristics
        topbar = new Topbar(this);
        // levelFeatures[2] selects MAX_LIVES or a single life, and levelFeatures[1] selects a
        // start of 3 bullets or none.
        heroLives = levelConfig.levelFeatures[2] == 1 ? MAX_LIVES : 1;
        bulletsCount = levelConfig.levelFeatures[1] == 1 ? 3 : 0;
        levelTime = levelConfig.levelTime;
        bonusesCount = 0;
        quakeTime = quakeY = levelCompletedTime = 0;
        waterAnimation = new WaterAnimation(this);
    }

    // parse level data and collect available bonuses and lifts
    private void parseItems() {
        // first run to count lifts and monsters for the lists
        int liftsCount = 0, monstersCount = 0;
        totalBonusesCount = 0;
        // First pass only counts cells so the lift and monster lists can be sized before they are
        // filled. Any cell at or above liftTileIndex counts as a lift even when it lies past
        // liftsCount, so the capacity can exceed the lifts actually added.
        for (int iy = 0; iy < levelConfig.levelHeight; iy++)
            for (int ix = 0; ix < levelConfig.levelLength; ix++) {
                int bonus = levelConfig.levelBonusMap[iy][ix];
                if (bonus >= levelConfig.liftTileIndex)
                    liftsCount++;
                else if (bonus >= levelConfig.monsterTileIndex)
                    monstersCount++;
            }
        liftsList = new LiftsList(this, liftsCount);
        monstersList = new MonstersList(this, monstersCount);
        diesList = new DiesList(this);
        bulletsList = new BulletsList(this);
        boolean bonusCompleteFound = false;
        // parse the list
        for (int iy = 0; iy < levelConfig.levelHeight; iy++)
            for (int ix = 0; ix < levelConfig.levelLength; ix++) {
                int bonus = levelConfig.levelBonusMap[iy][ix];
                if (bonus == levelConfig.heroTileIndex) {
                    // The hero is placed at the horizontal centre and the bottom edge of its cell.
                    // With 32-pixel tiles, cell (2,4) gives x=80, y=160.
                    hero = new Hero(this, (int) ((ix + 0.5f) * levelConfig.tileWidth), (iy + 1) * levelConfig.tileHeight);
                    gameX = hero.x - HERO_CENTER_X;
                    gameY = hero.y - HERO_CENTER_Y;
                    // The hero, lift and monster cells are cleared once turned into objects, so
                    // redraw and pickBonus never see them as bonuses.
                    levelConfig.levelBonusMap[iy][ix] = 0;
                } else if ((bonus >= levelConfig.liftTileIndex)
                        && (bonus < levelConfig.liftTileIndex + levelConfig.liftsCount)) {
                    liftsList.addItem(bonus - levelConfig.liftTileIndex, (int) ((ix + 0.5) * levelConfig.tileWidth),
                            iy * levelConfig.tileHeight);
                    levelConfig.levelBonusMap[iy][ix] = 0;
                } else if ((bonus >= levelConfig.monsterTileIndex)
                        && (bonus < levelConfig.monsterTileIndex + levelConfig.monstersCount)) {
                    addMonster(bonus - levelConfig.monsterTileIndex,
                            (int) ((ix + 0.5) * levelConfig.tileWidth),
                            (iy + 1) * levelConfig.tileHeight);
                    levelConfig.levelBonusMap[iy][ix] = 0;
                } else if ((bonus > 0) && (bonus <= levelConfig.animatedBonusCount)) {
                    if (levelConfig.bonusKind[bonus - 1] == BONUS_LEVEL_COMPLETE)
                        bonusCompleteFound = true;
                } else if ((bonus > levelConfig.animatedBonusCount)
                        && (bonus <= levelConfig.animatedBonusCount + levelConfig.randomBonusCount))
                    totalBonusesCount++;
            }
        // if 'collect all coins' mode defined
        if (!bonusCompleteFound && (totalBonusesCount > 0))
            levelConfig.bonusMode = true;
    }

    // attach a new die animation
    public void attachDie(int kind, int x, int y) {
        diesList.attachDie(kind, x, y);
        switch (kind) {
            case DiesList.KIND_HERO:
                resourcesManager.sounds.playSound(resourcesManager.sounds.soundDieHero);
                break;
            case DiesList.KIND_BOSS:
                resourcesManager.sounds.playSound(resourcesManager.sounds.soundDieBoss);
                break;
            default:
                resourcesManager.sounds.playSound(resourcesManager.sounds.soundDieMonster);
                break;
        }
        // end of the level (kill the end boss)
        if ((levelConfig.bossKind != -1) && (kind == DiesList.KIND_BOSS))
            levelCompleted(COMPLETED_TIME_BOSS);
    }

    // add new bullet
    public void addBullet(int owner, int kind, int x, int y, int dir) {
        bulletsList.addBullet(owner, kind, x, y, dir);
        resourcesManager.sounds.playSound(resourcesManager.sounds.soundFire);
        // A hero shot releases the fire key, so one press fires once.
        if (owner == BulletsList.OWNER_HERO)
            gameControls.releaseKey(KeysCodes.KEY_A);
    }

    // add new monster
    public void addMonster(int kind, int x, int y) {
        monstersList.addItem(kind, x, y);
    }

    // check if there is a bullet from the owner
    public boolean checkOwnerBullet(int owner) {
        return bulletsList.checkOwnerBullet(owner);
    }

    // check if there is a bullet collision with the rectangle
    public boolean checkBulletCollision(int owner, int bx, int by, int bw, int bh) {
        return bulletsList.checkBulletCollision(owner, bx, by, bw, bh);
    }

    // pick the bonus the hero walk onto
    public boolean pickBonus(int bonusCell) {
        // bonusCell is a zero-based index into bonusKind, that is cell value minus one. A kind
        // outside the four constants does nothing and returns true.
        switch (levelConfig.bonusKind[bonusCell]) {
            case BONUS_BULLETS:
                bulletsCount++;
                resourcesManager.sounds.playSound(resourcesManager.sounds.soundsBonus[(int)(Math.random()*
                        resourcesManager.sounds.soundsBonus.length)]);
                break;
            case BONUS_LIVES:
                // increase lives
                if (heroLives < MAX_LIVES)
                    heroLives++;
                resourcesManager.sounds.playSound(resourcesManager.sounds.soundBonusHeart);
                break;
            case BONUS_LEVEL_COMPLETE:
                // pick and exit
                resourcesManager.sounds.playSound(resourcesManager.sounds.soundBonusComplete);
                levelCompleted(COMPLETED_TIME_BONUS);
                // Returns false only for the level-complete bonus. Every other kind returns true.
                return false;
            case BONUS_SCORE:
                // increase score
                bonusesCount++;
                resourcesManager.sounds.playSound(resourcesManager.sounds.soundsBonus[(int)(Math.random()*
                        resourcesManager.sounds.soundsBonus.length)]);
                // Completes the level when the last counted coin is picked in bonus mode. The
                // check uses ==, so each coin must be counted exactly once.
                if (levelConfig.bonusMode && (bonusesCount == totalBonusesCount))
                    levelCompleted(COMPLETED_TIME_BONUS);
                break;
        }
        return true;
    }

    @Override
    public void touch(MotionEvent event) {
        if (pauseMenu.isActive())
            pauseMenu.touch(event);
        else
            gameControls.touch(event);
    }

    // returns true if in game state (not animated and the level is not completed)
    public boolean allowProcess() {
        // Isolates gameplay input and timers from scene transitions and from the countdown after
        // completion.
        return !isAnimated() && (levelCompletedTime == 0);
    }

    // set the current level completed
    public void levelCompleted(int time) {
        // The first completion wins; later calls never shorten or extend the running timeout.
        if (levelCompletedTime == 0)
            levelCompletedTime = time;
    }

    @Override
    public void update() {
        if (pauseMenu.isActive())
            pauseMenu.update();
        else {
            gameControls.update();
            topbar.update();
            // time out of the level, kill the hero
            if (allowProcess() && (levelTime > 0.0f)) {
                // Assumes 30 updates per second. levelTime 20 lasts 600 frames.
                levelTime -= 1.0f / 30; // one frame
                // The hero is killed once when time crosses zero. Clamping to 0 keeps the outer
                // condition false afterwards.
                if (levelTime < 0.0f) {
                    resourcesManager.sounds.playSound(resourcesManager.sounds.soundTimeout);
                    hero.kill();
                    levelTime = 0.0f;
                }
            }
            bonusAnimation.updateFramesRound();
            tilesAnimation.updateFramesLoop();
            // animation for the changing blocks
            if (tilesAnimation.currentFrame == 0) {
                Rect levelRect = getLevelZone();
                for (int iy = levelRect.top; iy < levelRect.bottom; iy++)
                    for (int ix = levelRect.left; ix < levelRect.right; ix++)
                        if (levelConfig.levelMap[iy][ix] > 0) {
                            int index = Common.findArrayValue(levelConfig.animBlocks, levelConfig.levelMap[iy][ix]);
                            if (index != -1)
                                levelConfig.levelMap[iy][ix] = levelConfig.animValuesBlocks[index];
                        }
            }
            // screen quake animation
            if (quakeTime > 0) {
                quakeTime--;
                // A new random shake offset of 0 to -5 pixels is chosen every third frame for
                // QUAKE_TIME frames, then reset to 0.
                if (quakeTime % 3 == 0)
                    quakeY = -(int) (Math.random() * 6);
            } else
                quakeY = 0;
            // inGround is cleared before the lifts and hero update. This ordering suggests the
            // lift update sets it again when the hero stands on one.
            hero.inGround = false;
            waterAnimation.update();
            liftsList.update();
            hero.update();
            monstersList.update();
            bulletsList.update();
            diesList.update();
            // smart scrolling
            gameX = Math.max(0, Math.min((float) (gameX + (hero.x - (hero.dir != 0 ? GameManager.GAME_WIDTH - HERO_CENTER_X :
                    HERO_CENTER_X) - gameX) * 0.07),
                    levelConfig.levelLength * levelConfig.tileWidth - GameManager.GAME_WIDTH));
            // Vertical follow eases at 10% per frame and is capped so that 150 pixels of level
            // stay visible at the bottom. There is no lower clamp, so gameY may go negative near
            // the top.
            gameY = Math.min((float) (gameY + (hero.y - HERO_CENTER_Y - gameY) * 0.1), levelConfig.levelHeight
                    * levelConfig.tileHeight - GameManager.GAME_HEIGHT);
            if (levelCompletedTime > 0) {
                levelCompletedTime--;
                if (levelCompletedTime == 0) {
                    // only game is done - proceed to finish animation
                    if (!isAnimated()) {
                        settingsManager.collectedBonuses = bonusesCount;
                        settingsManager.levelBonuses = totalBonusesCount;
                        // Three stars are possible only when coins exist and bonus mode is off.
                        // Otherwise one star is the maximum.
                        settingsManager.maxStarsCount = ((totalBonusesCount == 0) || levelConfig.bonusMode ? 1 : 3);
                        settingsManager.saveCurrentLevelStars();
                        close(ScenesCodes.SCENE_INTRO_COMPLETED, false);
                    }
                }
            }
        }
        // Called last so the base scene advances its own animation after game state.
        super.update();
    }

    // quake screen
    public void quake() {
        resourcesManager.sounds.playSound(resourcesManager.sounds.soundExplosion);
        quakeTime = QUAKE_TIME;
    }

    // return visible zone of the level block
    private Rect getLevelZone() {
        // Returns tile bounds from the tile under the top-left pixel, with 2 extra tiles so partly
        // visible edge tiles are drawn, clamped to the map size. With a 480-pixel width and
        // 32-pixel tiles, that gives 17 columns.
        int sx = Math.max(0, levelX / levelConfig.tileWidth),
                sy = Math.max(0, levelY / levelConfig.tileHeight);
        return new Rect(sx, sy, Math.min(levelConfig.levelLength, sx + 2 + GameManager.GAME_WIDTH / levelConfig.tileWidth),
                Math.min(levelConfig.levelHeight, sy + 2 + GameManager.GAME_HEIGHT / levelConfig.tileHeight));
    }

    // draws level background
    private void drawBackground(Canvas canvas) {
        // This is the screen y of the top of the second-to-last tile row, treated as the ground
        // line. Below it, the second background color fills the 150-pixel view.
        int levelBottom = -levelY + (levelConfig.levelHeight - 2) * levelConfig.tileHeight;
        if (sceneResources.background != null)
            sceneResources.background.draw(canvas, 0, 0, 0);
        else {
            Paint paint = new Paint();
            paint.setColor(levelConfig.backgroundColors[0]);
            paint.setAlpha(255);
            canvas.drawRect(0, 0, GameManager.GAME_WIDTH, Math.min(levelBottom, GameManager.GAME_HEIGHT), paint);
            if (levelBottom < GameManager.GAME_HEIGHT) {
                paint.setColor(levelConfig.backgroundColors[1]);
                paint.setAlpha(255);
                canvas.drawRect(0, levelBottom, GameManager.GAME_WIDTH, GameManager.GAME_HEIGHT, paint);
            }
        }
        // draw the background level elements (hills, for example)
        if (levelConfig.backgroundId > 0) {
            // scene decoration
            Sprite decoration = sceneResources.backgroundElements[0];
            // all decoration should be sticked to the surface of the ground
            if (levelBottom - decoration.height < GameManager.GAME_HEIGHT) {
                // Decoration scrolls at 75% of the level speed for parallax and is tiled one extra
                // width to cover the wrap.
                int x = (int) (0.75 * (-levelX)) % decoration.width;
                for (int i = 0; i <= GameManager.GAME_WIDTH / decoration.width + 1; i++)
                    decoration.draw(canvas, x + i * decoration.width, levelBottom - decoration.height, i % decoration.totalFrames);
            }
        }
    }

    // draw the scene
    @Override
    public void redraw(Canvas canvas) {
        // Camera positions are fixed here once per frame. The quake offset affects only drawing.
        levelX = (int) gameX;
        levelY = (int) gameY + quakeY;
        Rect levelRect = getLevelZone();
        // background
        drawBackground(canvas);
        // draw items (enemies)
        monstersList.redraw(canvas, 0);
        // water animation
        waterAnimation.redraw(canvas, levelRect);
        // level map
        for (int iy = levelRect.top; iy < levelRect.bottom; iy++)
            for (int ix = levelRect.left; ix < levelRect.right; ix++) {
                int screenX = ix * levelConfig.tileWidth - levelX,
                        screenY = iy * levelConfig.tileHeight - levelY;
                // level map cell
                if (levelConfig.levelMap[iy][ix] > 0)
                    sceneResources.tilesSprite.draw(canvas, screenX, screenY, levelConfig.levelMap[iy][ix] - 1);
                // level bonus cell
                int cell = levelConfig.levelBonusMap[iy][ix];
                if (cell > 0)
                    if (cell <= levelConfig.animatedBonusCount)
                        sceneResources.animatedBonusSprite.draw(canvas, screenX, screenY,
                                bonusAnimation.currentFrame + (cell - 1) * 3);
                    else if (cell <= levelConfig.animatedBonusCount + levelConfig.randomBonusCount)
                        sceneResources.bonusSprite.draw(canvas, screenX, screenY,
                                cell - levelConfig.animatedBonusCount - 1);
            }
        diesList.redraw(canvas);
        // draw items
        monstersList.redraw(canvas, 1);
        liftsList.redraw(canvas);
        bulletsList.redraw(canvas);
        hero.redraw(canvas);
        // draw topbar with all necessary info
        topbar.redraw(canvas);
        // draw key's buttons
        gameControls.redraw(canvas);
        // draw pause menu
        if (pauseMenu.isActive())
            pauseMenu.redraw(canvas);
        super.redraw(canvas);
    }

    // returns the current number of monsters in the level
    public int getMonstersCount() {
        return monstersList.getCount();
    }

    // activate in-game pause menu
    @Override
    public boolean backPressed() {
        if (!isAnimated()) {
            // play sound
            resourcesManager.sounds.playSound(resourcesManager.sounds.soundClick);
            if (pauseMenu.isActive()) {
                pauseMenu.close();
            } else
                pauseMenu.activate();
        }
        // Returning false keeps the back key from leaving the scene. It only toggles the pause
        // menu, and does nothing during animation.
        return false;
    }
}
