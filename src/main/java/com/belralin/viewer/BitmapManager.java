package com.belralin.viewer;

// Decodes picture files and bytes into bitmaps for the viewer and the PowerPoint editor (one shared instance).

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BitmapManager {
	private static BitmapManager sManager = null;

	private BitmapManager() {
	}

	public static synchronized BitmapManager instance() {
		if (sManager == null)
			sManager = new BitmapManager();
		return sManager;
	}

	public Bitmap decodeFile(File file, BitmapFactory.Options options) throws IOException {
		FileInputStream in = new FileInputStream(file);
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}

	public Bitmap decodeFile(byte[] data, BitmapFactory.Options options) {
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}
}
