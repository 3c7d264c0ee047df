/*
 * Serializable holder for one exam's name, with a plain getter and setter.
 */
package com.evtario.appbase.bean;

import java.io.Serializable;

/**
 * 住院检查预约里的一项检查（检查信息应答"examTypes"的一项）
 */
public class ExamType implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
