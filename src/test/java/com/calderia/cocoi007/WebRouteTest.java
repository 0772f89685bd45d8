/*
 * Logs in, then dispatches a webView route whose query carries both the page address and the
 * title, and checks that the browser opens on top with that title and loads that address.
 */
package com.calderia.cocoi007;

import static com.calderia.cocoi007.Routes.dispatch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.calderia.cocoi007.ui.activity.BrowserActivity;
import com.calderia.cocoi007.widget.BrowserView;

import org.junit.Test;

public class WebRouteTest extends AppTestBase {

    @Test
    public void aWebRouteOpensTheBrowserOnThePageItNames() throws Exception {
        logInFromTheStart();
        assertTrue(dispatch("doudou://webView?url=https://docs.example/legal/user_protocol.html&title=用户协议"));
        driver.settle();
        assertEquals(BrowserActivity.class, driver.top().getClass());
        assertEquals("用户协议", text("tv_title"));
        // The shadow records the last address given to loadUrl, since nothing is fetched.
        assertEquals("https://docs.example/legal/user_protocol.html",
                shadowOf((BrowserView) driver.find("wv_browser_view")).getLastLoadedUrl());
    }
}
