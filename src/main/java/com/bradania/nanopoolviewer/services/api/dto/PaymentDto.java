/*
 * Gson mapping of one payout: amount, time, transaction hash and confirmation flag. Absent
 * primitives read as zero or false.
 */
package com.bradania.nanopoolviewer.services.api.dto;

import com.google.gson.annotations.SerializedName;

public class PaymentDto {
    @SerializedName("amount")
    public double Amount;
    /**
     * Unix time in seconds.
     */
    @SerializedName("date")
    public long Date;
    @SerializedName("txHash")
    public String TxHash;
    @SerializedName("confirmed")
    public boolean Confirmed;
}
