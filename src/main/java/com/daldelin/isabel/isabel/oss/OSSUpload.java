/*
 * Uploads local files to Alibaba Cloud OSS through a lazily created singleton. A caller gets the
 * instance with getUpload, calls init to build the OSS client, then calls request for each file.
 * init picks the credentials: fixed STS values when no token URL is given, otherwise a provider
 * that fetches temporary keys from that URL. request builds a dated, device-tagged object key and
 * starts an asynchronous put whose progress and outcome go to the caller's OnOSSUploadCallbac.
 */
package com.daldelin.isabel.isabel.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.daldelin.isabel.isabel.R;
import com.daldelin.isabel.isabel.utils.DeviceUtils;
import com.google.gson.Gson;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class OSSUpload {

    private static final String ACCESSKEY_ID = "";
    private static final String ACCESS_KEYSECRET = "";
    private static final String SECURITYTOKEN = "";

    /**
     * Shared by every request call; it stays null until init runs.
     */
    private OSS oss;
    private static OSSUpload ossUpload;

    /**
     * 获取实例
     */
    public static OSSUpload getUpload() {
        if (ossUpload == null) {
            synchronized (OSSUpload.class) {
                // The second check inside the lock stops a thread that waited on the lock from
                // replacing an instance another thread has just made.
                if (ossUpload == null) {
                    ossUpload = new OSSUpload();
                }
            }
        }
        return ossUpload;
    }

    public void init(Context context) {
        init(context, null);
    }

    /**
     * 初始化
     */
    public void init(Context context, final String ossTokenUrl) {
        // The client is built only once, so later init calls, even with a different token URL,
        // leave the first client in place.
        if (oss == null) {
            OSSCredentialProvider provider;
            if (ossTokenUrl == null) {
                provider = new OSSStsTokenCredentialProvider(ACCESSKEY_ID, ACCESS_KEYSECRET, SECURITYTOKEN);
            } else {
                provider = new OSSFederationCredentialProvider() {
                    @Override
                    public OSSFederationToken getFederationToken() throws ClientException {
                        try {
                            // Each time this provider is asked for credentials it makes a new HTTP
                            // GET to the token URL and reads the whole body as UTF-8.
                            HttpURLConnection conn = (HttpURLConnection) new URL(ossTokenUrl).openConnection();
                            InputStream input = conn.getInputStream();
                            String jsonText = IOUtils.readStreamAsString(input, "utf-8");
                            JSONObject obj = new JSONObject(jsonText);
                            // The token fields sit under the response's "info" key, whose text
                            // Gson then parses a second time into an OssInfoBean.
                            String infoJson = obj.getString("info");
                            Gson gson = new Gson();
                            OssInfoBean info = gson.fromJson(infoJson, OssInfoBean.class);
                            String ak = info.getAccessKeyId();
                            String sk = info.getAccessKeySecret();
                            String token = info.getSecurityToken();
                            String expiration = info.getExpiration();
                            return new OSSFederationToken(ak, sk, token, expiration);
                        } catch (Exception e) {
                            // Any failure, whether from the network, the JSON or a missing key, is
                            // printed, and the method returns null instead of throwing.
                            e.printStackTrace();
                            return null;
                        }
                    }
                };
            }
            ClientConfiguration conf = new ClientConfiguration();
            // Connection and socket timeouts are 15 * 1000 ms, or 15 seconds; at most 3 requests
            // run at once, and each is retried up to 3 times.
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(15 * 1000);
            conf.setMaxConcurrentRequest(3);
            conf.setMaxErrorRetry(3);
            // The endpoint is read from the app's string resource oss_endpoint, not passed in by
            // the caller.
            oss = new OSSClient(context, context.getString(R.string.oss_endpoint), provider, conf);
        }
    }

    /**
     * 执行上传
     */
    public OSSAsyncTask request(String bucketName, String prefix, String filePath, OnOSSUploadCallbac callback) {
        if (oss == null) {
            // Calling request before init fails here with a clear message instead of a
            // null-pointer error.
            throw new RuntimeException("OSS No initialization");
        }
        // The object key is prefix + yyyyMMdd + "/" + deviceId + "_" + file name. For example,
        // "/sdcard/a/img.jpg" ends as prefix + date + "/" + deviceId + "_img.jpg", and a file with
        // no extension keeps its bare name. The prefix is not given a trailing slash here.
        StringBuilder stringBuilder = new StringBuilder(prefix);
        String deviceId = DeviceUtils.getPhoneDeviceId();
        // Takes everything after the last '/'. With no slash, lastIndexOf gives -1, so the
        // substring starts at index 0 and "img.jpg" stays "img.jpg".
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        // The date comes from the device clock in its default time zone, so files uploaded on
        // either side of local midnight land under different date folders.
        stringBuilder.append(new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/");
        stringBuilder.append(deviceId);
        stringBuilder.append("_");
        stringBuilder.append(fileName);
        // Both wrappers forward SDK events to the caller's callback; a null callback is allowed
        // and then gets no events.
        MyProgressCallback myProgressCallback = new MyProgressCallback(callback);
        MyCompletedCallback myCompletedCallback = new MyCompletedCallback(callback, stringBuilder.toString());
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucketName, stringBuilder.toString(), filePath);
        putObjectRequest.setProgressCallback(myProgressCallback);
        return oss.asyncPutObject(putObjectRequest, myCompletedCallback);
    }

    private class MyProgressCallback implements OSSProgressCallback<PutObjectRequest> {

        private OnOSSUploadCallbac onOSSUploadCallbac;

        public MyProgressCallback(OnOSSUploadCallbac onOSSUploadCallbac) {
            this.onOSSUploadCallbac = onOSSUploadCallbac;
        }

        @Override
        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            if (onOSSUploadCallbac != null) {
                // The percentage is computed as a double and truncated, so 512 of 2048 bytes gives
                // 25 and 2047 of 2048 gives 99.
                onOSSUploadCallbac.onProgress(currentSize, totalSize, (int) ((Double.valueOf(currentSize) / Double.valueOf(totalSize)) * 100));
            }
        }
    }


    private class MyCompletedCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

        private OnOSSUploadCallbac onOSSUploadCallbac;

        public MyCompletedCallback(OnOSSUploadCallbac onOSSUploadCallbac, String objectName) {
            this.onOSSUploadCallbac = onOSSUploadCallbac;
        }

        @Override
        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
            if (onOSSUploadCallbac != null) {
                // The caller gets the object key built in request, such as prefix + date + "/" +
                // deviceId + "_img.jpg".
                onOSSUploadCallbac.onSuccess(request.getObjectKey());
            }
        }

        @Override
        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
            if (onOSSUploadCallbac != null) {
                // The client and service exceptions are dropped, so the caller learns only that
                // the upload failed.
                onOSSUploadCallbac.onFailure();
            }
        }
    }

    public interface OnOSSUploadCallbac {
        void onProgress(long currentSize, long totalSize, int percent);

        void onSuccess(String url);

        void onFailure();
    }
}
