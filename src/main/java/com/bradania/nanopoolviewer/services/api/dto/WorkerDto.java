package com.bradania.nanopoolviewer.services.api.dto;

import com.google.gson.annotations.SerializedName;

public class WorkerDto {
    @SerializedName("id")
    public String Name;
    @SerializedName("hashrate")
    public Double Hashrate;
    /**
     * Unix time in seconds.
     */
    @SerializedName("lastShare")
    public long LastShareDate;
    @SerializedName("rating")
    public int Rating;

    /**
     * Alive while the hashrate is above zero, as the dashboard splits active and disabled workers.
     */
    public boolean isAlive() {
        return Hashrate != null && Hashrate > 0;
    }
}
