/*
 * Turns account and pool data into display text: shortened addresses, hashrates with per-coin
 * units, balances, prices, dates from Unix seconds, and block explorer links. Every method is
 * static and keeps no state between calls.
 */
package com.bradania.nanopoolviewer.helpers;

import com.bradania.nanopoolviewer.models.Coin;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StringHelper {

    public static String getShortAddress(String address) {
        if (address == null)
            return null;

        // Addresses under 14 characters are returned whole because the two 7-character ends would
        // overlap. A 20-character address becomes its first 7 characters, "...", and its last 7.
        if (address.length() < 14)
            return address;

        return String.format("%s...%s", address.substring(0, 7), address.substring(address.length()-7, address.length()));
    }

    public static String getHashrateStr(Double hashrate, Coin coin) {
        if (hashrate == null)
            return "Not defined";

        // A null coin throws here. For example, 12.34 with eth gives "12.3 Mh/s", and a coin
        // without a case gets the number alone.
        switch (coin) {
            case eth:
                return String.format("%.1f Mh/s", hashrate);
            case etc:
                return String.format("%.1f Mh/s", hashrate);
            case sia:
                return String.format("%.1f Mh/s", hashrate);
            case zec:
                return String.format("%.1f Sol/s", hashrate);
            case xmr:
                return String.format("%.1f H/s", hashrate);
            case pasc:
                return String.format("%.1f Mh/s", hashrate);
            case etn:
                return String.format("%.1f H/s", hashrate);
            default:
                return String.format("%.1f", hashrate);
        }
    }

    public static String getBalanceStr(Double balance, Coin coin) {
        // For example, 1.23456 with eth gives "1.235 ETH".
        return String.format("%.3f %s", balance, coin.name().toUpperCase());
    }

    public static String getDateStr(Long unixTime) {
        // unixTime is in seconds; multiplying by 1000L gives the milliseconds Date expects, and a
        // null Long throws on unboxing.
        Date date = new Date(unixTime*1000L);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM HH:mm");
        return simpleDateFormat.format(date);
    }

    public static String getDateStrDM(Long unixTime) {
        Date date = new Date(unixTime*1000L);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM");
        return simpleDateFormat.format(date);
    }

    public static String getDateStr(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM HH:mm:ss");
        return simpleDateFormat.format(date);
    }

    public static String getTransactionUrl(String address, Coin coin) {
        // The value inserted into each explorer URL is a transaction hash, and a coin without a
        // case gets the bare hash back.
        switch (coin) {
            case eth:
                return String.format("https://etherscan.io/tx/%s", address);
            case etc:
                return String.format("https://gastracker.io/tx/%s", address);
            case sia:
                return String.format("https://explore.sia.tech/hashes/%s", address);
            case zec:
                return String.format("https://explorer.zcha.in/transactions/%s", address);
            case xmr:
                return String.format("https://moneroblocks.info/tx/%s", address);
            case pasc:
                return String.format("http://explorer.pascalcoin.org/findoperation.php?ophash=%s", address);
            case etn:
                return String.format("https://blockexplorer.electroneum.com/tx/%s", address);
            default:
                return String.format("%s", address);
        }
    }

    public static String getPriceStrBtcUsd(Coin coin, Double btc, Double usd) {
        // btc is scaled to mBTC, so 0.0215 prints as 21.500 mBTC.
        return String.format("1 %s=%.3f mBTC or %.2f USD", coin.name().toUpperCase(), (btc*1000), usd);
    }
}
