/*
 * Static settings shared across the app: user-tier flags, operator codes, a voice setting, and the
 * call-log list that CallLogActivity's loader fills.
 */
package com.GARTALOR;

import java.util.ArrayList;

import com.Utility.Calllog.CalllogListItem;

public class GlobalConfiguration {
	public static boolean isPlutinumUser = true;
	public static boolean isBaseUser = false;
	public static long baseOperatorCode = 0;
	public static long operatorCode = 65475;
	public static ArrayList<CalllogListItem> ItemsCallloglist = new ArrayList<CalllogListItem>();
	
	// ============Sound Configuration========================
	public static int voice_configuration = 3;
}
