/*
 * Static lists of catalog entries, each a map of string fields, shared between screens. Extending
 * Constants also makes the screen size fields reachable through this name.
 */
package com.sydeza.bodyshaper.recommaned;

import com.sydeza.bodyshaper.Commonclasses.Constants;

import java.util.ArrayList;
import java.util.HashMap;

public class AdScreenData extends Constants {

    public static ArrayList<HashMap<String, String>> adItems = new ArrayList<HashMap<String, String>>();
    public static ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
    public static ArrayList<HashMap<String, String>> adList = new ArrayList<HashMap<String, String>>();
}
