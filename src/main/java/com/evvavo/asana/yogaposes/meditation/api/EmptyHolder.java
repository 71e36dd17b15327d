/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.evvavo.asana.yogaposes.meditation.api;

class EmptyHolder {
}
