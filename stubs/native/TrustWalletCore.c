/* Stand-in for libTrustWalletCore.so (Trust Wallet Core's native library; not served): empty. PiggyProvider loads it
   by name (System.loadLibrary) before it uses wallet.core.jni, whose classes stand in stubs/java/wallet/core/jni as plain
   Java without native methods, so nothing is linked from it. The build compiles it into app/target/native, the tests'
   java.library.path. */
