// Stand-in for the lljjcoder city picker's ProvinceBean: one province of the app's assets/city.json
// with its cities.
package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

public class ProvinceBean {
    private String name;
    private List<CityBean> children;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return children == null ? new ArrayList<>() : children;
    }
}
