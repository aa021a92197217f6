/*
 * Global screen density and size, defaulting to 1.0 and 0 until assigned.
 */
package com.jalmetec.mycommunity.utils;

public class Variable {
	public static float DENSITY = 1.0f;
	public static int WIDTH = 0;
	public static int HEIGHT = 0;
}
