// Stand-in for the anjlab iab.v3 billing library's TransactionDetails (Play billing is not
// rebuilt), under the library's obfuscated field names: e = purchase info, e.c = purchase data,
// e.c.c = product id.
package com.anjlab.android.iab.v3;

public class TransactionDetails {
    public final PurchaseInfo e;

    TransactionDetails(String productId) {
        e = new PurchaseInfo(productId);
    }

    public static class PurchaseInfo {
        public final PurchaseData c;

        PurchaseInfo(String productId) {
            c = new PurchaseData(productId);
        }
    }

    public static class PurchaseData {
        public final String c;

        PurchaseData(String productId) {
            c = productId;
        }
    }
}
