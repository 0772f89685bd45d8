/*
 * Composite reader element that passes its lifecycle on to a list of child page elements: binding
 * renders each child, show and hide reach the children after the base call, entering resets them
 * and exiting detaches them. Null entries in the list are skipped at every step. Subclasses still
 * supply getHeight.
 */
package com.bytedance.sdk.djx.proguard2.page;

import androidx.annotation.NonNull;

import com.bytedance.sdk.djx.proguard2.render.DrawArgs;

import java.util.ArrayList;
import java.util.List;

public abstract class ElementGroup extends ReaderElement {

    /**
     * Public and mutable, so children can be added directly; every callback tolerates null slots.
     */
    public List<PageElement> elements = new ArrayList<>();

    @Override
    public void onBind(@NonNull DrawArgs drawArgs) {
        for (PageElement element : elements) {
            if (element == null) {
                continue;
            }

            element.render(drawArgs);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        for (PageElement element : elements) {
            if (element == null) {
                continue;
            }
            element.onShow();
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        for (PageElement element : elements) {
            if (element == null) {
                continue;
            }
            element.onHide();
        }
    }

    @Override
    public void onEnter() {
        super.onEnter();
        for (PageElement element : elements) {
            if (element == null) {
                continue;
            }

            // Entering maps to the child's reset, since page elements have no separate enter
            // callback.
            element.reset();
        }
    }

    @Override
    public void onExit() {
        super.onExit();
        for (PageElement element : elements) {
            if (element == null) {
                continue;
            }

            element.onDetach();
        }
    }

    public List<PageElement> getElements() {
        return elements;
    }
}
