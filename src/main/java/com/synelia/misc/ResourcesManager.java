/*
 * Loads the game's assets from Android resources: two bitmap fonts built at construction, strings
 * by id or by resource name, bitmaps at a fixed density, and raw streams.
 */
package com.synelia.misc;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.synelia.R;

import java.io.InputStream;

public class ResourcesManager {

  private Activity activity;
  public DrawFont smallFont, bigFont;
  public GameSounds sounds;

  public ResourcesManager(Activity act, GameSounds snd) {
    activity = act;
    sounds = snd;
    // Small font cells are 7 by 10 with spacing -1, so each character advances 6 pixels.
    smallFont = new DrawFont(
            getImage(R.drawable.font), 7, 10, -1);
    bigFont = new DrawFont(
            getImage(R.drawable.font_big), 9, 12, 0);
  }

  public String getText(int id) {
    return activity.getText(id).toString();
  }

  public String getTextByCode(String code) {
    int id = activity.getResources().getIdentifier(code, "string", activity.getPackageName());
    return getText(id);
  }

  public Bitmap getImage(int id) {
    BitmapFactory.Options opt = new BitmapFactory.Options();
    // Scales each image to the 160 dpi baseline instead of the device density, so pixel sizes such
    // as font cells stay fixed.
    opt.inTargetDensity = 160;
    return BitmapFactory.decodeResource(activity.getResources(), id, opt);
  }

  public InputStream openInputStream(String name) {
    Resources res = activity.getResources();
    // Because the type argument is null, name must carry its own type, as in "raw/name".
    int id = res.getIdentifier(name, null, activity.getPackageName());
    return res.openRawResource(id);
  }

}
