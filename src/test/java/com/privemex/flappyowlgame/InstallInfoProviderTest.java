package com.privemex.flappyowlgame;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallInfoProviderTest {

    @Test
    public void queryReturnsVersionCodeLastStartTimeAndScore() {
        Robolectric.setupContentProvider(InstallInfoProvider.class, "com.privemex.flappyowlgame.installinfo");
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse("content://com.privemex.flappyowlgame.installinfo/"), null, null, null, null);
        StringBuilder rows = new StringBuilder();
        while (cursor.moveToNext()) {
            rows.append(cursor.getString(0)).append(':').append(cursor.getInt(2)).append(' ');
        }
        cursor.close();
        assertEquals("VersionCode:1 LastStartTime:0 Score:1 ", rows.toString());
    }
}
