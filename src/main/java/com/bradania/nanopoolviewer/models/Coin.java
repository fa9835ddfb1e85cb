/*
 * Lists the supported coins; NanoPoolAccount stores their ordinals, so their order matters.
 */
package com.bradania.nanopoolviewer.models;

public enum Coin {
    etc, sia, zec, xmr, pasc, etn, eth
}
