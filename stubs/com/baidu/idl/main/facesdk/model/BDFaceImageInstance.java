// Stand-in for the Baidu face SDK's image instance (SDK not served): only its type is used here,
// as the holder of a detected frame's source, crop and aligned images.
package com.baidu.idl.main.facesdk.model;

public class BDFaceImageInstance {
}
