/*
 * Reports a click on a whole row with that row's item.
 */
package com.bradania.nanopoolviewer.ui.adapters;

public interface IOnItemClickListener<T> {
    void onClick(T item);
}
