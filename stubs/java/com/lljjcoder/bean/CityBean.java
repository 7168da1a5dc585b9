// Stand-in for the lljjcoder city picker's CityBean: one city of the app's assets/city.json.
package com.lljjcoder.bean;

public class CityBean {
    private String name;

    public String getName() {
        return name;
    }
}
