/*
 * Gson mapping of one timed hashrate sample; absent fields read as zero, being primitives.
 */
package com.bradania.nanopoolviewer.services.api.dto;

import com.google.gson.annotations.SerializedName;

public class HashrateDto {
    /**
     * Unix time in seconds.
     */
    @SerializedName("date")
    public long Timestamp;
    @SerializedName("hashrate")
    public double Hashrate;
}
