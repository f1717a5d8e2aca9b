// Stand-in for the cash box mini SDK's CashboxProxy: the payment terminal's proxy, not rebuilt; nothing is paid through it.
package com.torderel.cashbox.minisdk;

public class CashboxProxy {
}
