/*
 * Starts the game on the desktop LWJGL3 backend in a 480 by 800 window, the size that the game's
 * coordinates and the tests use.
 */
package com.zenvorio.petpuzzlematch;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Match3petMania");
		config.setWindowedMode(480, 800);
		new Lwjgl3Application(new Match3petMania(), config);
	}
}
