/*
 * Gson mapping of the payout threshold, null when the reply omits it.
 */
package com.bradania.nanopoolviewer.services.api.dto;

import com.google.gson.annotations.SerializedName;

public class PaymentLimitDto {
    @SerializedName("payout")
    public Double Payout;
}
