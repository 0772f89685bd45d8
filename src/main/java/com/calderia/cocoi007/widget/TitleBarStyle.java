package com.calderia.cocoi007.widget;

import com.doudou.widget.bar.style.ITitleBarStyle;

/** The app's title bars: the widget library's default light style. */
public class TitleBarStyle implements ITitleBarStyle {
}
