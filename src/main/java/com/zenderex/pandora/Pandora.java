/*
 * An empty public class with no fields or methods.
 */
package com.zenderex.pandora;

public class Pandora {
}
