/*
 * Holds the tracking data for one detected face, copied from a face SDK record, and derives
 * geometry from it. The constructor and update fill the same fields, so one instance can be reused
 * from frame to frame. getRect and getScaledRect build an axis-aligned square from the centre and
 * width. isInside tests that square against a caller's rectangle, and getPartOutLandmarks does the
 * same for the 72 landmark points. getFaceCorners gives the corners of the box rotated by angle.
 * The static contour tables group landmark indices into nine facial regions for the count of
 * outside points.
 */
package face.model;

import android.graphics.Point;
import android.graphics.Rect;

import com.baidu.idl.main.facesdk.FaceInfo;
import com.baidu.idl.main.facesdk.model.BDFaceOcclusion;

import java.util.HashMap;

public class FaceTrackInfo {
    public float[] landmarks;
    public float height;
    public float angle;
    public float width;
    public float centerY;

    public float centerX;
    public float score;
    public int faceId;
    public float pitch;
    public float roll;
    public float yaw;

    public float leftEyeClose;
    public float rightEyeClose;
    public float blurriness;
    public int illumination;
    public BDFaceOcclusion occlusion;
    public HashMap<String, Point[]> regionPoints;

    public FaceTrackInfo() {

    }

    //边缘点对应的区域的个数
    public static int regionCount = 9;
    //下巴对应的边缘点
    public static int[] jawContour = new int[]{
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
    //左眉对应的边缘点
    public static int[] leftBrowContour = new int[]{
            13, 14, 15, 16, 17, 18, 19, 20, 13, 21};
    //右眉对应的边缘点
    public static int[] rightBrowContour = new int[]{
            22, 23, 24, 25, 26, 27, 28, 29, 22};
    //左眼对应的边缘点
    public static int[] leftEyeContour = new int[]{
            30, 31, 32, 33, 34, 35, 36, 37, 30, 38};
    //右眼对应的边缘点
    public static int[] rightEyeContour = new int[]{
            39, 40, 41, 42, 43, 44, 45, 46, 39};
    //鼻梁对应的边缘点
    public static int[] noseContour = new int[]{
            47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 47};
    //鼻头对应的边缘点
    public static int[] noseBottomContour = new int[]{
            51, 57, 52};
    //外嘴唇对应的边缘点
    public static int[] outerLipContour = new int[]{
            58, 59, 60, 61, 62, 63, 64, 65, 58};
    //内嘴唇对应的边缘点
    public static int[] innerLipContour = new int[]{
            58, 66, 67, 68, 62, 69, 70, 71, 58};
    //每个区域对应边缘点的个数
    public static int[] contourSize = new int[]{
            13, 10, 9, 10, 9, 11, 3, 9, 9};

    /**
     * Copies the detector's values for a new frame. landmarks and occlusion are assigned by
     * reference, so this object shares the detector's array and occlusion object instead of
     * holding copies. faceInfo.occlusion must be non-null, or the field reads that follow throw.
     */
    public void update(FaceInfo faceInfo) {
        faceId = faceInfo.faceID;
        centerX = faceInfo.centerX;
        centerY = faceInfo.centerY;
        width = faceInfo.width;
        height = faceInfo.height;
        angle = faceInfo.angle;
        score = faceInfo.score;
        landmarks = faceInfo.landmarks;
        pitch = faceInfo.pitch;
        roll = faceInfo.roll;
        yaw = faceInfo.yaw;
        blurriness = faceInfo.bluriness;
        illumination = faceInfo.illum;
        occlusion = faceInfo.occlusion;

        occlusion.leftEye = faceInfo.occlusion.leftEye;
        occlusion.rightEye = faceInfo.occlusion.rightEye;
        occlusion.nose = faceInfo.occlusion.nose;
        occlusion.mouth = faceInfo.occlusion.mouth;
        occlusion.leftCheek = faceInfo.occlusion.leftCheek;
        occlusion.rightCheek = faceInfo.occlusion.rightCheek;
        occlusion.chin = faceInfo.occlusion.chin;
        leftEyeClose = faceInfo.leftEyeclose;
        rightEyeClose = faceInfo.rightEyeclose;
    }

    /**
     * Builds the same state as update from a single face record, and landmarks and occlusion are
     * shared in the same way.
     */
    public FaceTrackInfo(FaceInfo faceInfo) {

        faceId = faceInfo.faceID;
        centerX = faceInfo.centerX;
        centerY = faceInfo.centerY;
        width = faceInfo.width;
        height = faceInfo.height;
        angle = faceInfo.angle;
        score = faceInfo.score;
        landmarks = faceInfo.landmarks;
        pitch = faceInfo.pitch;
        roll = faceInfo.roll;
        yaw = faceInfo.yaw;
        blurriness = faceInfo.bluriness;
        illumination = faceInfo.illum;
        occlusion = faceInfo.occlusion;

        occlusion.leftEye = faceInfo.occlusion.leftEye;
        occlusion.rightEye = faceInfo.occlusion.rightEye;
        occlusion.nose = faceInfo.occlusion.nose;
        occlusion.mouth = faceInfo.occlusion.mouth;
        occlusion.leftCheek = faceInfo.occlusion.leftCheek;
        occlusion.rightCheek = faceInfo.occlusion.rightCheek;
        occlusion.chin = faceInfo.occlusion.chin;
        leftEyeClose = faceInfo.leftEyeclose;
        rightEyeClose = faceInfo.rightEyeclose;
    }

    public float getBlurriness() {
        return blurriness;
    }

    public float getScore() {
        return score;
    }

    public int getFaceId() {
        return faceId;
    }

    /**
     * Returns a square of side width centred on the face, ignoring height, and each edge is
     * truncated by the int cast. Example: centre (100, 80) and width 40 give left 80, top 60,
     * right 120, bottom 100.
     */
    public Rect getRect() {
        return new Rect((int) (centerX - width / 2), (int) (centerY - width / 2), (int) (centerX + width / 2),
                (int) (centerY + width / 2));
    }

    /**
     * Maps the face square into another coordinate space. The centre is multiplied by scaleX and
     * scaleY, and each half side by its axis factor times scale. Example: centre (100, 80), width
     * 40, scaleX 2, scaleY 1 and scale 1.5 give centre (200, 80) and half sides 60 and 30, so
     * Rect(140, 50, 260, 110).
     */
    public Rect getScaledRect(float scaleX, float scaleY, float scale) {
        float x = centerX * scaleX;
        float y = centerY * scaleY;
        return new Rect((int) (x - width / 2 * scaleX * scale), (int) (y - width / 2 * scaleY * scale),
                (int) (x + width / 2 * scaleX * scale), (int) (y + width / 2 * scaleY * scale));
    }

    public int getWidth() {
        return (int) width;
    }

    public int getIllumination() {
        return illumination;
    }

    /**
     * Counts landmark points that fall outside rect. Each region's contour is walked as
     * consecutive pairs and both ends of every pair are tested, so a point shared by two pairs is
     * counted twice. The nine regions give 74 pairs, so the result runs from 0 to 148. Any
     * landmark array other than 72 x,y pairs returns 0.
     */
    public int getPartOutLandmarks(Rect rect) {
        int outCount = 0;
        //判断点是否都在矩形内部
        if (landmarks.length == 72 * 2) {
            //存放边缘点所有区域
            int[][] regionLocations = new int[][]{
                    jawContour, leftBrowContour, rightBrowContour, leftEyeContour, rightEyeContour
                    , noseContour, noseBottomContour, outerLipContour, innerLipContour
            };
            float[] landmark = new float[4]; // 用于保存边界点的坐标
            for (int region = 0; region < regionCount; region++) {
                for (int point = 0; point < contourSize[region] - 1; point++) {
                    // Shifting the index left by one doubles it, giving that point's x slot in the
                    // interleaved x,y array; adding one gives its y slot.
                    landmark[0] = landmarks[regionLocations[region][point] << 1];
                    landmark[1] = landmarks[(regionLocations[region][point] << 1) + 1];
                    landmark[2] = landmarks[(regionLocations[region][point + 1] << 1)];
                    landmark[3] = landmarks[(regionLocations[region][point + 1] << 1) + 1];
                    // The float coordinates are truncated to int first. Rect.contains counts left
                    // and top as inside and right and bottom as outside.
                    if (!rect.contains((int) (landmark[0] * 1), (int) (landmark[1] * 1))) {
                        outCount++;
                    }
                    if (!rect.contains((int) (landmark[2] * 1), (int) (landmark[3] * 1))) {
                        outCount++;
                    }
                }
            }
        }
        return outCount;
    }

    public float getLeftEyeClose() {
        return leftEyeClose;
    }

    public BDFaceOcclusion getOcclusion() {
        return occlusion;
    }

    public float getPitch() {
        return pitch;
    }

    /**
     * Writes the four corners of the face box, rotated by angle degrees, into carmerFaceCorners as
     * x,y pairs, so the caller's array needs at least eight slots. Corners 4 to 7 are the
     * reflections of corners 0 to 3 through the rotated centre. Example: angle 0, centre (100, 80)
     * and width 40 give (100, 120), (100, 80), (140, 80), (140, 120).
     */
    public void getFaceCorners(int[] carmerFaceCorners) {
        double rotateThea = angle * 3.14159 / 180;
        double cosThea = Math.cos(rotateThea);
        double sinThea = Math.sin(rotateThea);

        // The rotation centre is the face centre plus the vector (width/2, width/2) rotated by
        // angle.
        int rotateCenterX = (int) (centerX + width * cosThea / 2 - width * sinThea / 2);
        int rotateCenterY = (int) (centerY + width * sinThea / 2 + width * cosThea / 2);

        double angleThea = angle * 3.14159 / 180;
        double cosAngle = Math.cos(angleThea) * 0.5;
        double sinAngle = Math.sin(angleThea) * 0.5;

        if (carmerFaceCorners == null || carmerFaceCorners.length == 0) {
            carmerFaceCorners = new int[8];
        }

        carmerFaceCorners[0] = (int) (rotateCenterX - width * sinAngle - width * cosAngle);
        carmerFaceCorners[1] = (int) (rotateCenterY + width * cosAngle - width * sinAngle);
        carmerFaceCorners[2] = (int) (rotateCenterX + width * sinAngle - width * cosAngle);
        carmerFaceCorners[3] = (int) (rotateCenterY - width * cosAngle - width * sinAngle);
        carmerFaceCorners[4] = rotateCenterX * 2 - carmerFaceCorners[0];
        carmerFaceCorners[5] = rotateCenterY * 2 - carmerFaceCorners[1];
        carmerFaceCorners[6] = rotateCenterX * 2 - carmerFaceCorners[2];
        carmerFaceCorners[7] = rotateCenterY * 2 - carmerFaceCorners[3];
    }

    public float getRightEyeClose() {
        return rightEyeClose;
    }

    public float getRoll() {
        return roll;
    }

    public float getYaw() {
        return yaw;
    }

    public float[] getLandmarks() {
        return landmarks;
    }

    /**
     * 此方法支持整个人脸在矩形内部的情况
     */
    public boolean isInside(Rect rect) {
        //判断矩形是否包含人脸
        if (rect.contains(getRect())) {
            return true;
        }
        // Reached when any edge of the square from getRect lies beyond rect, even if most of the
        // face is inside.
        return false;
    }

    public void setLeftEyeClose(float leftEyeClose) {
        this.leftEyeClose = leftEyeClose;
    }

    public void setRightEyeClose(float rightEyeClose) {
        this.rightEyeClose = rightEyeClose;
    }
}
