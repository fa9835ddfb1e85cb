/*
 * Pins StringHelper's output with worked values: shortened addresses, hashrate units and explorer
 * links per coin, and balance and price lines.
 */
package com.bradania.nanopoolviewer.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bradania.nanopoolviewer.models.Coin;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Locale;

public class StringHelperTest {

    @BeforeClass
    public static void usLocale() {
        // Fixes the default locale for the whole class, so the expected decimal points do not
        // depend on the machine's locale.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void shortAddressKeepsSevenCharactersEachSide() {
        assertEquals("0x23d5a...6947ccf", StringHelper.getShortAddress("0x23d5a4fd12aabfe228f219e9cb0eb53f16947ccf"));
        // 13 characters stay whole; from 14 on, the first and last seven are kept around '...',
        // and null stays null.
        assertEquals("0123456789abc", StringHelper.getShortAddress("0123456789abc"));
        assertEquals("0123456...789abcd", StringHelper.getShortAddress("0123456789abcd"));
        assertNull(StringHelper.getShortAddress(null));
    }

    @Test
    public void hashrateUnitsFollowTheCoin() {
        // One decimal place, so 12.34 gives 12.3. The unit follows the coin: eth in Mh/s, zec in
        // Sol/s, xmr and etn in H/s.
        assertEquals("12.3 Mh/s", StringHelper.getHashrateStr(12.34, Coin.eth));
        assertEquals("12.3 Sol/s", StringHelper.getHashrateStr(12.34, Coin.zec));
        assertEquals("12.3 H/s", StringHelper.getHashrateStr(12.34, Coin.xmr));
        assertEquals("12.3 H/s", StringHelper.getHashrateStr(12.34, Coin.etn));
        assertEquals("Not defined", StringHelper.getHashrateStr(null, Coin.eth));
    }

    @Test
    public void transactionUrlsPointAtEachCoinsExplorer() {
        // Each coin has its own explorer path ending in the hash; for pasc the hash is a query
        // parameter.
        assertEquals("https://etherscan.io/tx/ab", StringHelper.getTransactionUrl("ab", Coin.eth));
        assertEquals("https://gastracker.io/tx/ab", StringHelper.getTransactionUrl("ab", Coin.etc));
        assertEquals("https://explore.sia.tech/hashes/ab", StringHelper.getTransactionUrl("ab", Coin.sia));
        assertEquals("https://explorer.zcha.in/transactions/ab", StringHelper.getTransactionUrl("ab", Coin.zec));
        assertEquals("https://moneroblocks.info/tx/ab", StringHelper.getTransactionUrl("ab", Coin.xmr));
        assertEquals("http://explorer.pascalcoin.org/findoperation.php?ophash=ab", StringHelper.getTransactionUrl("ab", Coin.pasc));
        assertEquals("https://blockexplorer.electroneum.com/tx/ab", StringHelper.getTransactionUrl("ab", Coin.etn));
    }

    @Test
    public void balanceAndPriceLines() {
        // Balance shows three decimals and the upper-cased coin. Price shows BTC as mBTC, 0.0123
        // times 1000 giving 12.300, and USD with two decimals.
        assertEquals("1.500 ETH", StringHelper.getBalanceStr(1.5, Coin.eth));
        assertEquals("1 XMR=12.300 mBTC or 161.30 USD", StringHelper.getPriceStrBtcUsd(Coin.xmr, 0.0123, 161.3));
    }
}
