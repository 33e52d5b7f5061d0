package com.ralledor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;

// Keeps the game's player data, tag by tag, in one SharedPreferences file.
public class JSaveManager {

	static final String TAG = "## JSaveManager";
	static final String PREFS_NAME = "SavePlayerData";
	// The lost purchase is kept under this key beside the player data.
	public static final String KEY_PURCHASED_PENDING_ITEM = "PurchasedPendingItem";

	/**
	 * One shared instance, created when the class loads; callers reach it only through
	 * getInstance.
	 */
	private static final JSaveManager instance = new JSaveManager();

	private SharedPreferences mPrefs = null;

	public static JSaveManager getInstance() {
		return instance;
	}

	/**
	 * Must run before any other method: until then mPrefs is null and every read or write throws.
	 */
	public void Initialize(Context context) {
		mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public String getSavedPlayerData(String tag) {
		// A tag never saved reads as "", never null.
		return mPrefs.getString(tag, "");
	}

	public void setSavePlayerData(String tag, String data) {
		mPrefs.edit().putString(tag, data).apply();
	}

	public String getSavedPurchasedPendingItem() {
		return getSavedPlayerData(KEY_PURCHASED_PENDING_ITEM);
	}

	public void clearPendingItem() {
		mPrefs.edit().remove(KEY_PURCHASED_PENDING_ITEM).apply();
	}

	// All player data as the UTF-8 bytes of one JSON object of tag to data
	public byte[] getAllSaveData() {
		// Holds every key in the file, the pending purchase included, so a restore brings that
		// back too.
		return new JSONObject(mPrefs.getAll()).toString().getBytes(StandardCharsets.UTF_8);
	}

	// Makes the saved player data what the bytes of getAllSaveData hold
	public void BuildPlayerData(byte[] data) {
		JSONObject json;
		try {
			// Parsed before anything is cleared, so bytes that do not parse leave the current
			// saves as they were.
			json = new JSONObject(new String(data, StandardCharsets.UTF_8));
		} catch (JSONException e) {
			Log.e(TAG, "BuildPlayerData: save data does not parse, saves kept", e);
			return;
		}
		// Clearing in the same editor makes the bytes the whole save: a tag missing from them is
		// removed, not kept.
		SharedPreferences.Editor editor = mPrefs.edit().clear();
		for (Iterator<String> tags = json.keys(); tags.hasNext(); ) {
			String tag = tags.next();
			// optString gives any JSON value as text, so every tag comes back as a string.
			editor.putString(tag, json.optString(tag));
		}
		editor.apply();
	}
}
