/*
 * Holds process-wide tuning values for adaptive bitrate selection as mutable static fields. Each
 * field has a plain getter and a setter that stores the argument unchanged. No value here is
 * computed from another, all state is shared by every caller, and the instance constructor adds
 * nothing because every member is static.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.abr;

public class AbrConfig {
    /**
     * Defaults to three. setLevelCount accepts any int, including zero or a negative value, and
     * checks nothing against the level fields below.
     */
    public static int levelCount = 3;

    /**
     * No setter clamps the level fields to levelCount, so keeping them in range is up to callers.
     */
    public static int startLevel = 0;

    public static int currentLevel = 0;

    public static int defaultLevel = 1;

    public static int fallbackLevel = 2;

    public static int switchLevel = 0;

    /**
     * The four float weights default to 0.9, 9.0, 2.0 and 1.0. This class only stores and returns
     * them, with no validation.
     */
    public static float bufferWeight = 0.9f;

    public static float stallPenalty = 9.0f;

    public static float switchWeight = 2.0f;

    public static float rateWeight = 1.0f;

    /**
     * Both start at zero and change only through their setters or by direct writes to the public
     * fields.
     */
    public static int lastQuality = 0;

    public static int lastSwitch = 0;

    public AbrConfig() {
    }

    public static int getLevelCount() {
        return levelCount;
    }

    public static void setBufferWeight(float f) {
        bufferWeight = f;
    }

    public static void setLevelCount(int i) {
        levelCount = i;
    }

    public static int getStartLevel() {
        return startLevel;
    }

    public static void setStallPenalty(float f) {
        stallPenalty = f;
    }

    public static void setStartLevel(int i) {
        startLevel = i;
    }

    public static int getCurrentLevel() {
        return currentLevel;
    }

    public static void setSwitchWeight(float f) {
        switchWeight = f;
    }

    public static void setCurrentLevel(int i) {
        currentLevel = i;
    }

    public static int getDefaultLevel() {
        return defaultLevel;
    }

    public static void setRateWeight(float f) {
        rateWeight = f;
    }

    public static void setDefaultLevel(int i) {
        defaultLevel = i;
    }

    public static int getFallbackLevel() {
        return fallbackLevel;
    }

    public static void setFallbackLevel(int i) {
        fallbackLevel = i;
    }

    public static int getSwitchLevel() {
        return switchLevel;
    }

    public static void setSwitchLevel(int i) {
        switchLevel = i;
    }

    public static float getBufferWeight() {
        return bufferWeight;
    }

    public static void setLastQuality(int i) {
        lastQuality = i;
    }

    public static float getStallPenalty() {
        return stallPenalty;
    }

    public static void setLastSwitch(int i) {
        lastSwitch = i;
    }

    public static float getSwitchWeight() {
        return switchWeight;
    }

    public static float getRateWeight() {
        return rateWeight;
    }

    public static int getLastQuality() {
        return lastQuality;
    }

    public static int getLastSwitch() {
        return lastSwitch;
    }
}
