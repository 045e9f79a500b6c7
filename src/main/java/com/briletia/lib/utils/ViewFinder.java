/*
 * Generic findViewById wrappers that return the found view as the caller's View subtype without a
 * cast; only the activity variant accepts null.
 */
package com.briletia.lib.utils;

import android.app.Activity;
import android.view.View;

public class ViewFinder {
	public static <T extends View> T findActivityView(Activity activity, int id) {
		return activity == null ? null : activity.findViewById(id);
	}

	/**
	 * 通过convertView来查控件
	 */
	public static <T extends View> T findChildView(View convertView, int id) {
		return convertView.findViewById(id);
	}
}
