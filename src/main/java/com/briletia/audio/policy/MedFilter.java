package com.briletia.audio.policy;

import com.briletia.audio.entity.ReadDataFrame;

import java.util.List;

/**
 * Median filter over the loudness marks of a run of volume samples: the run counts as sound when
 * the median mark is 1, i.e. when more than half of the samples were above the threshold. A single
 * loud spike in a quiet run is filtered out.
 */
public class MedFilter {

    public static boolean hasSound(List<ReadDataFrame> frames) {
        if (frames == null || frames.isEmpty()) {
            return false;
        }
        int loud = 0;
        for (ReadDataFrame frame : frames) {
            if (frame != null && frame.getFlag() == 1) {
                loud++;
            }
        }
        return loud * 2 > frames.size();
    }
}
