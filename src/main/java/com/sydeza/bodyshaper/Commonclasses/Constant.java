/*
 * Adds nothing to Constants; it is a second name for the same static screen size fields.
 */
package com.sydeza.bodyshaper.Commonclasses;

public class Constant extends Constants {
}
