/*
 * Declares an empty class with no members, state or behavior.
 */
package com.briletia.driver.bd_face_detect

class FaceDetectHolder
