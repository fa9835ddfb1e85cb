/*
 * Holds the API base address that NanoPoolProvider uses unless it is overridden.
 */
package com.bradania.nanopoolviewer.root;

public class Common {

    /**
     * Retrofit needs this trailing slash so the relative endpoint paths are added after it.
     */
    public static final String NANOPOOL_BASE_URL = "https://api.nanopool.org/v1/";

}
