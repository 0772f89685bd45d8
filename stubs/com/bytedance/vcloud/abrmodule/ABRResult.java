// Stand-in for the ByteDance video ABR module (not served); the app uses it only as a type.
package com.bytedance.vcloud.abrmodule;

public class ABRResult {
}
