/*
 * Adds nothing to Constants; screen size reads through this name reach the same static fields.
 */
package com.sydeza.bodyshaper.Commonclasses;

public class DisplayConfig extends Constants {
}
