/*
 * Holds the text of one search label; SearchLabelAdapter shows it in each row.
 */
package com.ixvera.longdoctor.ui.home.bean;

public class SearchLabelBean {
    private String search_name;

    public String getSearch_name() {
        return search_name;
    }

    public void setSearch_name(String search_name) {
        this.search_name = search_name;
    }
}
