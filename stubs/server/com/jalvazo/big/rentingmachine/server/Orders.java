// Part of the backend stand-in: orders, payments, purchases and sales, refunds, reviews, wallet, tips, renewals.
package com.jalvazo.big.rentingmachine.server;

class Orders {
    static void register(BackendServer s) {
    }
}
