/*
 * Declares a class with no fields or methods.
 */
package me.fenvobex.statstracker.Utils.Version;

public class VersionUtils {
}
