// Stand-in for the Tencent cloud ASR SDK (not served): where one-sentence audio comes from.
package com.tencent.cloud.qcloudasrsdk.onesentence.common;

public enum QCloudSourceType {
    /** The audio is in the params' data bytes. */
    QCloudSourceTypeData
}
