/*
 * Carries arrow settings for a line as a JCE struct with seven tagged fields, 0 through 6. writeTo
 * and readFrom walk the fields in the same tag order; unlike the list-bearing structs nearby it
 * needs no static sample objects, since every field is a primitive or a String.
 */
package com.tencent.mapsdk.engine.jce.mapbiz;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LineArrowStyle extends JceStruct
{

    public boolean turnArrow;
    public int turnArrowFillColor;
    public int turnArrowBorderColor;
    public int turnArrowPointIndex;
    public int turnArrowActionLength;
    public boolean hasArrow;
    public String directionArrowTextureName;

    /**
     * The primitive defaults also serve as read defaults on a fresh instance: a stream missing tag
     * 3, for example, leaves turnArrowPointIndex at 0.
     */
    public LineArrowStyle()
    {
        turnArrow = false;
        turnArrowFillColor = 0;
        turnArrowBorderColor = 0;
        turnArrowPointIndex = 0;
        turnArrowActionLength = 0;
        hasArrow = false;
        directionArrowTextureName = "";
    }

    @Override
    public final void readFrom(JceInputStream jceinputstream)
    {
        turnArrow = jceinputstream.read(turnArrow, 0, false);
        turnArrowFillColor = jceinputstream.read(turnArrowFillColor, 1, false);
        turnArrowBorderColor = jceinputstream.read(turnArrowBorderColor, 2, false);
        turnArrowPointIndex = jceinputstream.read(turnArrowPointIndex, 3, false);
        turnArrowActionLength = jceinputstream.read(turnArrowActionLength, 4, false);
        hasArrow = jceinputstream.read(hasArrow, 5, false);
        // readString takes no default argument, so the field's prior value plays no part in the
        // result when tag 6 is missing.
        directionArrowTextureName = jceinputstream.readString(6, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(turnArrow, 0);
        jceoutputstream.write(turnArrowFillColor, 1);
        jceoutputstream.write(turnArrowBorderColor, 2);
        jceoutputstream.write(turnArrowPointIndex, 3);
        jceoutputstream.write(turnArrowActionLength, 4);
        jceoutputstream.write(hasArrow, 5);
        // A null name omits tag 6 from the output instead of writing an empty string.
        if(directionArrowTextureName != null)
            jceoutputstream.write(directionArrowTextureName, 6);
    }
    public LineArrowStyle(boolean turnArrow, int turnArrowFillColor, int turnArrowBorderColor, int turnArrowPointIndex, int turnArrowActionLength, boolean hasArrow, String directionArrowTextureName) {
        this.turnArrow = turnArrow;
        this.turnArrowFillColor = turnArrowFillColor;
        this.turnArrowBorderColor = turnArrowBorderColor;
        this.turnArrowPointIndex = turnArrowPointIndex;
        this.turnArrowActionLength = turnArrowActionLength;
        this.hasArrow = hasArrow;
        this.directionArrowTextureName = directionArrowTextureName;
    }
}
