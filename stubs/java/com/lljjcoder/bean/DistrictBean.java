// Stand-in for the lljjcoder city picker's DistrictBean: the picker shows no districts and hands over null.
package com.lljjcoder.bean;

public class DistrictBean {
}
