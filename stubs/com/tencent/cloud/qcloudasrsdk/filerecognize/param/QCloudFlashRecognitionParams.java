// Stand-in for the Tencent cloud ASR SDK (not served): one flash request. Only data and
// voiceFormat are used by the local recognition; the rest are kept as given.
package com.tencent.cloud.qcloudasrsdk.filerecognize.param;

public class QCloudFlashRecognitionParams {
    private byte[] data;
    private String voiceFormat;
    private String engineModelType = "16k_zh";
    private int filterDirty;
    private int filterModal;
    private int filterPunc;
    private int convertNumMode = 1;
    private int speakerDiarization;
    private int firstChannelOnly;
    private int wordInfo;

    public static QCloudFlashRecognitionParams defaultRequestParams() {
        return new QCloudFlashRecognitionParams();
    }

    public byte[] getData() { return data; }

    public void setData(byte[] data) { this.data = data; }

    public String getVoiceFormat() { return voiceFormat; }

    public void setVoiceFormat(String voiceFormat) { this.voiceFormat = voiceFormat; }

    public String getEngineModelType() { return engineModelType; }

    public void setEngineModelType(String engineModelType) { this.engineModelType = engineModelType; }

    public int getFilterDirty() { return filterDirty; }

    public void setFilterDirty(int filterDirty) { this.filterDirty = filterDirty; }

    public int getFilterModal() { return filterModal; }

    public void setFilterModal(int filterModal) { this.filterModal = filterModal; }

    public int getFilterPunc() { return filterPunc; }

    public void setFilterPunc(int filterPunc) { this.filterPunc = filterPunc; }

    public int getConvertNumMode() { return convertNumMode; }

    public void setConvertNumMode(int convertNumMode) { this.convertNumMode = convertNumMode; }

    public int getSpeakerDiarization() { return speakerDiarization; }

    public void setSpeakerDiarization(int speakerDiarization) { this.speakerDiarization = speakerDiarization; }

    public int getFirstChannelOnly() { return firstChannelOnly; }

    public void setFirstChannelOnly(int firstChannelOnly) { this.firstChannelOnly = firstChannelOnly; }

    public int getWordInfo() { return wordInfo; }

    public void setWordInfo(int wordInfo) { this.wordInfo = wordInfo; }
}
