package com.seltanex.soltefen.views.home.list.beans;

import com.seltanex.soltefen.models.NMoment;
import com.soltefen.lego.entity.MediaEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The cover of an event on the timeline: up to three of its pictures (NMoment or local
 * MediaEntity) and the layout they get (type, read by MainAlbumLayoutHelper): one picture at its
 * own ratio (501), or two/three pictures arranged by their shapes (H wide, V tall, S square):
 * 504 HH, 502 VV, 503 VS, 507 HSH, 508 HHS, 505 VSS. oldStyleViewWidth/Height is the ratio of the
 * whole cover.
 */
public class MainAlbumBean {

    public static final int TYPE_ONE = 501;

    public String eventId;
    /** Ids of the cover pictures, to tell whether the cover changed. */
    public String albumKey;
    public int oldStyleViewWidth = 1;
    public int oldStyleViewHeight = 1;

    private List<Object> mData;
    private int mType = TYPE_ONE;

    public MainAlbumBean(String eventId) {
        this.eventId = eventId;
    }

    public List<Object> getData() {
        return mData;
    }

    public int getDataCount() {
        return mData == null ? 0 : mData.size();
    }

    public int getType() {
        return mType;
    }

    /**
     * Takes the cover pictures; the layout comes from their shapes unless type is given.
     */
    public void setData(List<?> data, Integer type) {
        mData = data == null ? null : new ArrayList<>(data);
        int count = Math.min(getDataCount(), 3);
        if (type != null) {
            mType = type;
        } else if (count <= 1) {
            mType = TYPE_ONE;
        } else {
            StringBuilder shapes = new StringBuilder();
            for (int i = 0; i < count; i++) {
                shapes.append(shapeOf(mData.get(i)));
            }
            mType = typeOf(shapes.toString());
        }
        if (mType == TYPE_ONE) {
            int[] wh = count > 0 ? sizeOf(mData.get(0)) : new int[]{1, 1};
            oldStyleViewWidth = wh[0] > 0 ? wh[0] : 1;
            oldStyleViewHeight = wh[1] > 0 ? wh[1] : 1;
        } else {
            oldStyleViewWidth = 340;
            switch (mType) {
                case 504:
                    oldStyleViewHeight = 400;
                    break;
                case 502:
                case 503:
                    oldStyleViewHeight = 240;
                    break;
                case 505:
                case 506:
                    oldStyleViewHeight = 202;
                    break;
                default:
                    oldStyleViewHeight = 340;
                    break;
            }
        }
    }

    private static int typeOf(String shapes) {
        if (shapes.length() == 2) {
            if (shapes.equals("HH")) return 504;
            if (shapes.equals("VV")) return 502;
            return 503;
        }
        if (shapes.startsWith("V")) return 505;
        if (shapes.equals("HHS") || shapes.equals("HHH") || shapes.equals("HHV")) return 508;
        return 507;
    }

    private static char shapeOf(Object o) {
        int[] wh = sizeOf(o);
        if (wh[0] <= 0 || wh[1] <= 0) return 'S';
        float r = (float) wh[0] / wh[1];
        if (r > 1.1f) return 'H';
        if (r < 0.9f) return 'V';
        return 'S';
    }

    private static int[] sizeOf(Object o) {
        int w = 0, h = 0;
        if (o instanceof NMoment) {
            w = ((NMoment) o).picture_width;
            h = ((NMoment) o).picture_height;
        } else if (o instanceof MediaEntity) {
            w = ((MediaEntity) o).getWidth();
            h = ((MediaEntity) o).getHeight();
            int orientation = ((MediaEntity) o).getOrientation();
            if (orientation == 90 || orientation == 270) {
                int t = w;
                w = h;
                h = t;
            }
        }
        return new int[]{w, h};
    }
}
