/*
 * Opens the browser screen directly with only a url extra, then plays the WebView's client
 * callbacks by hand, since Robolectric's WebView loads nothing. The title bar shows the address
 * until a page title arrives. The status hint covers the page while it loads, goes once it
 * finishes, and comes back with a retry button after an error. Link handling is checked last: a
 * mailto link is taken but starts nothing, while an https link, matched whatever its case, opens a
 * new browser page with the address unchanged.
 */
package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebViewClient;

import com.calderia.cocoi007.ui.activity.BrowserActivity;
import com.calderia.cocoi007.widget.BrowserView;
import com.calderia.cocoi007.widget.StatusLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WebPageTest extends AppTestBase {

    @Test
    public void thePageLoadsUnderItsOwnTitleShowsItsErrorAndOpensLinksInANewPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("url", "https://docs.example/guide.html");
        // setup() runs the activity through to resumed, and adding it to the driver's stack lets
        // the lookups below search it.
        driver.stack.add(Robolectric.buildActivity(BrowserActivity.class, intent).setup());
        driver.settle();
        BrowserView web = (BrowserView) driver.find("wv_browser_view");
        StatusLayout hint = (StatusLayout) driver.find("hl_browser_hint");
        // The shadow hands back the client that the screen installed, so its callbacks can be
        // called directly.
        WebViewClient client = shadowOf(web).getWebViewClient();
        // No title given: the address until the page names itself.
        assertEquals("https://docs.example/guide.html", text("tv_title"));
        assertTrue(hint.isShowing());
        assertFalse("no retry while loading", shown("iv_status_retry"));

        client.onPageFinished(web, "https://docs.example/guide.html");
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "赚钱攻略");
        driver.settle();
        assertFalse(hint.isShowing());
        assertEquals("赚钱攻略", text("tv_title"));

        client.onReceivedError(web, -2, "offline", "https://docs.example/guide.html");
        driver.settle();
        assertTrue(hint.isShowing());
        assertTrue(shown("iv_status_retry"));

        // Links open in a new page; other schemes are swallowed.
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:help@docs.example"));
        // The swallowed link started no activity, so there is nothing to take.
        assertNull(Routes.nextStarted());
        assertTrue(client.shouldOverrideUrlLoading(web, "HTTPS://docs.example/rules.html"));
        Intent next = Routes.nextStarted();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("HTTPS://docs.example/rules.html", next.getStringExtra("url"));
    }
}
