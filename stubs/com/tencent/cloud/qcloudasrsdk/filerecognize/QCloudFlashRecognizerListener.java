// Stand-in for the Tencent cloud ASR SDK (not served): the flash recognizer's callback.
package com.tencent.cloud.qcloudasrsdk.filerecognize;

public interface QCloudFlashRecognizerListener {
    /** result is the reply JSON, with a non-zero "code" and e on failure. */
    void recognizeResult(QCloudFlashRecognizer recognizer, String result, Exception e);
}
