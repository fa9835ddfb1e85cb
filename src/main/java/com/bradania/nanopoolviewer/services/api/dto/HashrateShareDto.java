/*
 * Gson mapping of one timed sample of hashrate and share count; absent fields read as zero.
 */
package com.bradania.nanopoolviewer.services.api.dto;

import com.google.gson.annotations.SerializedName;

public class HashrateShareDto {
    @SerializedName("date")
    public long Timestamp;
    @SerializedName("hashrate")
    public double Hashrate;
    @SerializedName("shares")
    public int Shares;
}
