package com.solbelor.bannerad;

import android.graphics.Bitmap;

/**
 * One cross-promotion ad: its picture (null while none is loaded) and its store link.
 */
public class AdItem
{
	public Bitmap bitmap;
	public String target;
}
