// Stand-in for wallet.core.jni.HDWallet (Trust Wallet Core, native; not served): BIP-39 words of random entropy and BIP-32 keys by web3j's crypto; each coin's address at Trust Wallet Core's default path and in its default form (Bitcoin native SegWit, Dogecoin legacy, Ethereum EIP-55).
package wallet.core.jni;

import org.web3j.crypto.Bip32ECKeyPair;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.crypto.MnemonicUtils;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;

public class HDWallet {
    private static final String BASE58 = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
    private static final String BECH32 = "qpzry9x8gf2tvdw0s3jn54khce6mua7l";

    private final String mnemonic;
    private final Bip32ECKeyPair master;

    public HDWallet(int strength, String passphrase) {
        byte[] entropy = new byte[strength / 8];
        new SecureRandom().nextBytes(entropy);
        mnemonic = MnemonicUtils.generateMnemonic(entropy);
        master = Bip32ECKeyPair.generateKeyPair(MnemonicUtils.generateSeed(mnemonic, passphrase));
    }

    /** The BIP-39 (English) words, space-separated: twelve for 128 bits. */
    public String mnemonic() {
        return mnemonic;
    }

    /** The first receiving address of the coin's first account; only the coins of the app's coins.json. */
    public String getAddressForCoin(CoinType coin) {
        switch (coin.value()) {
            case 0: // Bitcoin: m/84'/0'/0'/0/0, P2WPKH in bech32
                return segwit("bc", Hash.sha256hash160(key(84, 0).getPublicKeyPoint().getEncoded(true)));
            case 3: // Dogecoin: m/44'/3'/0'/0/0, P2PKH in Base58Check (version 0x1e)
                return base58Check((byte) 0x1e, Hash.sha256hash160(key(44, 3).getPublicKeyPoint().getEncoded(true)));
            case 60: // Ethereum: m/44'/60'/0'/0/0
                return Keys.toChecksumAddress(Keys.getAddress(key(44, 60)));
            default:
                throw new IllegalArgumentException("coin " + coin.value() + " is not in this stand-in");
        }
    }

    private Bip32ECKeyPair key(int purpose, int coin) {
        int h = Bip32ECKeyPair.HARDENED_BIT;
        return Bip32ECKeyPair.deriveKeyPair(master, new int[] {purpose | h, coin | h, h, 0, 0});
    }

    private static String base58Check(byte version, byte[] payload) {
        byte[] data = new byte[payload.length + 5];
        data[0] = version;
        System.arraycopy(payload, 0, data, 1, payload.length);
        byte[] check = Hash.sha256(Hash.sha256(Arrays.copyOf(data, payload.length + 1)));
        System.arraycopy(check, 0, data, payload.length + 1, 4);
        StringBuilder sb = new StringBuilder();
        for (BigInteger n = new BigInteger(1, data); n.signum() > 0; n = n.divide(BigInteger.valueOf(58))) {
            sb.append(BASE58.charAt(n.mod(BigInteger.valueOf(58)).intValue()));
        }
        for (int i = 0; i < data.length && data[i] == 0; i++) {
            sb.append('1');
        }
        return sb.reverse().toString();
    }

    /** BIP-173: witness version 0 and the program in 5-bit groups, then the six-character checksum. */
    private static String segwit(String hrp, byte[] program) {
        ByteArrayOutputStream values = new ByteArrayOutputStream();
        values.write(0);
        int acc = 0;
        int bits = 0;
        for (byte b : program) {
            acc = (acc << 8) | (b & 0xff);
            bits += 8;
            while (bits >= 5) {
                bits -= 5;
                values.write((acc >> bits) & 31);
            }
        }
        if (bits > 0) {
            values.write((acc << (5 - bits)) & 31);
        }
        byte[] data = values.toByteArray();
        ByteArrayOutputStream check = new ByteArrayOutputStream();
        for (char c : hrp.toCharArray()) check.write(c >> 5);
        check.write(0);
        for (char c : hrp.toCharArray()) check.write(c & 31);
        check.write(data, 0, data.length);
        check.write(new byte[6], 0, 6);
        int polymod = polymod(check.toByteArray()) ^ 1;
        StringBuilder sb = new StringBuilder(hrp).append('1');
        for (byte d : data) sb.append(BECH32.charAt(d));
        for (int i = 0; i < 6; i++) sb.append(BECH32.charAt((polymod >> (5 * (5 - i))) & 31));
        return sb.toString();
    }

    private static int polymod(byte[] values) {
        int[] gen = {0x3b6a57b2, 0x26508e6d, 0x1ea119fa, 0x3d4233dd, 0x2a1462b3};
        int chk = 1;
        for (byte v : values) {
            int top = chk >>> 25;
            chk = ((chk & 0x1ffffff) << 5) ^ v;
            for (int i = 0; i < 5; i++) {
                if (((top >> i) & 1) != 0) chk ^= gen[i];
            }
        }
        return chk;
    }
}
