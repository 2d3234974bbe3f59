/*
 * Buffers statistics Messages in a static Vector and writes them as newline-separated JSON into
 * files through FileDao. When the buffer reaches 20 messages, the full vector is handed to the
 * executor and a fresh one takes its place. MessageProcesser's timer also calls Flush, which
 * writes the current vector synchronously. initConfig must run first: it sets the contexts, the
 * executor, the log flag and the interval. It starts the uploader only in the main process, and
 * only once.
 */
package com.soltefen.sentinel;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.soltefen.sentinel.dao.FileDao;
import com.soltefen.sentinel.utils.Util;
import com.soltefen.th_base.thread.ThreadHelper;

import java.util.Enumeration;
import java.util.Vector;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public class Sentinel {
    public static int getTimeInteger() {
        return timeInteger;
    }

    private static Executor executor;


    private static MessageProcesser processMessageProcesser;
    /**
     * The default is 5 minutes; initConfig replaces it.
     */
    private static int timeInteger = 5 * 60 * 1000;
    private static Vector<Message> messages = new Vector<>();
    /**
     * Serves both as the buffer threshold and as the most lines per written file.
     */
    private static final int LOG_SIZE = 20;

    private static boolean logFlag = true;
    private static boolean isInited = false;

    public static boolean isInited() {
        return isInited;
    }


    /**
     * isInited is set only by this overload, which always turns logging on.
     */
    public static void initConfig(String[] urls, String userAgent, String deviceId, Gson gson,
                                  Context context, Executor executor, int sentinelTimeInterval, boolean isMainProcess) {
        initConfig(urls, userAgent, deviceId, gson, context, executor, sentinelTimeInterval, isMainProcess, true);
        isInited = true;
    }

    public static synchronized void initConfig(String[] urlString,
                                               String userAgent, String deviceId, Gson gson, Context context, Executor executor,
                                               int sentinelTimeInterval, boolean isMainProcess, Boolean isOpenLog) {
        Util.setContext(context);
        FileDao.setContext(context);
        // Later calls skip the uploader but still update the executor, the log flag and the
        // interval.
        if (isMainProcess && processMessageProcesser == null) {
            processMessageProcesser = new MessageProcesser(urlString, userAgent, deviceId, gson);
            ThreadHelper.runOnPool(processMessageProcesser);
        }
        Sentinel.executor = executor;
        // isOpenLog must not be null, because it is unboxed here.
        logFlag = isOpenLog;
        timeInteger = sentinelTimeInterval;
    }


    public static void L(String componentName, String scheduleName, long babyId) {
        Message message = new Message(componentName, scheduleName, String.valueOf(babyId));
        messages.add(message);
        // The full vector goes off for writing and a new one replaces the field, so later adds do
        // not touch the batch being written. Without an executor, that batch is not written.
        if (messages.size() >= LOG_SIZE) {
            saveMessagesToLocal(messages);
            messages = new Vector<>();
        }
    }

    /**
     * An instance method, unlike the rest, setting the same contexts as initConfig.
     */
    public void setContext(Context context) {
        Util.setContext(context);
        FileDao.setContext(context);
    }


    public static void L(String ca, String task, Long babyId) {
        // A null or -1 id is ignored, so no message is recorded.
        if (babyId == null || babyId == -1) {
            return;
        }
        Message message = new Message("cadata", "0001", ca, babyId.toString(), task);
        if (logFlag) Log.i("log from app:", message.parseJsonObject().toString());
        messages.add(message);
        if (messages.size() >= LOG_SIZE) {
            saveMessagesToLocal(messages);
            messages = new Vector<>();
        }
    }

    public synchronized static void Flush() {
        FlushMessages(messages);
    }

    private static void FlushMessages(final Vector<Message> messages) {
        try {
            if (messages != null && messages.size() > 0) {
                // Vector methods lock the same monitor, so adds wait until the write and clear
                // finish.
                synchronized (messages) {
                String currentBody = "";
                Enumeration<Message> elements = messages.elements();
                int size = 0;
                while (elements.hasMoreElements()) {
                    Message s = elements.nextElement();
                    JSONObject o = s.parseJsonObject();
                    if (o != null) {
                        currentBody = currentBody + o.toString() + "\n";
                        size += 1;
                        // A file is written at 20 lines or at 10,240 characters. For example, 45
                        // small messages give files of 20, 20 and 5 lines.
                        if (size >= LOG_SIZE || currentBody.length() >= 10 * 1024) {
                            FileDao.writeDataToFile(currentBody);
                            currentBody = "";
                            size = 0;
                        }
                    }
                }
                if (size != 0) {
                    FileDao.writeDataToFile(currentBody);
                }
                // Runs only if every write succeeded; after an exception the messages remain and
                // may be written again.
                messages.clear();
                }
            }
        } catch (Exception e) {

        }

    }

    private static void saveMessagesToLocal(final Vector<Message> messages) {
        if (executor == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                FlushMessages(messages);
            }
        });
    }


    public static boolean isLogFlag() {
        return logFlag;
    }
}
