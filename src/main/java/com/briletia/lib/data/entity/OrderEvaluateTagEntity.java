/*
 * Holds a list of tag strings together with an int property, with getters, setters and a toString
 * that prints both.
 */
package com.briletia.lib.data.entity;

import java.util.List;

public class OrderEvaluateTagEntity {
    /**
     * Stored as given; getList returns null until a list is set.
     */
    private List<String> list;

    private int property;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public int getProperty() {
        return property;
    }

    public void setProperty(int property) {
        this.property = property;
    }

    @Override
    public String toString() {
        return "OrderEvaluateTagEntity{" +
                "property=" + property +
                ", list=" + list +
                '}';
    }
}
