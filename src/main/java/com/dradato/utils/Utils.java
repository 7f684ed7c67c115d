/*
 * Static helpers that read an asset whole as text, list an asset folder, and pick a random array
 * element through the shared random field, which is public so tests can swap it and fix every
 * pick.
 */
package com.dradato.utils;

import android.content.Context;
import android.content.res.Resources;

import java.io.IOException;
import java.util.Random;
import java.util.Scanner;

public class Utils {
	public static Random random = new Random();

	/**
	 * The whole asset, read as UTF-8 text.
	 */
	public static String getAssetText(Context context, String asset) throws IOException {
		// The \\A delimiter matches only at the start of input, so the single token is the whole
		// stream; an empty asset has no token and gives "".
		Scanner scanner = new Scanner(context.getAssets().open(asset), "UTF-8").useDelimiter("\\A");
		try {
			return scanner.hasNext() ? scanner.next() : "";
		} finally {
			scanner.close();
		}
	}

	/**
	 * The names of the asset files in folder.
	 */
	public static String[] listFiles(Resources resources, String folder) {
		try {
			return resources.getAssets().list(folder);
		} catch (IOException e) {
			e.printStackTrace();
			// A folder that cannot be listed is reported as having no files, not as an error.
			return new String[0];
		}
	}

	public static Object getRandomValue(Object[] values) {
		// Random.nextInt(0) throws, so an empty array is rejected.
		return values[random.nextInt(values.length)];
	}
}
