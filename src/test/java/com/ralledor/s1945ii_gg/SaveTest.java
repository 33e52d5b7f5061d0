/*
 * Robolectric tests of UtilActivity's static save calls. They cover storage tag by tag, survival
 * across a new activity, the round trip of the whole save through bytes, and the key of the
 * pending purchase. Each test runs after one activity has been set up.
 */
package com.ralledor.s1945ii_gg;

import static org.junit.Assert.assertEquals;

import com.ralledor.utils.JSaveManager;
import com.ralledor.utils.UtilActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {

	@Before
	public void start() {
		Robolectric.buildActivity(Strikers1945ii.class).setup();
	}

	@Test
	public void playerDataIsKeptByTagAcrossRestarts() {
		UtilActivity.setSavePlayerData("stage", "7");
		assertEquals("7", UtilActivity.getSavePlayerData("stage"));
		// A tag never saved reads as the empty string, not null.
		assertEquals("", UtilActivity.getSavePlayerData("never-saved"));

		// A second activity's setup must leave the saved data in place.
		Robolectric.buildActivity(Strikers1945ii.class).setup();
		assertEquals("7", UtilActivity.getSavePlayerData("stage"));
	}

	@Test
	public void wholeSaveIsRebuiltFromItsBytes() {
		UtilActivity.setSavePlayerData("stage", "7");
		UtilActivity.setSavePlayerData("name", "한글 pilot");
		// The snapshot holds stage 7 and the Korean name, so the rebuild also checks UTF-8 in both
		// directions.
		byte[] saved = UtilActivity.getAllSaveData();

		UtilActivity.setSavePlayerData("stage", "9");
		UtilActivity.setSavePlayerData("coins", "30");
		// Rebuilding clears the store before writing, so coins, which was saved after the
		// snapshot, reads as "" afterwards.
		UtilActivity.setAllSaveData(saved);
		assertEquals("7", UtilActivity.getSavePlayerData("stage"));
		assertEquals("한글 pilot", UtilActivity.getSavePlayerData("name"));
		assertEquals("", UtilActivity.getSavePlayerData("coins"));

		// Bytes that don't parse are rejected before anything is cleared, so stage stays 7.
		UtilActivity.setAllSaveData("not a save".getBytes(StandardCharsets.UTF_8));
		assertEquals("7", UtilActivity.getSavePlayerData("stage"));
	}

	@Test
	public void lostPurchaseIsReadThenCleared() {
		UtilActivity.setSavePlayerData(JSaveManager.KEY_PURCHASED_PENDING_ITEM, "gold_100");
		assertEquals("gold_100", UtilActivity.getLostPurchasedPendingItem());

		UtilActivity.clearPurchasedPendingItem();
		assertEquals("", UtilActivity.getLostPurchasedPendingItem());
		// Clearing removes the key itself, so a read through either path gives "".
		assertEquals("", UtilActivity.getSavePlayerData(JSaveManager.KEY_PURCHASED_PENDING_ITEM));
	}
}
