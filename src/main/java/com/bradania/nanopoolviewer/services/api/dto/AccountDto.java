/*
 * Gson mapping of an account reply's data: address, balance, hashrate and worker list, all null
 * when the JSON omits them.
 */
package com.bradania.nanopoolviewer.services.api.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountDto {
    @SerializedName("account")
    public String Account;
    @SerializedName("balance")
    public Double Balance;
    @SerializedName("hashrate")
    public Double Hashrate;
    @SerializedName("workers")
    public List<WorkerDto> Workers;
}
