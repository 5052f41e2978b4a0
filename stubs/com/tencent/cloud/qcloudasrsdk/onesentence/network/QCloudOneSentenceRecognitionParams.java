// Stand-in for the Tencent cloud ASR SDK (not served): one one-sentence request. Only data and
// voiceFormat are used by the local recognition; the rest are kept as given.
package com.tencent.cloud.qcloudasrsdk.onesentence.network;

import com.tencent.cloud.qcloudasrsdk.onesentence.common.QCloudSourceType;

public class QCloudOneSentenceRecognitionParams {
    private QCloudSourceType sourceType = QCloudSourceType.QCloudSourceTypeData;
    private byte[] data;
    private String voiceFormat;
    private int filterDirty;
    private int filterModal;
    private int filterPunc;
    private int convertNumMode = 1;
    private String engSerViceType = "16k_zh";

    public static QCloudOneSentenceRecognitionParams defaultRequestParams() {
        return new QCloudOneSentenceRecognitionParams();
    }

    public QCloudSourceType getSourceType() { return sourceType; }

    public void setSourceType(QCloudSourceType sourceType) { this.sourceType = sourceType; }

    public byte[] getData() { return data; }

    public void setData(byte[] data) { this.data = data; }

    public String getVoiceFormat() { return voiceFormat; }

    public void setVoiceFormat(String voiceFormat) { this.voiceFormat = voiceFormat; }

    public int getFilterDirty() { return filterDirty; }

    public void setFilterDirty(int filterDirty) { this.filterDirty = filterDirty; }

    public int getFilterModal() { return filterModal; }

    public void setFilterModal(int filterModal) { this.filterModal = filterModal; }

    public int getFilterPunc() { return filterPunc; }

    public void setFilterPunc(int filterPunc) { this.filterPunc = filterPunc; }

    public int getConvertNumMode() { return convertNumMode; }

    public void setConvertNumMode(int convertNumMode) { this.convertNumMode = convertNumMode; }

    public String getEngSerViceType() { return engSerViceType; }

    public void setEngSerViceType(String engSerViceType) { this.engSerViceType = engSerViceType; }
}
