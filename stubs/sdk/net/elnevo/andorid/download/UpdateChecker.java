/*
 * All four arguments are ignored.
 */
package net.elnevo.andorid.download;

import android.content.Context;

/**
 * Stand-in for the maker's update server, which can't be had here: it finds no update and does
 * nothing.
 */
public final class UpdateChecker {

	public static void check(Context context, String appName, String versionCode, String channel) {
	}
}
