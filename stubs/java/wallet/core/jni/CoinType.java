// Stand-in for wallet.core.jni.CoinType (Trust Wallet Core, native; not served): a coin by its SLIP-44 number.
package wallet.core.jni;

public class CoinType {
    private final int value;

    private CoinType(int value) {
        this.value = value;
    }

    public static CoinType createFromValue(int value) {
        return new CoinType(value);
    }

    public int value() {
        return value;
    }
}
