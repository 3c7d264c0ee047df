package com.evtario.appbase.bean;

import java.io.Serializable;

/**
 * One entry of a common (issued) list: a name and icon, with an id and type, a target url, or a
 * funcionid that the page navigation handles.
 */
public class CommonList implements Serializable {

    private String id;
    /**
     * A primitive, so an entry without "type" reads as 0.
     */
    private int type;
    private String name;
    private String icon;
    /**
     * An entry may carry a url, a funcionid or both; nothing here checks which.
     */
    private String url;
    /**
     * The getter and setter carry this spelling of the JSON key, so renaming them leaves the value
     * unset.
     */
    private String funcionid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFuncionid() {
        return funcionid;
    }

    public void setFuncionid(String funcionid) {
        this.funcionid = funcionid;
    }
}
