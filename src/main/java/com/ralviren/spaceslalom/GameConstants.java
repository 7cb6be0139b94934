/*
 * Holds compile-time constants: a 480 by 800 camera size, two email text strings and a preferences
 * name.
 */
package com.ralviren.spaceslalom;

public interface GameConstants {

	public static final int CAMERA_WIDTH = 480;
	public static final int CAMERA_HEIGHT = 800;
	public static final String EMAIL_SUBJECT = "Space Slalom(Android Game)";
	public static final String EMAIL_MESSAGE = " playing \"Space Slalom\" on Android. ";
	public static final String PREFS_NAME = "DataFile";
}
