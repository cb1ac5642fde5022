/*
 * Holds one configuration value, the type, which the constructor sets once and getType only reads.
 */
package com.dalnorio.lib.base.bean;

/** A widget's configuration: its type names the folder of its themed images, e.g. "WidgetSet3". */
public class WidgetCfgBean {
    private String type;

    public WidgetCfgBean(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
