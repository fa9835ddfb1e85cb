/*
 * Holds a private list of strings, mIgnoreWorkers, with no accessors or methods.
 */
package com.bradania.nanopoolviewer.models;

import java.util.List;

public class WorkerCheckOperation {
    private List<String> mIgnoreWorkers;
}
