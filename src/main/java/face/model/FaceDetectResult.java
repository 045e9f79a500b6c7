/*
 * Carries the outcome of one face detection pass: the source frame, the tracked faces and raw face
 * records, a status value, the cropped and aligned face images, and a timestamp. Every field is
 * public, so callers may use either the accessors or the fields directly, and nothing here copies,
 * checks or releases the images.
 */
package face.model;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.main.facesdk.FaceInfo;
import com.baidu.idl.main.facesdk.model.BDFaceImageInstance;

public class FaceDetectResult {

    public BDFaceImageInstance sourceImage;
    public FaceTrackInfo[] faceTrackers;
    public FaceStatusNewEnum status;
    public FaceInfo[] faceInfos;
    public BDFaceImageInstance cropImage;
    public BDFaceImageInstance alignImage;
    /**
     * The timestamp is stored exactly as given; its unit and clock depend on whoever fills this
     * result.
     */
    public long timestamp;

    public BDFaceImageInstance getCropImage() {
        return this.cropImage;
    }

    public BDFaceImageInstance getAlignImage() {
        return this.alignImage;
    }

    public FaceTrackInfo[] getFaceTrackers() {
        return this.faceTrackers;
    }

    public FaceStatusNewEnum getStatus() {
        return this.status;
    }


    public FaceInfo[] getFaceInfos() {
        return this.faceInfos;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public BDFaceImageInstance getSourceImage() {
        return this.sourceImage;
    }

    public void setCropImage(BDFaceImageInstance cropImage) {
        this.cropImage = cropImage;
    }

    public void setAlignImage(BDFaceImageInstance alignImage) {
        this.alignImage = alignImage;
    }

    /**
     * Setter for faceTrackers. The array is kept as passed, so later changes the caller makes to
     * it show through here.
     */
    public void setFaces(FaceTrackInfo[] faceTrackers) {
        this.faceTrackers = faceTrackers;
    }

    public void setStatus(FaceStatusNewEnum status) {
        this.status = status;
    }

    public void setFaceInfos(FaceInfo[] faceInfos) {
        this.faceInfos = faceInfos;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSourceImage(BDFaceImageInstance sourceImage) {
        this.sourceImage = sourceImage;
    }
}
