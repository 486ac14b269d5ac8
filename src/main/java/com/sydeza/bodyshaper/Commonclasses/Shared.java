package com.sydeza.bodyshaper.Commonclasses;

public class Shared {

    /** 1 once a slimmed photo has been applied. */
    public static int editState = 0;
}
