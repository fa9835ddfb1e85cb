/*
 * Gson mapping of a coin price in BTC and USD, read from snake_case keys.
 */
package com.bradania.nanopoolviewer.services.api.dto;

import com.google.gson.annotations.SerializedName;

public class PriceDto {
    @SerializedName("price_btc")
    public Double PriceBtc;
    @SerializedName("price_usd")
    public Double PriceUsd;
}
