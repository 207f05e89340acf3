package com.belvodex.stickers;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

public class StickerApplication extends Application
{

	@Override
	public final void onCreate()
	{
		super.onCreate();

		// A second initialization only logs a warning, and the flag stays set.
		// The native initializer is looked up by reflection, so its absence is not fatal.
		// One instance is shared by SimpleDraweeView and Fresco.newDraweeControllerBuilder().
		Fresco.initialize(this);
	}
}
