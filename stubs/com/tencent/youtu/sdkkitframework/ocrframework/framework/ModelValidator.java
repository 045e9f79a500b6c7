// Stand-in for the Youtu SDK kit framework's ModelValidator (detection engine, not served): checks
// downloaded model files. No models exist in this build, so none validate.
package com.tencent.youtu.sdkkitframework.ocrframework.framework;

public class ModelValidator {

    public enum ValidityResult {
        VALIDITY_OK,
        VALIDITY_MODEL_MISSING
    }

    public ValidityResult validate(String resourcePath) {
        return ValidityResult.VALIDITY_MODEL_MISSING;
    }
}
