/*
 * Class-retention annotation for plugin types: it is recorded in the class file but cannot be read
 * through reflection at runtime; both arrays default to empty.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.plugin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 插件组件的注解，分为两类，一类是module 一类是扩展
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface PluginInfo {
    String[] modules() default {};
    String[] extensions() default {};


}
