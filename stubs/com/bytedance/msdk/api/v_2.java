// Stand-in for a GroMore internal type (not served), used only as a type by the app.
package com.bytedance.msdk.api;

public class v_2 {
}
