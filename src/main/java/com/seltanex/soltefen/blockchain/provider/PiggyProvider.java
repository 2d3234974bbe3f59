/*
 * Holds the shared state for the coin wallet feature. It keeps the coin list loaded from
 * coins.json, country and node lists cached in memory and mirrored as JSON in SharedPreferences,
 * and an in-memory HDWallet. generatePostBean turns the wallet into one address per listed coin.
 * queryBalance and queryTx find a baby's saved address and the node URIs for a coin, then try each
 * node in order and return the first response that parses. queryPrice fetches USD market data from
 * CoinGecko.
 */
package com.seltanex.soltefen.blockchain.provider;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.blockchain.model.CoinAddress;
import com.seltanex.soltefen.blockchain.model.CoinAddressPostBean;
import com.seltanex.soltefen.blockchain.model.CoinInfo;
import com.seltanex.soltefen.blockchain.model.CoinSupport;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import wallet.core.jni.CoinType;
import wallet.core.jni.HDWallet;

public class PiggyProvider {

    static {
        // Loads the native library when the class loads, before any HDWallet or CoinType call.
        System.loadLibrary("TrustWalletCore");
    }

    /**
     * INSTANCE is created on the first getInstance call, and the JVM's class initialisation makes
     * that creation thread-safe.
     */
    private static final class HolderClass {
        private static final PiggyProvider INSTANCE = new PiggyProvider();
    }

    public PiggyProvider() {
    }

    public static PiggyProvider getInstance() {
        return HolderClass.INSTANCE;
    }

    private List<CoinInfo> coinInfos;

    private HDWallet wallet;

    private List<String> coinCountries;

    private CoinSupport coinSupport;

    /**
     * Reads the asset only while the list is null or empty. An empty file makes Gson return null,
     * so the method can return null and the next call tries again.
     */
    public List<CoinInfo> getCoinInfoList() {
        if (coinInfos == null || coinInfos.isEmpty()) {
            //load coins.json
            InputStream is = null;
            try {
                is = SolteFenApplication.getInstance().getAssets().open("coins.json");
                // The "\\A" delimiter makes the whole stream a single token.
                Scanner s = new Scanner(is, "UTF-8").useDelimiter("\\A");
                String assetsCoinsJson = s.hasNext() ? s.next() : null;

                Gson gson = new Gson();
                Type type = new TypeToken<List<CoinInfo>>() {
                }.getType();
                coinInfos = gson.fromJson(assetsCoinsJson, type);
            } catch (Exception e) {
                e.printStackTrace();
                // A failed load leaves an empty list, which the next call retries.
                coinInfos = new ArrayList<>();
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return coinInfos;
    }

    /**
     * Replaces the in-memory list and persists it, so later process starts read the same value.
     */
    public void updateCoinCountries(List<String> coinCountries) {
        this.coinCountries = coinCountries;
        SharedPreferenceProvider.getInstance().getAppSP().putString("piggybank_coin_countries", new Gson().toJson(this.coinCountries));
    }

    /**
     * Loaded from preferences on first use. A missing entry or a parse error falls back to an
     * empty list, which is cached, so this never returns null.
     */
    public List<String> getCoinCountries() {
        if (coinCountries == null) {
            try {
                String countriesJson = SharedPreferenceProvider.getInstance().getAppSP().getString("piggybank_coin_countries", null);
                if (countriesJson != null) {
                    coinCountries = new Gson().fromJson(countriesJson, new TypeToken<List<String>>() {}.getType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (coinCountries == null) {
            coinCountries = new ArrayList<>();
        }
        return coinCountries;
    }

    public void updateCoinNodes(CoinSupport coinSupport) {
        this.coinSupport = coinSupport;

        SharedPreferenceProvider.getInstance().getAppSP().putString("piggybank_coin_nodes", new Gson().toJson(this.coinSupport));
    }

    /**
     * Unlike getCoinCountries, this returns null when nothing is stored or parsing fails, and it
     * rereads preferences on the next call.
     */
    public CoinSupport getCoinNodes() {
        if (coinSupport == null) {
            try {
                String coinNodeJson = SharedPreferenceProvider.getInstance().getAppSP().getString("piggybank_coin_nodes", null);
                if (coinNodeJson != null) {
                    coinSupport = new Gson().fromJson(coinNodeJson, CoinSupport.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return coinSupport;
    }

    /**
     * 128 bits of entropy gives a 12-word BIP39 mnemonic, with an empty passphrase. Each call
     * replaces the in-memory wallet.
     */
    public void createNewWallet() {
        this.wallet = new HDWallet(/*strength*/128, /*passphrase*/"");
        this.wallet.mnemonic();
    }

    public String getMnemonic() {
        if (this.wallet != null) {
            return this.wallet.mnemonic();
        }
        return null;
    }

    /**
     * Builds one CoinAddress per coin in the list, taken from the current wallet. Returns null
     * when there is no wallet or the coin list is empty.
     */
    public CoinAddressPostBean generatePostBean() {
        if (this.wallet != null) {
            CoinAddressPostBean postBean = new CoinAddressPostBean();
            postBean.baby = new CoinAddressPostBean.BabyLite();
            postBean.baby.coin_addresses = new ArrayList<>();

            List<CoinInfo> coinInfos = getCoinInfoList();
            for (CoinInfo info : coinInfos) {
                // info.coinId is the numeric coin type value that the wallet library uses to
                // derive the address.
                final CoinType coinType = CoinType.createFromValue(info.coinId);
                CoinAddress address = new CoinAddress(info.coinId, info.id, this.wallet.getAddressForCoin(coinType));
                postBean.baby.coin_addresses.add(address);
            }
            if (!postBean.baby.coin_addresses.isEmpty()) {
                return postBean;
            }
        }

        return null;
    }

    /**
     * coins is placed into the query string unencoded. Network errors and responses that are not a
     * JSON array (getAsJsonArray throws IllegalStateException) return null.
     */
    public JsonArray queryPrice(String coins) {
        final String url = "https://api.coingecko.com/api/v3/coins/markets?ids=" + coins + "&vs_currency=usd";

        try {
            String responseJson = THNetworkHelper.requestAUrl(url).body().string();
            return JsonParser.parseString(responseJson).getAsJsonArray();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Only bitcoin, dogecoin and ethereum map to node lists. Any other coin id, or missing node
     * data, gives null, and the balance and transaction queries then return null.
     */
    private List<String> getNodesByCoin(CoinInfo coinInfo) {
        List<String> uris = null;
        CoinSupport coinSupport = getCoinNodes();
        if (coinSupport != null) {
            switch (coinInfo.id) {
                case "bitcoin":
                    uris = coinSupport.bitcoin;
                    break;
                case "dogecoin":
                    uris = coinSupport.dogecoin;
                    break;
                case "ethereum":
                    uris = coinSupport.ethereum;
                    break;
            }
        }
        return uris;
    }

    /**
     * Matches the saved CoinAddress.id against the numeric coinInfo.coinId, not the string
     * coinInfo.id. Returns the first match, or null.
     */
    public String getAddressByCoin(long babyId, CoinInfo coinInfo) {
        IMember babyMember = MemberProvider.getInstance().getMemberByBabyId(babyId);
        if (babyMember != null && babyMember.getBaby() != null) {
            List<CoinAddress> coinAddresses = babyMember.getBaby().coin_addresses;
            if (coinAddresses != null && !coinAddresses.isEmpty()) {
                for (CoinAddress coinAddress : coinAddresses) {
                    if (coinAddress.id == coinInfo.coinId) {
                        return coinAddress.address;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Each node is tried in order, and an I/O or parse failure moves on to the next one. The first
     * parsed object is returned, or null if every node fails.
     */
    public JsonObject queryBalance(long babyId, CoinInfo coinInfo) {
        String address = getAddressByCoin(babyId, coinInfo);
        List<String> uris = getNodesByCoin(coinInfo);
        if (!TextUtils.isEmpty(address) && uris != null) {
            for (String uri : uris) {
                final String url = uri + "/api/v2/address/" + address + "?details=basic";
                try {
                    String responseJson = THNetworkHelper.requestAUrl(url).body().string();
                    return JsonParser.parseString(responseJson).getAsJsonObject();
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    public JsonObject queryTx(long babyId, CoinInfo coinInfo, int page) {
        String address = getAddressByCoin(babyId, coinInfo);
        List<String> uris = getNodesByCoin(coinInfo);

        if (!TextUtils.isEmpty(address) && uris != null) {
            for (String uri : uris) {
                // The page size is fixed at 20, and page is passed to the node unchanged.
                final String url = uri + "/api/v2/address/" + address + "?details=txslight&pageSize=20&page=" + page;
                try {
                    String responseJson = THNetworkHelper.requestAUrl(url).body().string();
                    return JsonParser.parseString(responseJson).getAsJsonObject();
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }
}
