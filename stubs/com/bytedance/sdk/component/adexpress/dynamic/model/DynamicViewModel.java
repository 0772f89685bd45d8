// Stand-in for the Pangle/CSJ ad SDK's dynamic template model (not served).
package com.bytedance.sdk.component.adexpress.dynamic.model;

public class DynamicViewModel {
    private final LayoutNode layoutNode;

    public DynamicViewModel(LayoutNode layoutNode) {
        this.layoutNode = layoutNode;
    }

    public LayoutNode getLayoutNode() {
        return layoutNode;
    }

    public static class LayoutNode {
        private final String type;

        public LayoutNode(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
