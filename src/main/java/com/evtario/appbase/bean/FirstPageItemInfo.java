/*
 * Holds one item's fields as parsed, with plain getters and setters and no checks. The static
 * getTitle looks up a string resource by name at runtime and falls back to the raw text; getHint
 * and FirstPageItemListModel.getCategory reuse it. The instance getTitle and getHint return the
 * raw stored text, so display code passes it through the static versions with a Context.
 */
package com.evtario.appbase.bean;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * One entry of a page item group (home grid, navigation list), parsed from the config or server
 * JSON. Titles and hints may be string resource names; getTitle and getHint turn them into text.
 */
public class FirstPageItemInfo implements Serializable {

    private String funcionid;
    private String title;
    private String defaulticon;
    private String disableicon;
    private String iconurl;
    private String webURL;
    private String hint;
    /**
     * Unset booleans here stay false.
     */
    private boolean status;
    private boolean needLogin;
    private boolean item_url_need_paras;

    /**
     * Returns the string resource named by the key, or the key itself when no such string exists.
     */
    public static String getTitle(Context context, String title) {
        // Null or empty input is returned as is, so getIdentifier is never called with it.
        if (TextUtils.isEmpty(title)) {
            return title;
        }
        // getIdentifier returns 0 when the app package has no string of that name. For example,
        // "home_title" becomes that string's text if R.string.home_title exists, while "Clinic"
        // matches no resource and is returned unchanged.
        int resId = context.getResources().getIdentifier(title, "string", context.getPackageName());
        return resId == 0 ? title : context.getString(resId);
    }

    /**
     * Hints use the same name-or-text lookup as titles.
     */
    public static String getHint(Context context, String hint) {
        return getTitle(context, hint);
    }

    public String getFuncionid() {
        return funcionid;
    }

    public void setFuncionid(String funcionid) {
        this.funcionid = funcionid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDefaulticon() {
        return defaulticon;
    }

    public void setDefaulticon(String defaulticon) {
        this.defaulticon = defaulticon;
    }

    public String getDisableicon() {
        return disableicon;
    }

    public void setDisableicon(String disableicon) {
        this.disableicon = disableicon;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public String getWebURL() {
        return webURL;
    }

    public void setWebURL(String webURL) {
        this.webURL = webURL;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public boolean isItem_url_need_paras() {
        return item_url_need_paras;
    }

    public void setItem_url_need_paras(boolean item_url_need_paras) {
        this.item_url_need_paras = item_url_need_paras;
    }
}
