// Stand-in for the Tencent cloud ASR SDK (not served): the one-sentence recognizer's callbacks.
package com.tencent.cloud.qcloudasrsdk.onesentence;

public interface QCloudOneSentenceRecognizerListener {
    void didStartRecord();

    void didStopRecord();

    /** result is the reply JSON ({"Response":{"Result":...}}), or null with e on failure. */
    void recognizeResult(QCloudOneSentenceRecognizer recognizer, String result, Exception e);
}
