// Stand-in for the lljjcoder city picker's DistrictBean: one district of the app's assets/city.json.
package com.lljjcoder.bean;

public class DistrictBean {
    private String name;

    public String getName() {
        return name;
    }
}
