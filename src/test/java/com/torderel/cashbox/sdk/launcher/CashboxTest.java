package com.torderel.cashbox.sdk.launcher;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The cash box launcher: a payment asked for before the terminal's service is bound is answered
 * through the trading callback with a failure, so the caller does not wait for ever.
 */
@RunWith(RobolectricTestRunner.class)
public class CashboxTest {

    @Test
    public void tradingBeforeTheServiceIsBoundAnswersAFailure() {
        Cashbox box = Cashbox.regist(RuntimeEnvironment.getApplication());
        List<Integer> codes = new ArrayList<>();
        box.startTrading("APP", "KEY", "T1", null, 100, 1, (statusCode, resultObj, cardInfo, errorMsg) -> codes.add(statusCode));
        assertEquals(1, codes.size());
        assertEquals(2009, (int) codes.get(0));
    }
}
