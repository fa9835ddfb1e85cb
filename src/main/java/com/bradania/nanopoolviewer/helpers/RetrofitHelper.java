/*
 * Declares an empty helper class with no fields or methods.
 */
package com.bradania.nanopoolviewer.helpers;

public class RetrofitHelper {
}
