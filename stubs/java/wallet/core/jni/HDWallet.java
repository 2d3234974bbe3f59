// Stand-in for wallet.core.jni.HDWallet (Trust Wallet Core, native; not served): random entropy, but no BIP-39 word list and no real key derivation; words and addresses are hex derived from the entropy.
package wallet.core.jni;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class HDWallet {
    private final byte[] entropy;
    private final String passphrase;

    public HDWallet(int strength, String passphrase) {
        this.entropy = new byte[strength / 8];
        new SecureRandom().nextBytes(entropy);
        this.passphrase = passphrase == null ? "" : passphrase;
    }

    /** Twelve words for 128 bits: each a group of the entropy's hex digits. */
    public String mnemonic() {
        String hex = hex(entropy);
        int words = entropy.length * 8 * 3 / 32;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < words; i++) {
            if (i > 0) sb.append(' ');
            sb.append(hex, i * hex.length() / words, (i + 1) * hex.length() / words);
        }
        return sb.toString();
    }

    /** "0x" and 40 hex digits of SHA-256(entropy, passphrase, coin): stable per wallet and coin. */
    public String getAddressForCoin(CoinType coin) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(entropy);
            md.update(passphrase.getBytes());
            md.update(Integer.toString(coin.value()).getBytes());
            return "0x" + hex(md.digest()).substring(0, 40);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
