/*
 * Declares an empty model class with no fields or methods.
 */
package com.bradania.nanopoolviewer.models;

public class CheckOperationTemplate {
}
