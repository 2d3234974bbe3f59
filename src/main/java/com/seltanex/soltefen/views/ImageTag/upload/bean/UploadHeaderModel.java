package com.seltanex.soltefen.views.ImageTag.upload.bean;

import com.seltanex.soltefen.models.NMoment;

import java.util.ArrayList;
import java.util.List;

/**
 * A day's header: the day's moments, cut into lines of three. Folded, only the first
 * SHOWN_LINES lines are listed; the rest (getUnExpandLines) come in below them on expanding.
 */
public class UploadHeaderModel extends UploadBaseModel {
    public static final int SHOWN_LINES = 2;

    public boolean isExpend = false;
    private final List<UploadAlbumModel> lines = new ArrayList<>();

    public UploadHeaderModel() {
        this.type = TYPE_HEADER;
        this.dayMoments = new ArrayList<>();
    }

    /**
     * Adds the moment to the day and to its last line, starting a new line when that one is full.
     */
    public void addMoment(NMoment moment) {
        dayMoments.add(moment);
        UploadAlbumModel last = lines.isEmpty() ? null : lines.get(lines.size() - 1);
        if (last == null || last.lineMoments.size() >= UploadAlbumModel.LINE_SIZE) {
            last = new UploadAlbumModel(days, dayMoments);
            lines.add(last);
        }
        last.lineMoments.add(moment);
    }

    /**
     * The lines listed under the header: all of them when expanded, else the first SHOWN_LINES.
     */
    public List<UploadAlbumModel> getLines() {
        if (isExpend || lines.size() <= SHOWN_LINES) {
            return new ArrayList<>(lines);
        }
        return new ArrayList<>(lines.subList(0, SHOWN_LINES));
    }

    /**
     * The lines hidden while folded; null when there are none.
     */
    public List<UploadAlbumModel> getUnExpandLines() {
        if (lines.size() <= SHOWN_LINES) {
            return null;
        }
        return new ArrayList<>(lines.subList(SHOWN_LINES, lines.size()));
    }
}
