/*
 * Opens the third card on Home's hot tab and expects the player to show the card's title and to
 * advance its time. Closing the player then returns to Home.
 */
package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.TextView;

import org.junit.Test;

/** The hot tab's grid opens its videos in the player. */
public class HotVideosTest extends AppTestBase {

    @Test
    public void theGridOpensAVideoThatPlays() throws Exception {
        logInToHome();
        driver.tap("tv_home_navigation_title#3");
        String card = ((TextView) driver.findAll("dp_grid_item").get(2)).getText().toString();
        driver.tap("dp_grid_item#2");
        assertEquals("com.bytedance.sdk.dp.DPDrawPlayActivity", driver.top().getClass().getName());
        // The card's text holds the title on its first line, so only that part is compared.
        assertEquals(card.substring(0, card.indexOf('\n')), text("dp_title"));
        String time = text("dp_time");
        driver.waitFor(2000);
        // A changed time after two seconds shows that the video is playing.
        assertNotEquals(time, text("dp_time"));
        driver.tap("dp_close");
        assertEquals(HomeActivity.class, driver.top().getClass());
    }
}
