package com.cmcc.wificity.activity.bean;

/** A city of the city picker (the profile screens only keep a list of them). */
public class City {
}
