// Stand-in for the DP content SDK's runnable base (not served).
package com.bytedance.sdk.dp.proguard.thread;

public abstract class ThreadTask implements Runnable {
}
