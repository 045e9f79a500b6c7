// Stand-in for the Baidu face SDK's FaceConfig (SDK not served): holds the settings the app writes and reads.
package com.baidu.idl.face.platform;

import java.util.ArrayList;
import java.util.List;

public class FaceConfig {
    private List<LivenessTypeEnum> livenessTypeList = new ArrayList<>();
    private int cacheImageNum;
    private int livenessRandomCount;
    private boolean livenessRandom;
    private boolean sound;
    private float scale = 1.0f;
    private int cropHeight;
    private int cropWidth;
    private float enlargeRatio;
    private int secType;
    private long timeDetectModule;
    private float faceFarRatio;
    private float faceClosedRatio;
    private float eyeClosedValue;
    private float notFaceValue;
    private float blurnessValue;
    private float brightnessValue;
    private float brightnessMaxValue;
    private float occlusionLeftEyeValue;
    private float occlusionRightEyeValue;
    private float occlusionNoseValue;
    private float occlusionMouthValue;
    private float occlusionLeftContourValue;
    private float occlusionRightContourValue;
    private float occlusionChinValue;
    private int headPitchValue;
    private int headYawValue;
    private int headRollValue;
    private int minFaceSize;

    public List<LivenessTypeEnum> getLivenessTypeList() { return livenessTypeList; }
    public void setLivenessTypeList(List<LivenessTypeEnum> list) { livenessTypeList = list == null ? new ArrayList<>() : list; }
    public int getCacheImageNum() { return cacheImageNum; }
    public void setCacheImageNum(int value) { cacheImageNum = value; }
    public int getLivenessRandomCount() { return livenessRandomCount; }
    public void setLivenessRandomCount(int value) { livenessRandomCount = value; }
    public boolean isLivenessRandom() { return livenessRandom; }
    public void setLivenessRandom(boolean value) { livenessRandom = value; }
    public boolean isSound() { return sound; }
    public void setSound(boolean value) { sound = value; }
    public float getScale() { return scale; }
    public void setScale(float value) { scale = value; }
    public int getCropHeight() { return cropHeight; }
    public void setCropHeight(int value) { cropHeight = value; }
    public int getCropWidth() { return cropWidth; }
    public void setCropWidth(int value) { cropWidth = value; }
    public float getEnlargeRatio() { return enlargeRatio; }
    public void setEnlargeRatio(float value) { enlargeRatio = value; }
    public int getSecType() { return secType; }
    public void setSecType(int value) { secType = value; }
    public long getTimeDetectModule() { return timeDetectModule; }
    public void setTimeDetectModule(long value) { timeDetectModule = value; }
    public float getFaceFarRatio() { return faceFarRatio; }
    public void setFaceFarRatio(float value) { faceFarRatio = value; }
    public float getFaceClosedRatio() { return faceClosedRatio; }
    public void setFaceClosedRatio(float value) { faceClosedRatio = value; }
    public float getEyeClosedValue() { return eyeClosedValue; }
    public void setEyeClosedValue(float value) { eyeClosedValue = value; }
    public float getNotFaceValue() { return notFaceValue; }
    public void setNotFaceValue(float value) { notFaceValue = value; }
    public float getBlurnessValue() { return blurnessValue; }
    public void setBlurnessValue(float value) { blurnessValue = value; }
    public float getBrightnessValue() { return brightnessValue; }
    public void setBrightnessValue(float value) { brightnessValue = value; }
    public float getBrightnessMaxValue() { return brightnessMaxValue; }
    public void setBrightnessMaxValue(float value) { brightnessMaxValue = value; }
    public float getOcclusionLeftEyeValue() { return occlusionLeftEyeValue; }
    public void setOcclusionLeftEyeValue(float value) { occlusionLeftEyeValue = value; }
    public float getOcclusionRightEyeValue() { return occlusionRightEyeValue; }
    public void setOcclusionRightEyeValue(float value) { occlusionRightEyeValue = value; }
    public float getOcclusionNoseValue() { return occlusionNoseValue; }
    public void setOcclusionNoseValue(float value) { occlusionNoseValue = value; }
    public float getOcclusionMouthValue() { return occlusionMouthValue; }
    public void setOcclusionMouthValue(float value) { occlusionMouthValue = value; }
    public float getOcclusionLeftContourValue() { return occlusionLeftContourValue; }
    public void setOcclusionLeftContourValue(float value) { occlusionLeftContourValue = value; }
    public float getOcclusionRightContourValue() { return occlusionRightContourValue; }
    public void setOcclusionRightContourValue(float value) { occlusionRightContourValue = value; }
    public float getOcclusionChinValue() { return occlusionChinValue; }
    public void setOcclusionChinValue(float value) { occlusionChinValue = value; }
    public int getHeadPitchValue() { return headPitchValue; }
    public void setHeadPitchValue(int value) { headPitchValue = value; }
    public int getHeadYawValue() { return headYawValue; }
    public void setHeadYawValue(int value) { headYawValue = value; }
    public int getHeadRollValue() { return headRollValue; }
    public void setHeadRollValue(int value) { headRollValue = value; }
    public int getMinFaceSize() { return minFaceSize; }
    public void setMinFaceSize(int value) { minFaceSize = value; }
}
