package org.garlebex.player;

import android.app.Activity;

/**
 * Stand-in for the game engine's main screen, which is not part of this project.
 */
public class PlayerMainActivity extends Activity {
}
