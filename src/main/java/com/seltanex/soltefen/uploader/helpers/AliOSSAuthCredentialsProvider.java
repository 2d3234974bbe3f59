package com.seltanex.soltefen.uploader.helpers;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.seltanex.soltefen.moment.models.UploadTokenFile;

/**
 * Gives the OSS client the STS credentials of the current upload token (cached, else asked from
 * the server). The SDK asks again when the token it holds is about to expire.
 */
public class AliOSSAuthCredentialsProvider extends OSSFederationCredentialProvider {

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        UploadTokenFile token = UploaderTokenManager.getUploaderToken();
        // An expired cached token is replaced by a new one from the server.
        if (token != null && token.isExpired()) {
            token = UploaderTokenManager.getUploaderToken(true);
        }
        if (token == null || token.access_key_id == null || token.access_key_secret == null) {
            throw new ClientException("no upload token");
        }
        // OSS wants the expiration in seconds.
        return new OSSFederationToken(token.access_key_id, token.access_key_secret, token.sts_token,
                token.getExpiredDate().getTime() / 1000);
    }
}
