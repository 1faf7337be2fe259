/*
 * Decodes images stored under the assets "drawable" folder and keeps a weak reference to each
 * decoded Bitmap in a map keyed by the requested name. One loader returns a ".jpg" wrapped as a
 * Drawable, the other a ".png" as a plain Bitmap. Both create the map on first use and return null
 * if opening or decoding throws. recycleBitmaps recycles the bitmaps that are still reachable and
 * then empties the map.
 */
package com.gym.trainning.ex;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Imagenes {
	/**
	 * Created by the first load; loading the same name again replaces the earlier entry.
	 */
	private HashMap<String, WeakReference<Bitmap>> mBitmaps;

	/**
	 * cargar imagen de assets
	 */
	public WeakReference<Drawable> getAssetImage(Context ctx, String drawable) {
		WeakReference<Bitmap> bitMap = null;
		try {
			InputStream is;
			try {
				if (mBitmaps == null) {
					mBitmaps = new HashMap<String, WeakReference<Bitmap>>();
				}
				AssetManager assetManager = ctx.getResources().getAssets();
				is = new BufferedInputStream(assetManager.open("drawable/"
						+ drawable + ".jpg"));

			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			try {

				bitMap = new WeakReference<Bitmap>(BitmapFactory
						.decodeStream(is));
				mBitmaps.put(drawable, bitMap);
				is.close();

				// The Drawable comes back inside a new weak reference, so a caller has to take a
				// strong hold of it at once.
				return new WeakReference<Drawable>(new BitmapDrawable(bitMap.get()));
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}

		} finally {

		}
	}

	public Bitmap getAssetImagebitmap(Context ctx, String drawable) {
		WeakReference<Bitmap> bitMap = null;
		try {
			InputStream is;
			try {
				if (mBitmaps == null) {
					mBitmaps = new HashMap<String, WeakReference<Bitmap>>();
				}
				AssetManager assetManager = ctx.getResources().getAssets();
				is = new BufferedInputStream(assetManager.open("drawable/"
						+ drawable + ".png"));

			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			try {

				bitMap = new WeakReference<Bitmap>(BitmapFactory
						.decodeStream(is));
				mBitmaps.put(drawable, bitMap);
				is.close();

				return bitMap.get();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		} finally {

		}

	}

	/**
	 * Needs one of the loaders to have run first, because mBitmaps stays null until then. Entries
	 * whose bitmap was already collected are skipped.
	 */
	public void recycleBitmaps() {
		Iterator<Map.Entry<String, WeakReference<Bitmap>>> itr = mBitmaps
				.entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry entry = itr.next();
			System.out.println("Eliminar:" + entry.getKey());
			if (mBitmaps.get(entry.getKey()).get() != null) {
				mBitmaps.get(entry.getKey()).get().recycle();
			}

		}
		mBitmaps.clear();
	}

}
