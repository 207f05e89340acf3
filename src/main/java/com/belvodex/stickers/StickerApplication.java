package com.belvodex.stickers;

import C1.h_2;
import C1.i_2;
import C1.j_2;

import M1.a_2;

import O3.f_2;

import Z0.b_2;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.reflect.InvocationTargetException;

import r4.g;

public class StickerApplication extends Application
{

	@Override
	public final void onCreate()
	{
		super.onCreate();

		a_2.g();
		// A second initialization only logs a warning, and the flag stays set.
		if (b_2.b) {
			if (N0.a_2.a.a(5)) {
				N0.b_2.b(5, b_2.class.getSimpleName(),
						"Fresco has already been initialized! `Fresco.initialize(...)` should only be called 1 single time to avoid memory leaks!");
			}
		} else {
			b_2.b = true;
		}
		b_2.c = true;
		// The native initializer is looked up by reflection, so its absence is not fatal.
		if (!Q1.a_2.m()) {
			a_2.g();
			nativeInit: {
				try {
					f_2 fallbackLoader;
					try {
						Class.forName("com.facebook.imagepipeline.nativecode.NativeCodeInitializer")
								.getMethod("init", Context.class).invoke(null, this);
						break nativeInit;
					} catch (ClassNotFoundException e) {
						// Each of the four reflective failures falls back to the same loader,
						// which is then handed to Q1.a_2.k.
						fallbackLoader = new f_2(14);
					} catch (IllegalAccessException e) {
						fallbackLoader = new f_2(14);
					} catch (InvocationTargetException e) {
						fallbackLoader = new f_2(14);
					} catch (NoSuchMethodException e) {
						fallbackLoader = new f_2(14);
					}
					Q1.a_2.k(fallbackLoader);
				} finally {
					a_2.g();
				}
			}
		}
		Context applicationContext = getApplicationContext();
		// Held on j_2.class so this setup cannot interleave with other code locking that class.
		synchronized (j_2.class) {
			a_2.g();
			g.f(applicationContext, "context");
			h_2 builder = new h_2(applicationContext);
			j_2.g(new i_2(builder));
			a_2.g();
		}
		a_2.g();
		// One instance is shared by both static fields.
		SimpleDraweeView.v = b_2.a_3 = new A2.j_2(applicationContext, 14);
		a_2.g();
		a_2.g();
	}
}
