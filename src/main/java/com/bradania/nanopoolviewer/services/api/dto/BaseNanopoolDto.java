package com.bradania.nanopoolviewer.services.api.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every pool reply: Data is set when Status is true, Error when it is false.
 */
public class BaseNanopoolDto<T> {
    @SerializedName("status")
    public boolean Status;
    @SerializedName("data")
    public T Data;
    @SerializedName("error")
    public String Error;
}
