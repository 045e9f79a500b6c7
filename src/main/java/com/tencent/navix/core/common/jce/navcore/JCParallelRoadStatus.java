/*
 * Holds three int codes for parallel-road state and moves them through the JCE tag-based binary
 * format. writeTo emits them under tags 0, 1 and 2, and readFrom reads those same tags back in the
 * same order. Both constructors start the fields from UserHintType.UserHintType_None's value, and
 * the three-argument one then overwrites all three. display and displaySimple render the fields in
 * tag order for debugging, and equals compares them one by one.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCParallelRoadStatus extends JceStruct implements Cloneable {
    public static int cache_currentRoadType_;
    public static int cache_firstHintType_;
    public static int cache_secHintType_;
    public int currentRoadType_;
    public int firstHintType_;
    public int secHintType_;

    /**
     * Defaults each code to the UserHintType_None value, so an instance that is never read or set
     * still carries a defined code.
     */
    public JCParallelRoadStatus() {
        UserHintType userHintType = UserHintType.UserHintType_None;
        this.currentRoadType_ = userHintType.value();
        this.firstHintType_ = userHintType.value();
        this.secHintType_ = userHintType.value();
    }

    @Override
    public String className() {
        return "navcore.JCParallelRoadStatus";
    }

    @Override
    public Object clone() {
        try {
            // Object.clone makes a shallow copy; since all three fields are ints, the copy shares
            // nothing with the original.
            return super.clone();
        } catch (CloneNotSupportedException ignored) {
            // Returns null instead of propagating the checked exception, so a caller sees null if
            // cloning is refused.
            return null;
        }
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.currentRoadType_, "currentRoadType_");
        jceDisplayer.display(this.firstHintType_, "firstHintType_");
        jceDisplayer.display(this.secHintType_, "secHintType_");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.currentRoadType_, true);
        jceDisplayer.displaySimple(this.firstHintType_, true);
        // Passes false only for the final field, the convention each displaySimple in these
        // structs follows at the end of the field list.
        jceDisplayer.displaySimple(this.secHintType_, false);
    }

    @Override
    public boolean equals(Object obj) {
        // Null gives false; any other argument is cast directly, so it must be a
        // JCParallelRoadStatus.
        if (obj == null) {
            return false;
        }
        JCParallelRoadStatus other = (JCParallelRoadStatus) obj;
        return JceUtil.equals(this.currentRoadType_, other.currentRoadType_) && JceUtil.equals(this.firstHintType_, other.firstHintType_) && JceUtil.equals(this.secHintType_, other.secHintType_);
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCParallelRoadStatus";
    }

    public int getCurrentRoadType_() {
        return this.currentRoadType_;
    }

    public int getFirstHintType_() {
        return this.firstHintType_;
    }

    public int getSecHintType_() {
        return this.secHintType_;
    }

    // No key fields are defined, so hashing only logs a trace and yields 0.
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each read passes the field's current value as the fallback for an absent optional tag,
        // so a stream lacking tag 1 leaves firstHintType_ unchanged; tags 0 to 2 must stay in step
        // with writeTo.
        this.currentRoadType_ = jceInputStream.read(this.currentRoadType_, 0, false);
        this.firstHintType_ = jceInputStream.read(this.firstHintType_, 1, false);
        this.secHintType_ = jceInputStream.read(this.secHintType_, 2, false);
    }

    public void setCurrentRoadType_(int currentRoadType) {
        this.currentRoadType_ = currentRoadType;
    }

    public void setFirstHintType_(int firstHintType) {
        this.firstHintType_ = firstHintType;
    }

    public void setSecHintType_(int secHintType) {
        this.secHintType_ = secHintType;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Ints are always written, so encoding (3, 4, 5) with writeTo and decoding with readFrom
        // restores all three values.
        jceOutputStream.write(this.currentRoadType_, 0);
        jceOutputStream.write(this.firstHintType_, 1);
        jceOutputStream.write(this.secHintType_, 2);
    }

    /**
     * The arguments replace the defaults, so new JCParallelRoadStatus(a, b, c) equals an instance
     * built empty and then given a, b and c through the setters.
     */
    public JCParallelRoadStatus(int currentRoadType, int firstHintType, int secHintType) {
        UserHintType userHintType = UserHintType.UserHintType_None;
        this.currentRoadType_ = userHintType.value();
        this.firstHintType_ = userHintType.value();
        userHintType.value();
        this.currentRoadType_ = currentRoadType;
        this.firstHintType_ = firstHintType;
        this.secHintType_ = secHintType;
    }
}
