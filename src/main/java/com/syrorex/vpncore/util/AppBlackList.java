/*
 * Loads package names from the "app_black_list" asset once into a static set, then answers lookups
 * from it. init must run before getAppList or containsApp; until then both see an empty set.
 * decryptByte returns its input unchanged, so the asset is read as UTF-8 text, one entry per line.
 */
package com.syrorex.vpncore.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppBlackList {

	private static final Set<String> blackList = new HashSet<>();
    /**
     * volatile makes the flag written inside the lock visible to the unlocked first check in init.
     */
    private static volatile boolean isInitialized = false;

    public static void init(Context context) {
        if (!isInitialized) {
            synchronized (AppBlackList.class) {
                if (!isInitialized) {
                	List<String> addList = readAllFromAssets(context);
					if (null != addList && !addList.isEmpty()) {
						blackList.addAll(addList);
					} 
                    // Set even when the read failed or gave no entries, so a later init never
                    // retries.
                    isInitialized = true;
                }
            }
        }
    }

	private static List<String> readAllFromAssets(Context context) {

		List<String> list = new ArrayList<>();
		// If the asset is missing or unreadable, the IOException is caught and whatever was
		// collected, possibly nothing, is returned.
		try (InputStream inputStream = context.getAssets().open("app_black_list")) {
			try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
				byte[] buffer = new byte[1024 * 10];
				int len;
				while ((len = inputStream.read(buffer)) != -1) {
					byteArrayOutputStream.write(buffer, 0, len);
				}
				byte[] encryptedBytes = byteArrayOutputStream.toByteArray();
				byte[] bytes = decryptByte(encryptedBytes);
				String content = new String(bytes, StandardCharsets.UTF_8);
				// Splitting on "\n" and trimming also strips a trailing "\r"; blank lines become
				// empty-string entries.
				String[] apps = content.split("\n");
				for (String app : apps) {
					list.add(app.trim());
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return list;
	}

    public static Set<String> getAppList() {
		// Returns a copy, so callers cannot change the shared set.
		return new HashSet<>(blackList);
	}

	public static boolean containsApp(String packName) {
		// Reads the set without locking; this relies on init having finished first.
		return blackList.contains(packName);
	}

	private static byte[] decryptByte(byte[] encryptionByte) {
		return encryptionByte;
	}
}
