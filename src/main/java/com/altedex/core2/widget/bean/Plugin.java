/*
 * Holds the error configuration names that one plugin declares, as passed in at construction.
 */
package com.altedex.core2.widget.bean;

import java.util.List;

/**
 * 已安装的插件
 */
public class Plugin {

    private List errorConfigs;

    public Plugin(List errorConfigs) {
        this.errorConfigs = errorConfigs;
    }

    public List getErrorConfigs() {
        return errorConfigs;
    }
}
