/*
 * Keeps resumable-upload checkpoints for the Volcengine TOS SDK as JSON files under
 * root/userId/hash(taskId). Hashes are used so ids, buckets and keys never appear in file names.
 * acquire hands out a Lease holding a lock per absolute path. A Session works on a private
 * temporary copy, and publish writes it back and refreshes a .bak snapshot. restore rebuilds the
 * main file from that snapshot when the main file is unreadable, and paths marked by reject are
 * wiped by clearRejected.
 */
package com.seltanex.soltefen.uploader.helpers;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.volcengine.tos.model.object.UploadFileV2Checkpoint;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

final class HuoshanCheckpointStore {
    /**
     * Maps each absolute path to its lock and a count of leases that hold or await it. The map is
     * guarded by its own monitor, and an entry is dropped when the count reaches zero.
     */
    private static final Map<String, Entry> locks = new HashMap<>();
    private static final Set<String> rejected = Collections.synchronizedSet(new HashSet<String>());
    private static final ObjectMapper JSON = new ObjectMapper();

    /**
     * users is raised before blocking on the lock, so a concurrent Lease.close cannot remove the
     * entry this thread is waiting on.
     */
    static Lease acquire(File checkpoint) {
        String key = checkpoint.getAbsolutePath();
        Entry entry;
        synchronized (locks) {
            entry = locks.get(key);
            if (entry == null) {
                entry = new Entry();
                locks.put(key, entry);
            }
            entry.users++;
        }
        entry.lock.lock();
        return new Lease(key, entry);
    }

    static File taskDirectory(File root, long userId, String taskId) {
        return new File(new File(root, Long.toString(userId)), hash(taskId));
    }

    static File checkpoint(File root, long userId, String taskId, String region, String bucket, String key)
            throws IOException {
        File directory = taskDirectory(root, userId, taskId);
        // The second isDirectory covers another thread creating the directory between the first
        // check and mkdirs.
        if (!directory.isDirectory() && !directory.mkdirs() && !directory.isDirectory()) {
            throw new IOException("无法创建火山断点目录");
        }
        return new File(directory,
                hash(field(region) + field(bucket) + field(key)) + ".json");
    }

    /**
     * Each part is length-prefixed so the joined string is unambiguous. For example, "ab"+"c"
     * gives "2:ab1:c" and "a"+"bc" gives "1:a2:bc". A null part becomes "-1:".
     */
    private static String field(String value) {
        return value == null ? "-1:" : value.length() + ":" + value;
    }

    /**
     * A missing file and any read or parse failure both return null, so a corrupt checkpoint
     * counts as none.
     */
    static UploadFileV2Checkpoint read(File checkpoint) {
        if (!checkpoint.isFile()) return null;
        try (FileReader input = new FileReader(checkpoint)) {
            return JSON.readValue(input, UploadFileV2Checkpoint.class);
        } catch (Exception ignored) {
            return null;
        }
    }

    static void remove(File checkpoint) throws IOException {
        if (checkpoint.exists() && !checkpoint.delete()) {
            throw new IOException("无法删除火山断点记录");
        }
    }

    static void reject(File checkpoint) {
        rejected.add(checkpoint.getAbsolutePath());
    }

    /**
     * The mark is removed only after every related file is deleted, so a failed delete leaves it
     * marked for another attempt.
     */
    static void clearRejected(File checkpoint) throws IOException {
        if (!rejected.contains(checkpoint.getAbsolutePath())) return;
        removeAll(checkpoint);
        rejected.remove(checkpoint.getAbsolutePath());
    }

    /**
     * Only a checkpoint that parses is backed up, so a corrupt main file never overwrites a good
     * .bak.
     */
    static void snapshot(File checkpoint) throws IOException {
        if (read(checkpoint) == null) return;
        atomicCopy(checkpoint, new File(checkpoint.getPath() + ".bak"));
    }

    /**
     * Returns false and changes nothing when the main file is already readable or no readable
     * backup exists.
     */
    static boolean restore(File checkpoint) throws IOException {
        File backup = new File(checkpoint.getPath() + ".bak");
        if (read(checkpoint) != null || read(backup) == null) return false;
        atomicCopy(backup, checkpoint);
        return true;
    }

    /**
     * Also deletes both temporary files left by atomicCopy, and stops at the first failed delete.
     */
    static void removeAll(File checkpoint) throws IOException {
        remove(checkpoint);
        remove(new File(checkpoint.getPath() + ".bak"));
        remove(new File(checkpoint.getPath() + ".tmp"));
        remove(new File(checkpoint.getPath() + ".bak.tmp"));
    }

    /**
     * Copies to target.tmp, fsyncs, then renames onto target, so readers never see a partly
     * written target.
     */
    private static void atomicCopy(File source, File target) throws IOException {
        File temporary = new File(target.getPath() + ".tmp");
        try (FileInputStream input = new FileInputStream(source);
             FileOutputStream output = new FileOutputStream(temporary)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
            output.getFD().sync();
        }
        if (!temporary.renameTo(target)) {
            throw new IOException("无法更新火山断点快照");
        }
    }

    /**
     * Produces 64 lowercase hex characters. Each byte is masked to 0–255 first, so -1 prints as
     * ff.
     */
    private static String hash(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder output = new StringBuilder(64);
            for (byte item : digest) output.append(String.format(Locale.ROOT, "%02x", item & 0xff));
            return output.toString();
        } catch (NoSuchAlgorithmException exception) {
            throw new IllegalStateException(exception);
        }
    }

    static final class Session implements AutoCloseable {
        final File checkpoint;
        final File working;
        private boolean open = true;

        /**
         * The working copy is seeded only from a readable checkpoint. On failure the temp file is
         * deleted before rethrowing.
         */
        Session(File checkpoint) throws IOException {
            this.checkpoint = checkpoint;
            working = File.createTempFile(".run-", ".json", checkpoint.getParentFile());
            try {
                if (read(checkpoint) != null) atomicCopy(checkpoint, working);
            } catch (IOException exception) {
                working.delete();
                throw exception;
            }
        }

        synchronized boolean isOpen() {
            return open;
        }

        /**
         * An unreadable working file throws instead of replacing a good checkpoint. Being
         * synchronized with close means no publish runs after close returns.
         */
        synchronized boolean publish() throws IOException {
            if (!open) return false;
            if (read(working) == null) throw new IOException("火山工作断点记录不可读取");
            atomicCopy(working, checkpoint);
            snapshot(checkpoint);
            return true;
        }

        @Override
        public synchronized void close() {
            open = false;
            discardWorking();
        }

        /**
         * Delete failures are swallowed so close never throws.
         */
        void discardWorking() {
            try {
                removeAll(working);
            } catch (IOException ignored) {
            }
        }
    }

    static final class Lease implements AutoCloseable {
        private final String key;
        private final Entry entry;
        private boolean closed;

        Lease(String key, Entry entry) {
            this.key = key;
            this.entry = entry;
        }

        /**
         * Calling close more than once is harmless. It must run on the acquiring thread, since
         * ReentrantLock.unlock throws otherwise.
         */
        @Override
        public void close() {
            if (closed) return;
            closed = true;
            entry.lock.unlock();
            synchronized (locks) {
                if (--entry.users == 0) locks.remove(key);
            }
        }
    }

    private static final class Entry {
        final ReentrantLock lock = new ReentrantLock();
        int users;
    }
}
