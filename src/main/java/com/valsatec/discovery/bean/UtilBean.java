/*
 * Holds one titled group of ADSBean items, the innermost level under UtilsList and UtilData; the
 * setters store the given references directly, with no copying or null checks.
 */
package com.valsatec.discovery.bean;

import com.valsatec.detail.bean.ADSBean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object succeeds only if the stored List and every ADSBean in it are
 * also serializable.
 */
public class UtilBean implements Serializable {
    private String title;
    private List<ADSBean> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ADSBean> getItems() {
        return items;
    }

    public void setItems(List<ADSBean> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        // Items are rendered through the List's own toString, so each ADSBean shows as its own
        // toString prints it.
        return "UtilBean{" +
                "title='" + title + '\'' +
                ", items=" + items +
                '}';
    }
}
