/*
 * Reply of the version check: needUpgrade decides whether an update is offered, and the remaining
 * strings describe the package, namely file name, file path and version label, along with the text
 * describing the upgrade.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * 最新版本；needUpgrade 0:无需更新；1、2:需要更新
 */
public class FindNewestVersion {
    private int needUpgrade;
    private String fileName;
    private String filePath;
    private String fileVersion;
    private String upgradeDescription;

    public int getNeedUpgrade() {
        return needUpgrade;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileVersion() {
        return fileVersion;
    }

    public String getUpgradeDescription() {
        return upgradeDescription;
    }
}
