// Stand-in for the Kuaishou ad SDK (not served): an ad request's description.
package com.kwad.sdk.api;

/**
 * Keeps only the placement id and ad count; width, height and orientation setters are ignored,
 * unlike the SDK's.
 */
public class KsScene {
    private final long posId;
    private int adNum = 1;

    KsScene(long posId) {
        this.posId = posId;
    }

    @Override
    public String toString() {
        return "KsScene{posId=" + posId + ", adNum=" + adNum + "}";
    }

    public static class Builder {
        private final KsScene scene;

        public Builder(long posId) {
            scene = new KsScene(posId);
        }

        public Builder adNum(int num) {
            scene.adNum = num;
            return this;
        }

        public Builder width(int width) {
            return this;
        }

        public Builder height(int height) {
            return this;
        }

        public Builder screenOrientation(int orientation) {
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
