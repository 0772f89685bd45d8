/*
 * Sends a guide link through the router. Its dialog shows the title parameter, and confirming it
 * opens the link held in the scheme parameter.
 */
package com.calderia.cocoi007;

import static com.calderia.cocoi007.Routes.dispatch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calderia.cocoi007.ui.activity.BrowserActivity;

import org.junit.Test;

public class GuideRouteTest extends AppTestBase {

    @Test
    public void theGuideRouteShowsItsDialogThenOpensItsOwnLink() throws Exception {
        logInFromTheStart();
        // The scheme value is encoded twice. Decoded once, it becomes a webView link whose url is
        // still encoded, and its title Guide becomes the browser's title.
        assertTrue(dispatch("doudou://guide?title=攻略&subTitle=看看&confirmText=去看看&giveUpText=下次吧"
                + "&scheme=doudou%3A%2F%2FwebView%3Furl%3Dhttps%253A%252F%252Fdocs.example%252Fguide.html%26title%3DGuide"));
        driver.settle();
        assertEquals("攻略", text("tv_title"));
        driver.tap("tv_confirm");
        assertEquals(BrowserActivity.class, driver.top().getClass());
        assertEquals("Guide", text("tv_title"));
    }
}
