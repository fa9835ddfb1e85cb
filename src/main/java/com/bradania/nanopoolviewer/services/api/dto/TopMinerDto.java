/*
 * Gson mapping of one ranked miner's address and hashrate.
 */
package com.bradania.nanopoolviewer.services.api.dto;

import com.google.gson.annotations.SerializedName;

public class TopMinerDto {
    @SerializedName("address")
    public String Address;
    @SerializedName("hashrate")
    public Double Hashrate;
}
