package com.sydeza.bodyshaper.Commonclasses;

/** Screen size stored by the recommended screens; Constant, DisplayConfig and AdScreenData read it too. */
public class Constants {

    public static int screenWidth;
    public static int screenHeight;
}
