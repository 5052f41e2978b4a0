// Stand-in for the Tencent cloud ASR SDK (not served): recognizes the audio bytes of a request
// locally (LocalSpeech) on a background thread and answers on the main thread with a reply shaped
// like the cloud's: {"Response":{"Result":text,"AudioDuration":0,"WordSize":0,"WordList":[],
// "RequestId":"local"}}. The app id and keys are not needed.
package com.tencent.cloud.qcloudasrsdk.onesentence;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cloud.qcloudasrsdk.LocalSpeech;
import com.tencent.cloud.qcloudasrsdk.onesentence.network.QCloudOneSentenceRecognitionParams;

import org.json.JSONArray;
import org.json.JSONObject;

public class QCloudOneSentenceRecognizer {
    private QCloudOneSentenceRecognizerListener callback;

    public QCloudOneSentenceRecognizer(Activity activity, String appId, String secretId, String secretKey) {
    }

    public void setCallback(QCloudOneSentenceRecognizerListener callback) {
        this.callback = callback;
    }

    public void recognize(QCloudOneSentenceRecognitionParams params) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String result = null;
            Exception error = null;
            try {
                if (params.getData() == null) throw new IllegalArgumentException("no audio data");
                String text = LocalSpeech.recognize(params.getData(), params.getVoiceFormat());
                JSONObject response = new JSONObject()
                        .put("Result", text)
                        .put("AudioDuration", 0)
                        .put("WordSize", 0)
                        .put("WordList", new JSONArray())
                        .put("RequestId", "local");
                result = new JSONObject().put("Response", response).toString();
            } catch (Exception e) {
                error = e;
            }
            final String r = result;
            final Exception e = error;
            main.post(() -> {
                if (callback != null) callback.recognizeResult(this, r, e);
            });
        }, "one-sentence-asr").start();
    }
}
