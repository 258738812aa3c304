/*
 * Global mutable switch for the ripple effect, on by default.
 */
package com.jalberel.w;

public class Settings {
	public static boolean isRippleEffect = true;
}
