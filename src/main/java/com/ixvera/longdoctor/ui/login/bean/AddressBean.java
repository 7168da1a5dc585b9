/*
 * Holds a province name and the city entries under it; setters let either be filled field by
 * field.
 */
package com.ixvera.longdoctor.ui.login.bean;

import java.util.List;

/**
 * A province of assets/city.json with its cities.
 */
public class AddressBean {

    private String name;
    private List<ChildrenBeanX> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChildrenBeanX> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBeanX> children) {
        this.children = children;
    }

    /**
     * A city entry under the province; only its name is kept.
     */
    public static class ChildrenBeanX {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
