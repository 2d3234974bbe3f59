// Stand-in for net.ypresto.qtfaststart.QtFastStart (qtfaststart-java; not served): moves an MP4's moov atom ahead of mdat and shifts the chunk offsets.
package net.ypresto.qtfaststart;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

public class QtFastStart {

    /**
     * Returns false when there is nothing to move (moov already before mdat); throws on a file
     * that is not a well-formed MP4.
     */
    public static boolean fastStart(File in, File out) throws IOException {
        long moovStart = -1, moovSize = 0, mdatStart = -1;
        try (RandomAccessFile raf = new RandomAccessFile(in, "r")) {
            long pos = 0, length = raf.length();
            while (pos + 8 <= length) {
                raf.seek(pos);
                long size = raf.readInt() & 0xffffffffL;
                int type = raf.readInt();
                if (size == 1) {
                    size = raf.readLong();
                } else if (size == 0) {
                    size = length - pos;
                }
                if (size < 8) {
                    throw new IOException("bad atom size at " + pos);
                }
                if (type == fourCC("moov")) {
                    moovStart = pos;
                    moovSize = size;
                } else if (type == fourCC("mdat") && mdatStart < 0) {
                    mdatStart = pos;
                }
                pos += size;
            }
            if (moovStart < 0 || mdatStart < 0) {
                throw new IOException("no moov or mdat atom");
            }
            if (moovStart < mdatStart) {
                return false;
            }
            if (moovSize > Integer.MAX_VALUE) {
                throw new IOException("moov too large");
            }
            byte[] moov = new byte[(int) moovSize];
            raf.seek(moovStart);
            raf.readFully(moov);
            shiftOffsets(ByteBuffer.wrap(moov), 8, moov.length, moovSize);

            try (OutputStream os = new FileOutputStream(out); InputStream is = new FileInputStream(in)) {
                // everything before mdat, then moov, then the rest without the old moov
                copy(is, os, mdatStart);
                os.write(moov);
                copy(is, os, moovStart - mdatStart);
                skip(is, moovSize);
                copy(is, os, Long.MAX_VALUE);
            }
        }
        return true;
    }

    /** Walks the container atoms inside [start, end) and adds delta to every stco/co64 entry. */
    private static void shiftOffsets(ByteBuffer buf, int start, int end, long delta) throws IOException {
        int pos = start;
        while (pos + 8 <= end) {
            long size = buf.getInt(pos) & 0xffffffffL;
            int type = buf.getInt(pos + 4);
            int header = 8;
            if (size == 1) {
                size = buf.getLong(pos + 8);
                header = 16;
            } else if (size == 0) {
                size = end - pos;
            }
            if (size < header || pos + size > end) {
                throw new IOException("bad atom in moov");
            }
            if (type == fourCC("trak") || type == fourCC("mdia") || type == fourCC("minf")
                    || type == fourCC("stbl")) {
                shiftOffsets(buf, pos + header, (int) (pos + size), delta);
            } else if (type == fourCC("stco")) {
                int count = buf.getInt(pos + header + 4);
                for (int i = 0; i < count; i++) {
                    int at = pos + header + 8 + i * 4;
                    long value = (buf.getInt(at) & 0xffffffffL) + delta;
                    if (value > 0xffffffffL) {
                        throw new IOException("stco offset overflow");
                    }
                    buf.putInt(at, (int) value);
                }
            } else if (type == fourCC("co64")) {
                int count = buf.getInt(pos + header + 4);
                for (int i = 0; i < count; i++) {
                    int at = pos + header + 8 + i * 8;
                    buf.putLong(at, buf.getLong(at) + delta);
                }
            }
            pos += size;
        }
    }

    private static int fourCC(String s) {
        return (s.charAt(0) << 24) | (s.charAt(1) << 16) | (s.charAt(2) << 8) | s.charAt(3);
    }

    private static void copy(InputStream is, OutputStream os, long count) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        while (count > 0) {
            int n = is.read(buffer, 0, (int) Math.min(buffer.length, count));
            if (n < 0) {
                break;
            }
            os.write(buffer, 0, n);
            count -= n;
        }
    }

    private static void skip(InputStream is, long count) throws IOException {
        while (count > 0) {
            long n = is.skip(count);
            if (n <= 0) {
                throw new IOException("unexpected end of file");
            }
            count -= n;
        }
    }
}
