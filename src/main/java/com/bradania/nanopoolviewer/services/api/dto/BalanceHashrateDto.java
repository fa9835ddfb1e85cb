/*
 * Gson mapping of a balance and hashrate pair; boxed, so absent fields stay null.
 */
package com.bradania.nanopoolviewer.services.api.dto;

import com.google.gson.annotations.SerializedName;

public class BalanceHashrateDto {
    @SerializedName("balance")
    public Double Balance;
    @SerializedName("hashrate")
    public Double Hashrate;
}
