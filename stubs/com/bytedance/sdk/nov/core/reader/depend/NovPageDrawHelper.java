// Stand-in for the novel SDK's page-draw helper contract (not served): the reader's draw helper
// gives the space it keeps below the text.
package com.bytedance.sdk.nov.core.reader.depend;

public interface NovPageDrawHelper {
    int getBottomPadding();

    int footerHeight();
}
