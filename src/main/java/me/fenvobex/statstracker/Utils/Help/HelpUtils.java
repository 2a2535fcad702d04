/*
 * Declares a class with no fields or methods.
 */
package me.fenvobex.statstracker.Utils.Help;

public class HelpUtils {
}
