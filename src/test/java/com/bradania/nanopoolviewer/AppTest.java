package com.bradania.nanopoolviewer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bradania.nanopoolviewer.models.Coin;
import com.bradania.nanopoolviewer.models.realm.NanoPoolAccount;
import com.bradania.nanopoolviewer.services.AccountsService;
import com.bradania.nanopoolviewer.services.repositories.AccountsRepository;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import poolserver.PoolServer;

/**
 * Base of the app's tests: the application as the manifest names it, Picasso's provider as the
 * phone creates it, and the stand-in pool server on 127.0.0.1 with the sample data or a test's own.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** Sample data: 3 workers (2 alive, 1 dead), balance 0.15625 of payout 0.25, 4 payments of 0.25. */
    protected static final String ETH_1 = "0x23d5a4fd12aabfe228f219e9cb0eb53f16947ccf";
    protected static final String ETH_2 = "0x25ec84d8dbc74254770f58904dba41ecccc3fc16";
    protected static final String XMR = "48ASi45ub7Qe4ZE36UT5G6cU4ud8Fhhe4deS4F3cw9KTAb8dLcukC7edhDQ7cn5d4gEYkbUrMWeWQLGsCmrG6dLaYyNoVKf";

    private PoolServer mServer;

    @Before
    public void startPool() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.bradania.nanopoolviewer.com.squareup.picasso");
        serve(new File("stubs/pool-data.json"));
    }

    @After
    public void stopPool() {
        // Lets ButterKnife's click debouncing, which is shared by all screens, enable clicks again.
        shadowOf(Looper.getMainLooper()).idle();
        mServer.stop();
        System.clearProperty("nanopool.url");
    }

    /** Serves the given pool data instead, as a data file of the test's own. */
    protected void serve(String json) throws Exception {
        File file = File.createTempFile("pool", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        mServer.stop();
        serve(file);
    }

    private void serve(File file) throws Exception {
        mServer = PoolServer.start(file, 0);
        System.setProperty("nanopool.url", mServer.getUrl());
    }

    /** Runs the main looper, where the pool's replies arrive, until the condition holds (5 s at most). */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Saves an account and makes it the current one, as the accounts screen does. */
    protected static NanoPoolAccount addCurrentAccount(String address, Coin coin) {
        NanoPoolAccount account = addAccount(address, coin);
        new AccountsService(RuntimeEnvironment.getApplication()).setCurrentAccount(account);
        return account;
    }

    protected static NanoPoolAccount addAccount(String address, Coin coin) {
        NanoPoolAccount account = new NanoPoolAccount(address, null, coin);
        new AccountsRepository().saveAccount(account);
        return account;
    }
}
