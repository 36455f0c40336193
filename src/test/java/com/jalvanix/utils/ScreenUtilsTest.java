/*
 * Runs on a 400 by 700 dp screen at hdpi, where the density is 1.5, so the reported size is 600 by
 * 1050 pixels. Conversions between dp and pixels round to the nearest whole value.
 */
package com.jalvanix.utils;

import static org.junit.Assert.assertEquals;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h700dp-hdpi")
public class ScreenUtilsTest {
    @Test
    public void reportsTheDisplaySizeAndConvertsByItsDensityRounded() {
        Robolectric.buildActivity(AppActivity.class).setup();

        assertEquals(600, ScreenUtils.getScreenWidth());
        assertEquals(1050, ScreenUtils.getScreenHeight());
        // 3 dp times 1.5 is 4.5 pixels, which rounds up to 5.
        assertEquals(5, ScreenUtils.convertDpToPixel(3));
        // 4 / 1.5 is 2.67 and 5 / 1.5 is 3.33; both round to 3 dp.
        assertEquals(3, ScreenUtils.convertPixelToDp(4));
        assertEquals(3, ScreenUtils.convertPixelToDp(5));
    }
}
