// Stand-in for the Tencent cloud ASR SDK (not served): recognizes the audio bytes of a request
// locally (LocalSpeech) on a background thread and answers on the main thread with a reply shaped
// like the cloud's: {"code":0,"message":"success","request_id":"local","audio_duration":0,
// "flash_result":[{"channel_id":0,"text":text,"sentence_list":[]}]}; a failure answers code -1
// with the error's message. The app id and keys are not needed.
package com.tencent.cloud.qcloudasrsdk.filerecognize;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cloud.qcloudasrsdk.LocalSpeech;
import com.tencent.cloud.qcloudasrsdk.filerecognize.param.QCloudFlashRecognitionParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QCloudFlashRecognizer {
    private QCloudFlashRecognizerListener callback;

    public QCloudFlashRecognizer(String appId, String secretId, String secretKey) {
    }

    public void setCallback(QCloudFlashRecognizerListener callback) {
        this.callback = callback;
    }

    public void recognize(QCloudFlashRecognitionParams params) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String result;
            Exception error = null;
            try {
                if (params.getData() == null) throw new IllegalArgumentException("no audio data");
                String text = LocalSpeech.recognize(params.getData(), params.getVoiceFormat());
                JSONObject channel = new JSONObject()
                        .put("channel_id", 0)
                        .put("text", text)
                        .put("sentence_list", new JSONArray());
                result = reply(0, "success").put("flash_result", new JSONArray().put(channel)).toString();
            } catch (Exception e) {
                error = e;
                try {
                    result = reply(-1, String.valueOf(e.getMessage())).put("flash_result", new JSONArray()).toString();
                } catch (JSONException je) {
                    result = "{\"code\":-1}";
                }
            }
            final String r = result;
            final Exception e = error;
            main.post(() -> {
                if (callback != null) callback.recognizeResult(this, r, e);
            });
        }, "flash-asr").start();
    }

    private static JSONObject reply(int code, String message) throws JSONException {
        return new JSONObject()
                .put("code", code)
                .put("message", message)
                .put("request_id", "local")
                .put("audio_duration", 0);
    }
}
